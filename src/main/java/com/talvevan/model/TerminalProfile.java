package com.talvevan.model;

// One category of a QueryCategoryList reply: id, name, icon, status.
public class TerminalProfile {

	private String createTime = "";
	private String icon = "";
	private String id = "";
	private String name = "";
	private String status = "";

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getImageUrl() {
		return icon;
	}

	// the icon URL
	public String getTerminalCapability() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCountryCode() {
		return name;
	}

	public String getTitle() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
