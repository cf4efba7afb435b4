package com.talvevan.model;

// One balance record (a QueryBalanceRecord reply, or an item of a BalanceRecordList reply).
public class EmvTags {

	private String balanceRecordId = "";
	private String recordStatus = "";
	private String actualAmt = "";
	private String amount = "";
	private String fee = "";
	private String createTime = "";
	private String account = "";
	private String transType = "";
	private String msgExt = "";
	private String misc = "";
	private String respCode = "";
	private String respDesc = "";

	public void setBalanceRecordId(String balanceRecordId) {
		this.balanceRecordId = balanceRecordId;
	}

	// the record status, "01" to "04"
	public String getUnpredictable() {
		return recordStatus;
	}

	public void setRecordStatus(String recordStatus) {
		this.recordStatus = recordStatus;
	}

	public void setActualAmt(String actualAmt) {
		this.actualAmt = actualAmt;
	}

	public String getAmount() {
		return amount;
	}

	public String getCountryCode() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getTxnDate() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	// the other side's account
	public String getTxnTime() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	// the kind of record
	public String getTxnType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public void setMsgExt(String msgExt) {
		this.msgExt = msgExt;
	}

	public void setMisc(String misc) {
		this.misc = misc;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}

	// ---- read by QueryBalanceRecordActivity (the record shown) and QueryBalanceRecordTask ----

	// the record's number, shown as its order number
	public String getOrderNo() {
		return balanceRecordId;
	}

	// the kind of record ("01" top-up ... "13" profit share), its transType
	public String getType() {
		return transType;
	}

	// the record status, "01" to "04"
	public String getStatus() {
		return recordStatus;
	}

	// the fee in cents
	public String getFee() {
		return fee;
	}

	// the other side's account (card number or mobile)
	public String getAccount() {
		return account;
	}

	// the record's description: its msgExt
	public String getDescription() {
		return msgExt;
	}

	// why a record failed: its misc
	public String getFailReason() {
		return misc;
	}

	public String getRespCode() {
		return respCode;
	}

	public String getRespDesc() {
		return respDesc;
	}

}
