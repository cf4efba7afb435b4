package com.talvevan.model;

// Reply to the card BIN query: the card's type and bank.
public class MessageBean {

	private String cardType = "";
	private String bankName = "";
	private String bankType = "";
	private String bindingFlag = "";
	private String msgExt = "";
	private String respCode = "";
	private String respDesc = "";

	// "01" debit card
	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	// the bank name the screens show
	public String getBankInfo() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBankType(String bankType) {
		this.bankType = bankType;
	}

	public void setBindingFlag(String bindingFlag) {
		this.bindingFlag = bindingFlag;
	}

	public void setMsgExt(String msgExt) {
		this.msgExt = msgExt;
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

	public String getBankName() {
		return bankName;
	}

	public String getBankType() {
		return bankType;
	}

	// the transfer screens keep the bank type as the bank code and the card type as the bank id
	public String getBankCode() {
		return bankType;
	}

	public String getBankId() {
		return cardType;
	}

	// the reply names no logo: the screens show the card icon for an empty one
	public String getLogo() {
		return "";
	}
}
