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
}
