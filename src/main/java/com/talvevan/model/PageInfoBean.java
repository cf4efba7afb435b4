package com.talvevan.model;

// One entry of the transaction log of a bank card read over NFC (EmvCardReader): the date
// "yyMMdd", the time "HHmmss" and the amount, twelve digits in hundredths.
public class PageInfoBean {

	private String date = "";
	private String time = "";
	private String amount = "";

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

}
