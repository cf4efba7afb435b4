package com.talvevan.model;

// Reply to BackInfo (feedback): code and text.
public class CategoryBean {

	private String userId = "";
	private String backMsg = "";
	private String misc = "";
	private String msgExt = "";
	private String respCode = "";
	private String respDesc = "";

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setBackMsg(String backMsg) {
		this.backMsg = backMsg;
	}

	public void setMisc(String misc) {
		this.misc = misc;
	}

	public void setMsgExt(String msgExt) {
		this.msgExt = msgExt;
	}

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
