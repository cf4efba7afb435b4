package com.talvevan.model;

// Reply to CheckCode: the check code the server issued for an order.
public class InvoiceBean {

	private String codeType = "";
	private String orderId = "";
	private String orderType = "";
	private String checkCode = "";
	private String msgExt = "";
	private String misc = "";
	private String respCode = "";
	private String respDesc = "";

	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getVerifyCode() {
		return checkCode;
	}

	public void setCheckCode(String checkCode) {
		this.checkCode = checkCode;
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

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}

}
