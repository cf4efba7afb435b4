package com.talvevan.model;

// Reply to LoginOut: code and text.
public class CardInfo {

	private String respCode = "";
	private String respDesc = "";

	public String getRespCode() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getRespMsg() {
		return respDesc;
	}

	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}

}
