package com.talvevan.model;

import java.util.ArrayList;
import java.util.List;

// Reply to BankCardList: paging and the bound bank cards (FeedbackBean items).
public class SearchResultBean {

	private String userId = "";
	private String page = "";
	private String pageSize = "";
	private String pageCount = "";
	private String msgExt = "";
	private String misc = "";
	private String respCode = "";
	private String respDesc = "";
	private List list = new ArrayList();

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	// the count the reply gives for the list
	public String getTotal() {
		return pageCount;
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

	public String getResultCode() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}

	public List getCardList() {
		return list;
	}

	public void setList(List list) {
		this.list = list;
	}

}
