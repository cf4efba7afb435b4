package com.talvevan.model;

// One bank transfer: the Banktransfer reply, or an item of a TransferRecordList reply.
public class ProductDetailBean {

	private String inCardNo = "";
	private String inName = "";
	private String inBankName = "";
	private String inBankType = "";
	private String inCardType = "";
	private String outCardNo = "";
	private String outName = "";
	private String outBankName = "";
	private String outBankType = "";
	private String outCardType = "";
	private String fee = "";
	private String feeType = "";
	private String time = "";
	private String transStatus = "";
	private String transFerRecord = "";
	private String transferDesc = "";
	private String insertTime = "";
	private String amount = "";
	private String respCode = "";
	private String respDesc = "";
	private String transType = "";

	public String getPayeeCard() {
		return inCardNo;
	}

	public String getToCardNo() {
		return inCardNo;
	}

	public String getIdCard() {
		return inCardNo;
	}

	public void setInCardNo(String inCardNo) {
		this.inCardNo = inCardNo;
	}

	public String getPayeeName() {
		return inName;
	}

	public String getRealName() {
		return inName;
	}

	public void setInName(String inName) {
		this.inName = inName;
	}

	public String getBankName() {
		return inBankName;
	}

	public void setInBankName(String inBankName) {
		this.inBankName = inBankName;
	}

	public void setInBankType(String inBankType) {
		this.inBankType = inBankType;
	}

	public void setInCardType(String inCardType) {
		this.inCardType = inCardType;
	}

	public String getPayerCard() {
		return outCardNo;
	}

	public String getFromCardNo() {
		return outCardNo;
	}

	public void setOutCardNo(String outCardNo) {
		this.outCardNo = outCardNo;
	}

	public String getPayerName() {
		return outName;
	}

	public void setOutName(String outName) {
		this.outName = outName;
	}

	public void setOutBankName(String outBankName) {
		this.outBankName = outBankName;
	}

	public void setOutBankType(String outBankType) {
		this.outBankType = outBankType;
	}

	public void setOutCardType(String outCardType) {
		this.outCardType = outCardType;
	}

	// the fee charged (cents)
	public String getRefundAmount() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public void setFeeType(String feeType) {
		this.feeType = feeType;
	}

	public void setTime(String time) {
		this.time = time;
	}

	// "1" success, "2" failure, "3" processing
	public String getStatus() {
		return transStatus;
	}

	public void setTransStatus(String transStatus) {
		this.transStatus = transStatus;
	}

	// the transfer's record number
	public String getOrderNo() {
		return transFerRecord;
	}

	public void setTransFerRecord(String transFerRecord) {
		this.transFerRecord = transFerRecord;
	}

	public String getDescription() {
		return transferDesc;
	}

	public String getMessage() {
		return transferDesc;
	}

	public String getNotice() {
		return transferDesc;
	}

	public void setTransferDesc(String transferDesc) {
		this.transferDesc = transferDesc;
	}

	public void setInsertTime(String insertTime) {
		this.insertTime = insertTime;
	}

	public String getAmount() {
		return amount;
	}

	public String getTotalAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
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

	public String getRespDesc() {
		return respDesc;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

}
