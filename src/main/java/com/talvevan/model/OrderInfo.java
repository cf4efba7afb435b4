package com.talvevan.model;

// Reply to Register: the new user's ids, balances, rates and statuses.
public class OrderInfo {

	private String mobile = "";
	private String userId = "";
	private String userName = "";
	private String balance = "";
	private String totalBalance = "";
	private String frozenBalance = "";
	private String refundRate = "";
	private String withdrawRate = "";
	private String transferRate = "";
	private String bankTransferRate = "";
	private String bankCardCount = "";
	private String status = "";
	private String payPasswordStatus = "";
	private String updateStatus = "";
	private String msgExt = "";
	private String misc = "";
	private String respCode = "";
	private String respDesc = "";

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setTotalBalance(String totalBalance) {
		this.totalBalance = totalBalance;
	}

	public void setFrozenBalance(String frozenBalance) {
		this.frozenBalance = frozenBalance;
	}

	public void setRefundRate(String refundRate) {
		this.refundRate = refundRate;
	}

	public void setWithdrawRate(String withdrawRate) {
		this.withdrawRate = withdrawRate;
	}

	public void setTransferRate(String transferRate) {
		this.transferRate = transferRate;
	}

	public void setBankTransferRate(String bankTransferRate) {
		this.bankTransferRate = bankTransferRate;
	}

	public void setBankCardCount(String bankCardCount) {
		this.bankCardCount = bankCardCount;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setPayPasswordStatus(String payPasswordStatus) {
		this.payPasswordStatus = payPasswordStatus;
	}

	public void setUpdateStatus(String updateStatus) {
		this.updateStatus = updateStatus;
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

	public String getMobile() {
		return mobile;
	}

	public String getRespCode() {
		return respCode;
	}

	public String getRespDesc() {
		return respDesc;
	}

}
