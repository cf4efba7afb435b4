package com.talvevan.model;

// Reply to CreateOrder: the new order's id, amount, product and statuses.
public class OrderDetailBean {

	private String userId = "";
	private String orderType = "";
	private String account = "";
	private String price = "";
	private String quantity = "";
	private String orderAmt = "";
	private String product = "";
	private String orderId = "";
	private String payStatus = "";
	private String status = "";
	private String refundStatus = "";
	private String orderTime = "";
	private String orderMsg = "";
	private String msgExt = "";
	private String misc = "";
	private String respCode = "";
	private String respDesc = "";

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	// what the order tops up: "01" account, "02" card, "03" phone
	public String getRechargeType() {
		return orderType;
	}

	// the account or phone number the order tops up
	public String getRechargeNumber() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	// the amount to pay (cents)
	public String getCouponName() {
		return orderAmt;
	}

	public String getAmount() {
		return orderAmt;
	}

	public void setOrderAmt(String orderAmt) {
		this.orderAmt = orderAmt;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	// the order (serial) id the payment goes on with
	public String getSerialNo() {
		return orderId;
	}

	public String getPointsText() {
		return orderId;
	}

	public String getId() {
		return orderId;
	}

	// the order id, or several ids separated by ","
	public String getOrderIds() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setRefundStatus(String refundStatus) {
		this.refundStatus = refundStatus;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public void setOrderMsg(String orderMsg) {
		this.orderMsg = orderMsg;
	}

	// the order's description, its orderMsg
	public String getDescription() {
		return orderMsg;
	}

	public void setMsgExt(String msgExt) {
		this.msgExt = msgExt;
	}

	public void setMisc(String misc) {
		this.misc = misc;
	}

	public String getRespCode() {
		return respCode;
	}

	public String getCode() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getRespMsg() {
		return respDesc;
	}

	public String getMessage() {
		return respDesc;
	}

	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}

	// what the order pays for: "01" account top-up, "02" card top-up, "03" phone top-up
	public String getPayType() {
		return orderType;
	}

	public String getOrderNo() {
		return orderId;
	}
}
