package com.talvevan.model;

// Reply to UserResetPayPwdCheck: code and text.
public class TokenBean {

	private String respCode = "";
	private String respDesc = "";

	public String getRetCode() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getRetMsg() {
		return respDesc;
	}

	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}

}
