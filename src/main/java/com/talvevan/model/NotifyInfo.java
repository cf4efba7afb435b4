package com.talvevan.model;

// Reply to OrderUrgeEntity (urge or cancel an order): code, text and the order's statuses.
public class NotifyInfo {

	private String payStatus = "";
	private String status = "";
	private String refundStatus = "";
	private String respCode = "";
	private String respDesc = "";

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setRefundStatus(String refundStatus) {
		this.refundStatus = refundStatus;
	}

	public String getRespCode() {
		return respCode;
	}

	public String getNotifyUrl() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getRespMsg() {
		return respDesc;
	}

	public String getExtra() {
		return respDesc;
	}

	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}

}
