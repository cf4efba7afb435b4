package com.talvevan.model;

// One trading record of a TradingRecordQuery reply.
public class ContactBean {

	private String orderId = "";
	private String status = "";
	private String orderAmt = "";
	private String orderType = "";
	private String createTime = "";
	private String payTime = "";
	private String orderMsg = "";

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAmount() {
		return orderAmt;
	}

	public void setOrderAmt(String orderAmt) {
		this.orderAmt = orderAmt;
	}

	// "01" to "04", the kind of business
	public String getBusinessType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public String getDescription() {
		return orderMsg;
	}

	public void setOrderMsg(String orderMsg) {
		this.orderMsg = orderMsg;
	}

}
