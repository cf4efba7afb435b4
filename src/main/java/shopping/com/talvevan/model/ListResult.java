package shopping.com.talvevan.model;

import java.util.List;

// Reply to QueryCategoryList.Req: its respCode, respDesc and the categories (Entity).
public class ListResult {
    //<respCode> of the reply
    private String code = "";

    //<respDesc> of the reply
    private String message = "";

    //categories, Entity
    private List items;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List getItems() {
        return items;
    }

    public void setItems(List items) {
        this.items = items;
    }
}
