package com.talvevan.model;

// One bound bank card of a BankCardList reply.
public class FeedbackBean {

	private String bankCardNo = "";
	private String name = "";
	private String bankName = "";
	private String bankType = "";
	private String bankCardType = "";
	private String bankMobile = "";
	private String time = "";

	public String getCardNo() {
		return bankCardNo;
	}

	public void setBankCardNo(String bankCardNo) {
		this.bankCardNo = bankCardNo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBankType(String bankType) {
		this.bankType = bankType;
	}

	// "01" debit card, "02" credit card
	public String getCardType() {
		return bankCardType;
	}

	public void setBankCardType(String bankCardType) {
		this.bankCardType = bankCardType;
	}

	public void setBankMobile(String bankMobile) {
		this.bankMobile = bankMobile;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
