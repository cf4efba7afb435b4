package com.talvevan.model;

// Reply to BalanceTransfer: the new balances and the record id of the transfer.
public class DeliveryBean {

	private String balance = "";
	private String totalBalance = "";
	private String frozenBalance = "";
	private String msgExt = "";
	private String misc = "";
	private String respCode = "";
	private String respDesc = "";
	private String balanceRecordId = "";

	// the available balance (cents); the task copies it into AppState.nickName
	public String getNickName() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	// the total balance (cents); the task copies it into AppState.avatarUrl
	public String getAvatarUrl() {
		return totalBalance;
	}

	public void setTotalBalance(String totalBalance) {
		this.totalBalance = totalBalance;
	}

	public void setFrozenBalance(String frozenBalance) {
		this.frozenBalance = frozenBalance;
	}

	public void setMsgExt(String msgExt) {
		this.msgExt = msgExt;
	}

	public void setMisc(String misc) {
		this.misc = misc;
	}

	public String getCode() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getMessage() {
		return respDesc;
	}

	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}

	public String getTransferId() {
		return balanceRecordId;
	}

	public void setBalanceRecordId(String balanceRecordId) {
		this.balanceRecordId = balanceRecordId;
	}

}
