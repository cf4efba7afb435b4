/*
 * Plain holder for the string fields of one server reply, filled through setters and read back
 * through the getters shown.
 */
package com.talvevan.model;

public class ItemInfo {

	/**
	 * No field has an initializer, so each getter returns null until its setter has run.
	 */
	private String title;
	private String content;
	private String url;
	private String date;
	private String type;
	private String msgExt;
	private String misc;
	private String feeDesc;
	private String respDesc;
	private String respCode;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDate() {
		return date;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getType() {
		return type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setMsgExt(String msgExt) {
		this.msgExt = msgExt;
	}

	public void setMisc(String misc) {
		this.misc = misc;
	}

	// the fee settings of the FeeSetInfo reply, fields separated by "|"
	public String getFeeSet() {
		// Returns the value stored by setFeeDesc; the getter and setter have different names but
		// share the feeDesc field.
		return feeDesc;
	}

	public void setFeeDesc(String feeDesc) {
		this.feeDesc = feeDesc;
	}

	public String getRespDesc() {
		return respDesc;
	}

	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}

	public String getRespCode() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

}
