package com.talvevan.model;

// Reply to PicUpload (signature upload): code and text.
public class LoginInfo {

	private String respCode = "";
	private String respDesc = "";

	public String getUsername() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getPassword() {
		return respDesc;
	}

	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}

}
