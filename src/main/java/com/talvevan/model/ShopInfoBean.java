package com.talvevan.model;

// Reply to AccountPayEntity (pay from the balance): code, text and the order paid.
public class ShopInfoBean {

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
	private String orderTime = "";
	private String msgExt = "";
	private String misc = "";
	private String respCode = "";
	private String respDesc = "";

	public String getOrderId() {
		return orderId;
	}

	// the order id the next query asks for
	public String getCardNumber() {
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

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public void setOrderAmt(String orderAmt) {
		this.orderAmt = orderAmt;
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

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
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

	public String getKey() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getRespMsg() {
		return respDesc;
	}

	public String getValue() {
		return respDesc;
	}

	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}

}
