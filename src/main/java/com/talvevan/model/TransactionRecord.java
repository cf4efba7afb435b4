package com.talvevan.model;

import java.util.ArrayList;
import java.util.List;

// Reply to MsgInfoListEntity: paging and the messages (TerminalInfo items).
public class TransactionRecord {

	private String application = "";
	private String userId = "";
	private String page = "";
	private String pageSize = "";
	private String pageCount = "";
	private String msgExt = "";
	private String misc = "";
	private String respCode = "";
	private String respDesc = "";
	private List list = new ArrayList();

	public void setApplication(String application) {
		this.application = application;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}

	public void setMsgExt(String msgExt) {
		this.msgExt = msgExt;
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

	public List getMsgInfos() {
		return list;
	}

	public void setList(List list) {
		this.list = list;
	}

}
