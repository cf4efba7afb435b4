/*
 * Holder for an order-status change. Order number, pay status and refund reason are set as
 * strings, empty by default, and this class gives no getters for them.
 */
package shopping.com.talvevan.model;

public class OrderStatusUpdate {
    //订单号
    private String orderNo = "";

    //支付状态
    private String payStatus = "";

    //退款原因
    private String refundReason = "";

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }
}
