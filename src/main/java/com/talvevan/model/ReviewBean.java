package com.talvevan.model;

// Reply to CheckPayPwdEntity (pay password check): code and text.
public class ReviewBean {

	private String userId = "";
	private String payPassword = "";
	private String misc = "";
	private String msgExt = "";
	private String respCode = "";
	private String respDesc = "";

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setPayPassword(String payPassword) {
		this.payPassword = payPassword;
	}

	public void setMisc(String misc) {
		this.misc = misc;
	}

	public void setMsgExt(String msgExt) {
		this.msgExt = msgExt;
	}

	public String getRespCode() {
		return respCode;
	}

	public String getCode() {
		return respCode;
	}

	public String getResultCode() {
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

	public String getResultMessage() {
		return respDesc;
	}

	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}

}
