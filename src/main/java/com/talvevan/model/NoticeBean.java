package com.talvevan.model;

// Reply to BalanceEnquiry: the account, its bank and its balance.
public class NoticeBean {

	private String accountNumber = "";
	private String bankName = "";
	private String accountBalance = "";
	private String respCode = "";
	private String respDesc = "";

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setAccountBalance(String accountBalance) {
		this.accountBalance = accountBalance;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}

}
