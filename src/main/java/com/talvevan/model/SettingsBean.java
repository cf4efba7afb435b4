package com.talvevan.model;

// Reply to ApplyAgentQuery: the agent application status, agent id and invite code.
public class SettingsBean {

	private String applyStatus = "";
	private String agentId = "";
	private String inviteCode = "";
	private String respCode = "";
	private String respDesc = "";

	public void setApplyStatus(String applyStatus) {
		this.applyStatus = applyStatus;
	}

	public void setAgentId(String agentId) {
		this.agentId = agentId;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}

	public String getApplyStatus() {
		return applyStatus;
	}

	public String getAgentId() {
		return agentId;
	}

	public String getInviteCode() {
		return inviteCode;
	}

	public String getRespCode() {
		return respCode;
	}

	public String getRespDesc() {
		return respDesc;
	}

}
