package com.talvevan.model;

import java.util.ArrayList;
import java.util.List;

// Reply to CreditOrdereListEntity: paging and the credit card orders (ShareBean items).
public class PromotionBean {

	private String pageNum = "";
	private String pageSize = "";
	private String payType = "";
	private String orderCount = "";
	private String msgExt = "";
	private String misc = "";
	private String respCode = "";
	private String respDesc = "";
	private List list = new ArrayList();

	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setOrderCount(String orderCount) {
		this.orderCount = orderCount;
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

	public void setList(List list) {
		this.list = list;
	}

}
