package com.talvevan.payment;

/**
 * A card payment opened with a newly entered bank card (the cardPay_tag reply of PayTask, and of
 * VerifyCodeTask when the SMS code confirms it): the session the SMS code and its confirmation
 * belong to.
 */
public class PaymentSession {

	private String sessionId = "";
	private String userId = "";
	private String orderId = "";
	private String amount = "";
	private String respCode = "";
	private String respDesc = "";

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	// the amount paid (cents)
	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getRespCode() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getRespDesc() {
		return respDesc;
	}

	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}
}
