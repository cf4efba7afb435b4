package com.talvevan.model;

// Reply to SubmitOrder: the order id and the payment (tn) number.
public class OrgNode {

	private String orderId = "";
	private String backOrderId = "";
	private String msgExt = "";
	private String misc = "";
	private String respCode = "";
	private String respDesc = "";

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	// the payment plugin's transaction number
	public String getTn() {
		return backOrderId;
	}

	public String getPayData() {
		return backOrderId;
	}

	public void setBackOrderId(String backOrderId) {
		this.backOrderId = backOrderId;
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

}
