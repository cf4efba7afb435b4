package com.talvevan.model;

// Reply to ResetLoginPsw: code, text and the extension fields.
public class ApiResponse {

	private String misc = "";
	private String msgExt = "";
	private String respCode = "";
	private String respDesc = "";

	public void setMisc(String misc) {
		this.misc = misc;
	}

	public void setMsgExt(String msgExt) {
		this.msgExt = msgExt;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}

	public String getRespCode() {
		return respCode;
	}

	public String getRespDesc() {
		return respDesc;
	}

}
