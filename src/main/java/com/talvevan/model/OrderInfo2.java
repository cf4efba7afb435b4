package com.talvevan.model;

public class OrderInfo2 {

	private String orderNo = "";
	private String orderTime = "";
	private String orderStatus = "";
	private String goodsName = "";
	private String goodsPrice = "";
	private String goodsCount = "";
	private String payType = "";
	private String payTime = "";
	private String shipName = "";
	private String shipPhone = "";
	private String shipAddress = "";
	private String shipZip = "";
	private String invoice = "";
	private String remark = "";
	private String couponCode = "";
	private String totalPrice = "";
	private String freight = "";
	private String discount = "";
	private String createTime = "";
	private String updateTime = "";
	private String sellerName = "";
	private String sellerPhone = "";
	private String sellerAddress = "";
	private String status = "";
	private String memo = "";
	private String refundRate = "";
	private String withdrawRate = "";
	private String transferRate = "";
	private String sessionId = "";
	private String withdrawRate1 = "";
	private String bankTransferRate = "";
	private String updateStatus = "";
	private String msgExt = "";
	private String upperFee = "";
	private String lowerFee = "";

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(String status) {
		// the login reply's status is read back through getTotalPrice; status holds applyStatus
		this.totalPrice = status;
	}

	/**
	 * @return the memo
	 */
	public String getMemo() {
		return memo;
	}

	/**
	 * @param memo
	 *            the memo to set
	 */
	public void setMemo(String memo) {
		this.memo = memo;
	}

	/**
	 * @return the sellerAddress
	 */
	public String getSellerAddress() {
		return sellerAddress;
	}

	/**
	 * @param sellerAddress
	 *            the sellerAddress to set
	 */
	public void setSellerAddress(String sellerAddress) {
		this.sellerAddress = sellerAddress;
	}

	/**
	 * @return the payType
	 */
	public String getPayType() {
		return payType;
	}

	/**
	 * @param payType
	 *            the payType to set
	 */
	public void setPayType(String payType) {
		this.payType = payType;
	}

	/**
	 * @return the shipPhone
	 */
	public String getShipPhone() {
		return shipPhone;
	}

	/**
	 * @param shipAddress
	 *            the shipAddress to set
	 */
	public void setShipAddress(String shipAddress) {
		this.shipAddress = shipAddress;
	}

	/**
	 * @return the orderNo
	 */
	public String getOrderNo() {
		return orderNo;
	}

	/**
	 * @param shipZip
	 *            the shipZip to set
	 */
	public void setShipZip(String shipZip) {
		this.shipZip = shipZip;
	}

	/**
	 * @return the orderTime
	 */
	public String getOrderTime() {
		return orderTime;
	}

	/**
	 * @param shipPhone
	 *            the shipPhone to set
	 */
	public void setShipPhone(String shipPhone) {
		this.shipPhone = shipPhone;
	}

	/**
	 * @return the orderStatus
	 */
	public String getOrderStatus() {
		return orderStatus;
	}

	/**
	 * @param orderNo
	 *            the orderNo to set
	 */
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	/**
	 * @return the goodsPrice
	 */
	public String getGoodsPrice() {
		return goodsPrice;
	}

	/**
	 * @param orderTime
	 *            the orderTime to set
	 */
	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	/**
	 * @return the goodsCount
	 */
	public String getGoodsCount() {
		return goodsCount;
	}

	/**
	 * @param orderStatus
	 *            the orderStatus to set
	 */
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	/**
	 * @return the shipName
	 */
	public String getShipName() {
		return shipName;
	}

	/**
	 * @param goodsPrice
	 *            the goodsPrice to set
	 */
	public void setGoodsPrice(String goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	/**
	 * @return the couponCode
	 */
	public String getCouponCode() {
		return couponCode;
	}

	/**
	 * @param goodsCount
	 *            the goodsCount to set
	 */
	public void setGoodsCount(String goodsCount) {
		this.goodsCount = goodsCount;
	}

	/**
	 * @return the totalPrice
	 */
	public String getTotalPrice() {
		return totalPrice;
	}

	/**
	 * @param payTime
	 *            the payTime to set
	 */
	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	/**
	 * @return the freight
	 */
	public String getFreight() {
		return freight;
	}

	/**
	 * @param shipName
	 *            the shipName to set
	 */
	public void setShipName(String shipName) {
		this.shipName = shipName;
	}

	/**
	 * @return the updateTime
	 */
	public String getUpdateTime() {
		return updateTime;
	}

	/**
	 * @param invoice
	 *            the invoice to set
	 */
	public void setInvoice(String invoice) {
		this.invoice = invoice;
	}

	/**
	 * @return the sellerName
	 */
	public String getSellerName() {
		return sellerName;
	}

	/**
	 * @param remark
	 *            the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @return the sellerPhone
	 */
	public String getSellerPhone() {
		return sellerPhone;
	}

	/**
	 * @param couponCode
	 *            the couponCode to set
	 */
	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	/**
	 * @param totalPrice
	 *            the totalPrice to set
	 */
	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	/**
	 * @param freight
	 *            the freight to set
	 */
	public void setFreight(String freight) {
		this.freight = freight;
	}

	/**
	 * @param discount
	 *            the discount to set
	 */
	public void setDiscount(String discount) {
		this.discount = discount;
	}

	/**
	 * @param createTime
	 *            the createTime to set
	 */
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * @param updateTime
	 *            the updateTime to set
	 */
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * @param sellerName
	 *            the sellerName to set
	 */
	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	/**
	 * @param sellerPhone
	 *            the sellerPhone to set
	 */
	public void setSellerPhone(String sellerPhone) {
		this.sellerPhone = sellerPhone;
	}

	// The login reply's elements, each kept in the field that LoginTask and the later screens read.

	public void setMobile(String mobile) {
		this.orderNo = mobile;
	}

	public void setUserId(String userId) {
		this.orderTime = userId;
	}

	public void setUserName(String userName) {
		this.orderStatus = userName;
	}

	public void setBalance(String balance) {
		this.goodsPrice = balance;
	}

	public void setTotalBalance(String totalBalance) {
		this.goodsCount = totalBalance;
	}

	public void setFrozenBalance(String frozenBalance) {
		this.payType = frozenBalance;
	}

	public void setRefundRate(String refundRate) {
		this.refundRate = refundRate;
	}

	public void setWithdrawRate(String withdrawRate) {
		this.withdrawRate = withdrawRate;
	}

	public void setTransferRate(String transferRate) {
		this.transferRate = transferRate;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setWithdrawRate1(String withdrawRate1) {
		this.withdrawRate1 = withdrawRate1;
	}

	public void setBankTransferRate(String bankTransferRate) {
		this.bankTransferRate = bankTransferRate;
	}

	public void setBankCardCount(String bankCardCount) {
		this.couponCode = bankCardCount;
	}

	public void setPayPasswordStatus(String payPasswordStatus) {
		this.freight = payPasswordStatus;
	}

	public void setUpdateStatus(String updateStatus) {
		this.updateStatus = updateStatus;
	}

	public void setMsgExt(String msgExt) {
		this.msgExt = msgExt;
	}

	public void setMisc(String misc) {
		this.updateTime = misc;
	}

	public void setRespCode(String respCode) {
		this.sellerName = respCode;
	}

	public void setRespDesc(String respDesc) {
		this.sellerPhone = respDesc;
	}

	public void setUpperFee(String upperFee) {
		this.upperFee = upperFee;
	}

	public void setLowerFee(String lowerFee) {
		this.lowerFee = lowerFee;
	}

	public void setPhoneNum(String phoneNum) {
		this.memo = phoneNum;
	}

	public void setApplyStatus(String applyStatus) {
		this.status = applyStatus;
	}

	public String getUserId() {
		return orderTime;
	}

	public String getMobile() {
		return orderNo;
	}

	public String getPhone() {
		return orderNo;
	}

	// the login account, the mobile number
	public String getAccount() {
		return orderNo;
	}

	public String getLoginId() {
		return orderNo;
	}

	public String getLoginName() {
		return orderNo;
	}

	// withdrawal fee rates in percent: same-day, next-day
	public String getSameDayRate() {
		return withdrawRate;
	}

	public String getNextDayRate() {
		return withdrawRate1;
	}

	public String getRefundPercent() {
		return refundRate;
	}

	// the user's name
	public String getName() {
		return orderStatus;
	}

	// the balance (cents) the user can spend or withdraw
	public String getBalance() {
		return goodsPrice;
	}

	public String getAvailableBalance() {
		return goodsPrice;
	}

	// withdrawal fee rates in percent: same-day, next-day
	public String getSameDayFeeRate() {
		return withdrawRate;
	}

	public String getNextDayFeeRate() {
		return withdrawRate1;
	}

	// the mall's merchant and shop of the user are the user id
	public String getMerchantNo() {
		return orderTime;
	}

	public String getShopId() {
		return orderTime;
	}

	public String getSessionId() {
		return sessionId;
	}

	// ---- the bank transfer shown by BankTransferOrderActivity: the Banktransfer reply that
	// BankTransferTask keeps in ResponseCache.signatureInfo ----

	public static String getRespCode() {
		return ResponseCache.signatureInfo.getResultCode();
	}

	public static String getRespMsg() {
		return ResponseCache.signatureInfo.getRespDesc();
	}

	// the amount transferred (cents)
	public static String getAmount() {
		return ResponseCache.signatureInfo.getAmount();
	}

	// the fee charged (cents)
	public static String getFee() {
		return ResponseCache.signatureInfo.getRefundAmount();
	}

	public static String getPayerName() {
		return ResponseCache.signatureInfo.getPayerName();
	}

	public static String getPayeeName() {
		return ResponseCache.signatureInfo.getPayeeName();
	}

	// the card paid into
	public static String getPayeeAccount() {
		return ResponseCache.signatureInfo.getPayeeCard();
	}

	public static String getOutCardNo() {
		return ResponseCache.signatureInfo.getFromCardNo();
	}

	public static String getInCardNo() {
		return ResponseCache.signatureInfo.getToCardNo();
	}
}
