package com.talvevan.model;

// Reply to ApplyAgent: code and text.
public class VersionBean {

	private String respCode = "";
	private String respDesc = "";

	public String getCode() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getMessage() {
		return respDesc;
	}

	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}

}
