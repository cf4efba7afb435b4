package com.talvevan.model;

// Reply to UerResetPayPwd (new pay password): code and text.
public class LoginBean {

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
