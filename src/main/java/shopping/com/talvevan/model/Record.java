package shopping.com.talvevan.model;

// Reply to AddShoppingCar.Req: the quantity, respCode and respDesc.
public class Record {
    //<quantity> of the reply
    private String id = "";

    //<respCode> of the reply
    private String name = "";

    //<respDesc> of the reply
    private String type = "";

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    // AddToCartTask (shopping) reads the respCode under this name.
    public String getRespCode() {
        return name;
    }

    // AddToCartTask (com.talvevan.task) reads the respCode under this name.
    public String getCode() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
