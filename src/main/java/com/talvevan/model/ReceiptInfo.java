package com.talvevan.model;

import java.util.ArrayList;
import java.util.List;

// Reply to QueryCategoryList: the wallet's categories (TerminalProfile items).
public class ReceiptInfo {

	private String respCode = "";
	private String respDesc = "";
	private List list = new ArrayList();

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

	// the TerminalProfile items
	public List getList() {
		return list;
	}

	public void setList(List list) {
		this.list = list;
	}

}
