package shopping.com.talvevan.model;

import java.util.List;

/**
 * Holder for one order. Every string field starts as an empty string, so its getter returns ""
 * rather than null until it is set.
 */
public class OrderDetail {
    //订单标识
    private String orderId = "";

    //订单号
    private String orderNo = "";

    //状态
    private String status = "";

    //创建时间
    private String createTime = "";

    //支付时间
    private String payTime = "";

    //商品清单
    private List goodsList;

    //地址
    private String address ="";

    //电话
    private String phone ="";

    //备注
    private String remark ="";

    //物流
    private String logistics ="";

    //物流公司
    private String carrier ="";

    //物流单号
    private String trackingNo ="";

    //收货人
    private String receiver ="";

    //邮政编码
    private String zipCode ="";

    //发票抬头
    private String invoice ="";

    //使用的优惠券列表
    private List couponList;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The coupon list is stored as the same object that was passed in, with no copy, so later
     * changes by the caller show through getCouponList. It stays null until this setter runs.
     */
    public void setCouponList(List couponList) {
        this.couponList = couponList;
    }

    public List getCouponList() {
        return couponList;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * The goods list is kept by reference like the coupon list. getGoodsList returns null until
     * this setter runs.
     */
    public void setGoodsList(List goodsList) {
        this.goodsList = goodsList;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTrackingNo() {
        return trackingNo;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List getGoodsList() {
        return goodsList;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setTrackingNo(String trackingNo) {
        this.trackingNo = trackingNo;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    // <orderAmt> of the ProductOrder reply, in cents
    public String getTotalAmount() {
        return payTime;
    }

    //店铺(卖家)
    private String shopId = "";

    //配送方式
    private String deliveryType = "";

    //收货人姓名
    private String receiverName = "";

    // <status> of the ProductOrder reply: 10 待付款, 20 待发货, 30 待收货, 40 交易成功, 90 交易取消
    public String getOrderStatus() {
        return createTime;
    }

    // <orderAmt> of the ProductOrder reply, in cents
    public String getOrderAmount() {
        return payTime;
    }

    // <luckNumber> of the ProductOrder reply: the shipping address
    public String getAddress() {
        return address;
    }

    // <isLuck> of the ProductOrder reply: the receiver's mobile
    public String getPhone() {
        return phone;
    }

    // <orderDesc> of the ProductOrder reply: the express company and number once shipped
    public String getLogistics() {
        return logistics;
    }

    // <sellerId> of the ProductOrder reply: the shop that sold the order
    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    // <deliveryType> of the ProductOrder reply
    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    // <userName> of the ProductOrder reply: the receiver's name
    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    //店铺电话
    private String shopPhone = "";

    // <tel> of the ProductOrder reply: the shop's phone
    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }
}
