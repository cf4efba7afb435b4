package com.talvevan.model;

// Reply to NFCPay: the card payment's order id, amount, time, serial and card.
public class CardDetails {

	private String accountNumber = "";
	private String bankName = "";
	private String orderId = "";
	private String transAmt = "";
	private String transTime = "";
	private String transId = "";
	private String respCode = "";
	private String respDesc = "";
	private String userId = "";
	private String cardType = "";

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	// the paying card's bank
	public String getMerchantName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getOrderNo() {
		return orderId;
	}

	public String getMerchantOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getAmount() {
		return transAmt;
	}

	public String getTransAmt() {
		return transAmt;
	}

	public void setTransAmt(String transAmt) {
		this.transAmt = transAmt;
	}

	public String getOrderTime() {
		return transTime;
	}

	public String getMerchantOrderTime() {
		return transTime;
	}

	public void setTransTime(String transTime) {
		this.transTime = transTime;
	}

	public String getTransId() {
		return transId;
	}

	public void setTransId(String transId) {
		this.transId = transId;
	}

	public String getRespCode() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getRespMsg() {
		return respDesc;
	}

	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	// the paying card's type
	public String getTradeType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

}
