package shopping.com.talvevan.model;

import java.util.List;

// Reply to ShopingAddrList.Req: its respCode, respDesc and the addresses (ProductDetail).
public class AddrListResult {
    //<respCode> of the reply
    private String code = "";

    //<respDesc> of the reply
    private String message = "";

    //addresses, ProductDetail
    private List items;

    public void setCode(String code) {
        this.code = code;
    }

    // AddressListTask reads the respCode under this name.
    public String getRespCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    // AddressListTask reads the respDesc under this name.
    public String getRespMsg() {
        return message;
    }

    public void setItems(List items) {
        this.items = items;
    }

    // AddressListTask reads the addresses under this name.
    public List getAddrList() {
        return items;
    }
}
