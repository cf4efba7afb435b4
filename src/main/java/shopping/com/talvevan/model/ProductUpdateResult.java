package shopping.com.talvevan.model;

import java.util.List;

// Reply to ProductUpdate.Req: its respCode, respDesc and the pictures listed (ShareInfo).
public class ProductUpdateResult {
    //<respCode> of the reply
    private String code = "";

    //<respDesc> of the reply
    private String message = "";

    //pictures, ShareInfo
    private List items;

    public void setCode(String code) {
        this.code = code;
    }

    // ProductUpdateTask reads the respCode under this name.
    public String getResultCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    // ProductUpdateTask reads the respDesc under this name.
    public String getResultMessage() {
        return message;
    }

    public void setItems(List items) {
        this.items = items;
    }
}
