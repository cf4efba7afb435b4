package shopping.com.talvevan.model;

// Reply to ReceiveOrder.Req: the order id, its status, respCode and respDesc.
public class ProductInfo {
    //<productOrderId> of the reply
    private String title = "";

    //<status> of the reply
    private String subtitle = "";

    //<respCode> of the reply
    private String price = "";

    //<respDesc> of the reply
    private String unit = "";

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    // ReceiveOrderTask reads the respCode under this name.
    public String getRespCode() {
        return price;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    // ReceiveOrderTask reads the respDesc under this name.
    public String getRespMsg() {
        return unit;
    }
}
