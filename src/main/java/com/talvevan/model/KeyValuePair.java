package com.talvevan.model;

// Reply to PayFrontNote: code and text.
public class KeyValuePair {

	private String respCode = "";
	private String respDesc = "";

	public String getKey() {
		return respCode;
	}

	public String getCode() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getValue() {
		return respDesc;
	}

	public String getMessage() {
		return respDesc;
	}

	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}

}
