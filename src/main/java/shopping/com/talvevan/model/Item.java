package shopping.com.talvevan.model;

// Reply to AddFavorites.Req: its respCode and respDesc.
public class Item {
    //<respCode> of the reply
    private String key = "";

    //<respDesc> of the reply
    private String value = "";

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
