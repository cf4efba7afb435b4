package com.talvevan.model;

// One message of a MsgInfoListEntity reply: title, text and time.
public class TerminalInfo {

	private String msgTitle = "";
	private String msgTime = "";
	private String msgInfo = "";

	// the row title
	public String getTerminalId() {
		return msgTitle;
	}

	public void setMsgTitle(String msgTitle) {
		this.msgTitle = msgTitle;
	}

	// the row time
	public String getMerchantId() {
		return msgTime;
	}

	public void setMsgTime(String msgTime) {
		this.msgTime = msgTime;
	}

	// the row text
	public String getBatchNo() {
		return msgInfo;
	}

	public void setMsgInfo(String msgInfo) {
		this.msgInfo = msgInfo;
	}

}
