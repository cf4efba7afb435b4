package com.talvevan.model;

public class ContactInfo {

	private String address = "";
	private String zipCode = "";
	private String phone = "";
	private String email = "";
	private String nickname = "";
	private String realName = "";
	private String birthday = "";
	private String remark = "";

	/**
	 * @return the realName
	 */
	public String getRealName() {
		return realName;
	}

	/**
	 * @param realName
	 *            the realName to set
	 */
	public void setRealName(String realName) {
		this.realName = realName;
	}

	/**
	 * @return the nickname
	 */
	public String getNickname() {
		return nickname;
	}

	/**
	 * @param email
	 *            the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * @return the birthday
	 */
	public String getBirthday() {
		return birthday;
	}

	/**
	 * @param nickname
	 *            the nickname to set
	 */
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @param birthday
	 *            the birthday to set
	 */
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * @param remark
	 *            the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @return the zipCode
	 */
	public String getZipCode() {
		return zipCode;
	}

	/**
	 * @param address
	 *            the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * @param zipCode
	 *            the zipCode to set
	 */
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	/**
	 * @param phone
	 *            the phone to set
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}


	// The start-up configuration reply (HXInit.Req) fills the fields below.
	private String terminalVersionControl = "";
	private String configFile = "";
	private String configFileHash = "";
	private String sessionId = "";
	private String msgExt = "";
	private String misc = "";
	private String respCode = "";
	private String respDesc = "";

	public void setTerminalVersionControl(String terminalVersionControl) {
		this.terminalVersionControl = terminalVersionControl;
	}

	/**
	 * The version check, "flag|url|description|info": flag 0 is up to date, 1 a forced and 2 an
	 * optional update.
	 */
	public String getUpdateInfo() {
		return terminalVersionControl;
	}

	public String getConfigFile() {
		return configFile;
	}

	public void setConfigFile(String configFile) {
		this.configFile = configFile;
	}

	/**
	 * The banner part of the configuration file, "x|title;link,title;link".
	 */
	public String getBannerConfig() {
		return configFile;
	}

	public void setConfigFileHash(String configFileHash) {
		this.configFileHash = configFileHash;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setMsgExt(String msgExt) {
		this.msgExt = msgExt;
	}

	/**
	 * The download address of the newest version, sent in msgExt.
	 */
	public String getUpdateUrl() {
		return msgExt;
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

	public String getRespDesc() {
		return respDesc;
	}

	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}

	/**
	 * The banner part of the configuration file, as the home screen reads it.
	 */
	public String getBannerData() {
		return configFile;
	}
}
