package shopping.com.talvevan.model;

import java.util.List;

// Reply to ShoppingCarList.Req: its respCode, respDesc and the INFO entries (Token); the cart rows go to ApiResponse.shopItemList.
public class CategoryResult {
    //<respCode> of the reply
    private String code = "";

    //<respDesc> of the reply
    private String name = "";

    //INFO entries, Token
    private List children;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChildren(List children) {
        this.children = children;
    }
}
