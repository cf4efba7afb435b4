package com.talvevan.model;

// Reply to OrderCancel: the order's amount, refund fee and statuses.
public class PaymentParams {

	private String orderAmt = "";
	private String refundFee = "";
	private String orderId = "";
	private String payStatus = "";
	private String status = "";
	private String refundStatus = "";
	private String misc = "";
	private String respCode = "";
	private String respDesc = "";

	public void setOrderAmt(String orderAmt) {
		this.orderAmt = orderAmt;
	}

	public void setRefundFee(String refundFee) {
		this.refundFee = refundFee;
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

	public void setMisc(String misc) {
		this.misc = misc;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}

}
