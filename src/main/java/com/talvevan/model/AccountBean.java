package com.talvevan.model;

// Reply to CustomerInfoQuery: the customer's balances, bank card count, statuses and identity.
public class AccountBean {

	private String userId = "";
	private String mobile = "";
	private String balance = "";
	private String totalBalance = "";
	private String frozenBalance = "";
	private String bankCardCount = "";
	private String status = "";
	private String payPasswordStatus = "";
	private String name = "";
	private String idcardType = "";
	private String idcardNum = "";
	private String address = "";
	private String msgExt = "";
	private String misc = "";
	private String respCode = "";
	private String respDesc = "";
	private String phoneNum = "";
	private String applyStatus = "";

	// the user id the later requests send
	public String getPhoneNumber() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	// the available balance (cents); the tasks copy it into AppState.nickName
	public String getNickName() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	// the total balance (cents); the tasks copy it into AppState.avatarUrl
	public String getAvatarUrl() {
		return totalBalance;
	}

	public void setTotalBalance(String totalBalance) {
		this.totalBalance = totalBalance;
	}

	public void setFrozenBalance(String frozenBalance) {
		this.frozenBalance = frozenBalance;
	}

	// the number of bound bank cards
	public String getCacheDir() {
		return bankCardCount;
	}

	public void setBankCardCount(String bankCardCount) {
		this.bankCardCount = bankCardCount;
	}

	// the real-name status; "-1" marks an abnormal user
	public String getCityName() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	// "01" no pay password yet, "02" set
	public String getProvinceName() {
		return payPasswordStatus;
	}

	public void setPayPasswordStatus(String payPasswordStatus) {
		this.payPasswordStatus = payPasswordStatus;
	}

	// the real name on record
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIdcardType(String idcardType) {
		this.idcardType = idcardType;
	}

	// the ID card number on record
	public String getIdcardNum() {
		return idcardNum;
	}

	public void setIdcardNum(String idcardNum) {
		this.idcardNum = idcardNum;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setMsgExt(String msgExt) {
		this.msgExt = msgExt;
	}

	// "20" marks the free first withdrawal of the month, as the login reply does
	public String getPreviousActivityName() {
		return misc;
	}

	public void setMisc(String misc) {
		this.misc = misc;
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

	// the promotion code shown once the agent application is accepted
	public String getProductId() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	// the agent application status: "00", "10", "20", "30"
	public String getOrderId() {
		return applyStatus;
	}

	public void setApplyStatus(String applyStatus) {
		this.applyStatus = applyStatus;
	}

}
