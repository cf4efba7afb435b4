package com.talvevan.model;

// Reply to OrderInfo (one wallet order): ids, statuses, amounts and the account it is for.
public class BankTransferInfo {

	private String orderId = "";
	private String payStatus = "";
	private String status = "";
	private String refundStatus = "";
	private String orderType = "";
	private String orderAmt = "";
	private String account = "";
	private String price = "";
	private String quantity = "";
	private String payType = "";
	private String product = "";
	private String orderMsg = "";
	private String createTime = "";
	private String refundFee = "";
	private String msgExt = "";
	private String misc = "";
	private String respCode = "";
	private String respDesc = "";

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public String getStatus() {
		return status;
	}

	public String getOrderStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setRefundStatus(String refundStatus) {
		this.refundStatus = refundStatus;
	}

	// "01" account top-up, "02" card top-up, "03" phone top-up, "04" mall
	public String getBusinessType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	// what the order tops up: "01" account, "02" card, "03" phone
	public String getRechargeType() {
		return orderType;
	}

	public String getOrderAmt() {
		return orderAmt;
	}

	public String getOrderAmount() {
		return orderAmt;
	}

	public String getAmount() {
		return orderAmt;
	}

	public void setOrderAmt(String orderAmt) {
		this.orderAmt = orderAmt;
	}

	public String getAccount() {
		return account;
	}

	// the account the order tops up
	public String getRechargeAccount() {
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

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	// what was bought
	public String getAccountName() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public void setOrderMsg(String orderMsg) {
		this.orderMsg = orderMsg;
	}

	// the order's description, its orderMsg
	public String getDescription() {
		return orderMsg;
	}

	public String getOrderDate() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setRefundFee(String refundFee) {
		this.refundFee = refundFee;
	}

	public void setMsgExt(String msgExt) {
		this.msgExt = msgExt;
	}

	public void setMisc(String misc) {
		this.misc = misc;
	}

	public String getBankCode() {
		return respCode;
	}

	public String getCharset() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getTimestamp() {
		return respDesc;
	}

	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}

	public String getOrderNo() {
		return orderId;
	}

	public String getOrderNumber() {
		return orderId;
	}
}
