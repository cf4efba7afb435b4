package shopping.com.talvevan.model;

// Reply to UpdateShopingAddr.Req: isCommon, respCode and respDesc.
public class AddressInfo {
    //<isCommon> of the reply
    private String name = "";

    //<respCode> of the reply
    private String phone = "";

    //<respDesc> of the reply
    private String detail = "";

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
