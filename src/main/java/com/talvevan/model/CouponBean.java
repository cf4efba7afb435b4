package com.talvevan.model;

// Reply to UpdatePayPsw: code and text.
public class CouponBean {

	private String msgExt = "";
	private String misc = "";
	private String respCode = "";
	private String respDesc = "";

	public void setMsgExt(String msgExt) {
		this.msgExt = msgExt;
	}

	public void setMisc(String misc) {
		this.misc = misc;
	}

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
