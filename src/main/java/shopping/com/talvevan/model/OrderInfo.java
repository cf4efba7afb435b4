package shopping.com.talvevan.model;

// Reply to QueryDelivery.Req: the delivery of one order, respCode and respDesc.
public class OrderInfo {
    //<productOrderId> of the reply
    private String productName = "";

    //<productDeliveryId> of the reply
    private String brandName = "";

    //<status> of the reply
    private String color = "";

    //<mobile> of the reply
    private String material = "";

    //<tel> of the reply
    private String style = "";

    //<name> of the reply
    private String size = "";

    //<expressNo> of the reply
    private String origin = "";

    //<expressName> of the reply
    private String remark = "";

    //<deliveryAddr> of the reply
    private String imageUrl = "";

    //<postCode> of the reply
    private String coverUrl = "";

    //<createTime> of the reply
    private String detailUrl = "";

    //<updateTime> of the reply
    private String shopName = "";

    //<respCode> of the reply
    private String orderStatus = "";

    //<respDesc> of the reply
    private String deliveryNo = "";

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    // QueryDeliveryTask reads the respCode under this name.
    public String getRespCode() {
        return orderStatus;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    // QueryDeliveryTask reads the respDesc under this name.
    public String getRespMsg() {
        return deliveryNo;
    }

    // The order screen reads the delivery through the getters below.

    // <productOrderId>
    public String getCouponList() {
        return productName;
    }

    // <productDeliveryId>
    public String getOrderId() {
        return brandName;
    }

    // <createTime>
    public String getCreateTime() {
        return detailUrl;
    }

    // <name>, the receiver
    public String getTrackingNo() {
        return size;
    }

    // <deliveryAddr>
    public String getRemark() {
        return imageUrl;
    }

    // <expressNo>, empty until the order is shipped
    public String getPayTime() {
        return origin;
    }
}
