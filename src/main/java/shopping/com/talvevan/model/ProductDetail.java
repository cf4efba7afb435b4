package shopping.com.talvevan.model;

// One shipping address (an INFO of a ShopingAddrList reply, or a SelectShopingAddr reply with its respCode and respDesc).
public class ProductDetail {
    //<shopingAddrId> of the reply
    private String sales = "";

    //<name> of the reply
    private String name = "";

    //<addr> of the reply
    private String category = "";

    //<mobile> of the reply
    private String brand = "";

    //<tel> of the reply
    private String code = "";

    //<postCode> of the reply
    private String price = "";

    //<isCommon> of the reply
    private String stock = "";

    //<respCode> of the reply
    private String rating = "";

    //<respDesc> of the reply
    private String description = "";

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    // SelectAddressTask reads the respCode under this name.
    public String getRespCode() {
        return rating;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    // SelectAddressTask reads the respDesc under this name.
    public String getRespMsg() {
        return description;
    }

    // The address screens read the address through the getters below.

    // <shopingAddrId>
    public String getId() {
        return sales;
    }

    public String getAddressId() {
        return sales;
    }

    // <name>, the receiver
    public String getReceiverName() {
        return name;
    }

    // <mobile>
    public String getPhone() {
        return brand;
    }

    // <addr>
    public String getAddress() {
        return category;
    }

    public String getDetailAddress() {
        return category;
    }

    // <postCode>
    public String getPostcode() {
        return price;
    }
}
