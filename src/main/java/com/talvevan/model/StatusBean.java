package com.talvevan.model;

// A bank card read over NFC: its bank, number and balance (in hundredths), or the balance text
// shown when the bank is not known. A new one holds nothing read yet.
public class StatusBean {

	private String bankName = "";
	private String cardNumber = "";
	private String balance = "";
	private String balanceText = "";

	public String getBankName() {
		return bankName;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public String getBalance() {
		return balance;
	}

	public String getBalanceText() {
		return balanceText;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setBalanceText(String balanceText) {
		this.balanceText = balanceText;
	}

}
