package shopping.com.talvevan.model;

// Reply to DeleteShoppingCar.Req: its respCode and respDesc.
public class TagInfo {
    //<respCode> of the reply
    private String name = "";

    //<respDesc> of the reply
    private String icon = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
