package com.talvevan.model;

// Reply to BindBankCard: code, text and the bank card count.
public class BrandBean {

	private String userId = "";
	private String idcardType = "";
	private String idcardNum = "";
	private String bankCardCount = "";
	private String msgExt = "";
	private String misc = "";
	private String respCode = "";
	private String respDesc = "";

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setIdcardType(String idcardType) {
		this.idcardType = idcardType;
	}

	public void setIdcardNum(String idcardNum) {
		this.idcardNum = idcardNum;
	}

	// the bank card count after binding
	public String getData() {
		return bankCardCount;
	}

	public void setBankCardCount(String bankCardCount) {
		this.bankCardCount = bankCardCount;
	}

	public void setMsgExt(String msgExt) {
		this.msgExt = msgExt;
	}

	public void setMisc(String misc) {
		this.misc = misc;
	}

	public String getResultCode() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getResultMessage() {
		return respDesc;
	}

	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}

}
