package com.talvevan.model;

// Reply to OrderList: paging and the order fields.
public class IsoFieldSet {

	private String userId = "";
	private String page = "";
	private String pageSize = "";
	private String pageCount = "";
	private String payStatus = "";
	private String status = "";
	private String orderId = "";
	private String orderType = "";
	private String orderAmt = "";
	private String account = "";
	private String price = "";
	private String quantity = "";
	private String payType = "";
	private String product = "";
	private String orderMsg = "";
	private String createTime = "";
	private String refundFee = "";
	private String msgExt = "";
	private String misc = "";
	private String respCode = "";
	private String respDesc = "";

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

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public void setOrderAmt(String orderAmt) {
		this.orderAmt = orderAmt;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public void setOrderMsg(String orderMsg) {
		this.orderMsg = orderMsg;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setRefundFee(String refundFee) {
		this.refundFee = refundFee;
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

}
