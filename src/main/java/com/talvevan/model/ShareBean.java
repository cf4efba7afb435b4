package com.talvevan.model;

// One credit card order of a CreditOrdereListEntity reply.
public class ShareBean {

	private String merchantName = "";
	private String payStatus = "";
	private String cardType = "";
	private String bankName = "";
	private String merchantOrderId = "";
	private String merchantOrderTime = "";
	private String merchantOrderAmt = "";
	private String orderDesc = "";
	private String pan = "";

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setMerchantOrderId(String merchantOrderId) {
		this.merchantOrderId = merchantOrderId;
	}

	public void setMerchantOrderTime(String merchantOrderTime) {
		this.merchantOrderTime = merchantOrderTime;
	}

	public void setMerchantOrderAmt(String merchantOrderAmt) {
		this.merchantOrderAmt = merchantOrderAmt;
	}

	public void setOrderDesc(String orderDesc) {
		this.orderDesc = orderDesc;
	}

	public void setPan(String pan) {
		this.pan = pan;
	}

}
