/*
 * Turns one XML reply from the payment server into a result bean through SAX callbacks that all
 * dispatch on the static request kind RequestTag.tagName, which must be set before parsing starts.
 * For that kind, startElement creates a fresh bean when the HX element opens and raises an in-flag
 * for each recognised field element. characters writes the text into the bean for the first raised
 * flag, and endElement lowers the flag again. List replies also build one item per INFO element
 * and attach the collected list when LIST closes. After the parse, the caller reads the result
 * through the matching getter; the card BIN result sits in a static field that every instance
 * shares.
 */
package com.talvevan.model;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * One instance holds all the flags and beans for the replies it parses, and nothing resets them
 * between parses except the callbacks themselves. A handler reused after an unfinished document
 * can therefore start with flags still raised. Many flags serve several request kinds at once,
 * such as inUserId, inRespCode and inRespDesc. Only the kind test at the top of each callback
 * decides which bean receives the text, so the same element name can feed a different setter for
 * each kind.
 */
public class ResponseHandler extends DefaultHandler {	
	//server返回的总结果，根标签：umspay
	final private String umspayTag = "umspay";
	final private String msgExtTag = "msgExt";
	/**
	 * Each in-flag is true only between the start and end of its element, and only for request
	 * kinds whose start branch raises it; characters reads it to pick the setter. The flag names
	 * the element, not the bean: inMsgExt, for example, feeds the msgExt field of whichever bean
	 * the current request kind fills.
	 */
	private boolean inMsgExt = false;
	final private String feeDescTag= "feeDesc";
	private boolean inFeeDesc = false;
	final private String miscTag = "misc";
	private boolean inMisc = false;
	final private String respCodeTag = "respCode";
	private boolean inRespCode = false;
	final private String respDescTag = "respDesc";
	private boolean inRespDesc = false;
	final private String balanceRecordIdTag = "balanceRecordId";
	private boolean inBalanceRecordId = false;
	/**
	 * Name of the element that opens a reply body. Every kind's startElement branch creates that
	 * kind's result bean when this element opens, so it must come before any field element. A
	 * field met earlier would call a setter on a bean that is still null and throw
	 * NullPointerException. The config kind also accepts taxiTrans in its place.
	 */
	final private String hxTag = "HX";
	final private String terminalVersionControlTag = "terminalVersionControl";
	final private String configFileTag = "configFile";
	final private String configFileHashTag = "configFileHash";
	final private String sessionIdTag = "sessionId";
	private boolean inTerminalVersionControl = false;
	private boolean inConfigFile = false;
	private boolean inConfigFileHash = false;
	private boolean inSessionId = false;
	final private String upperFeeTag= "upperFee";
	private boolean inUpperFee = false;
	final private String lowerFeeTag = "lowerFee";
	private boolean inLowerFee = false;
	final private String withdrawRate1Tag="withdrawRate1";
	private boolean inWithdrawRate1 = false;
	final private String mobileTag = "mobile";
	private boolean inMobile = false;
	final private String userIdTag = "userId";
	private boolean  inUserId = false;
	final private String userNameTag = "userName";
	private boolean  inUserName = false;
	final private String balanceTag = "balance";
	private boolean inBalance = false;
	final private String totalBalanceTag = "totalBalance";
	private boolean inTotalBalance = false;
	final private String frozenBalanceTag = "frozenBalance";
	private boolean inFrozenBalance = false;
	final private String refundRateTag = "refundRate";
	private boolean inRefundRate = false;
	final private String withdrawRateTag = "withdrawRate";
	private boolean inWithdrawRate = false;
	final private String transferRateTag = "transferRate";
	private boolean inTransferRate = false;
	final private String bankTransferRateTag = "bankTransferRate";
	private boolean inBankTransferRate = false;
	final private String bankCardCountTag = "bankCardCount";
	private boolean inBankCardCount = false;
	final private String statusTag = "status";
	private boolean inStatus = false;
	final private String payPasswordStatusTag = "payPasswordStatus";
	private boolean inPayPasswordStatus = false;
	final private String payPasswordTag = "payPassword";
	private boolean inPayPassword = false;
	final private String updateStatusTag = "updateStatus";
	private boolean inUpdateStatus = false;
	final private String recordStatusTag = "recordStatus";
	private boolean inRecordStatus = false;
	final private String orderCountTag = "orderCount";
	private boolean inOrderCount = false;
	final private String merchantNameTag = "merchantName";
	private boolean inMerchantName = false;
	final private String merchantOrderIdTag = "merchantOrderId";
	private boolean inMerchantOrderId = false;
	final private String merchantOrderTimeTag = "merchantOrderTime";
	private boolean inMerchantOrderTime = false;
	final private String merchantOrderAmtTag = "merchantOrderAmt";
	private boolean inMerchantOrderAmt = false;
	final private String orderDescTag = "orderDesc";
	private boolean inOrderDesc = false;
	final private String panTag = "pan";
	private boolean inPan = false;
	final private String agentIdTag = "agentId";
	private boolean inAgentId = false;
	final private String inviteCodeTag = "inviteCode";
	private boolean inInviteCode = false;
	final private String payTimeTag = "payTime";
	private boolean inPayTime = false;
	final private String inCardNoTag = "inCardNo";
	private boolean inInCardNo = false;
	final private String inNameTag = "inName";
	private boolean inInName = false;
	final private String inBankNameTag = "inBankName";
	private boolean inInBankName = false;
	final private String inBankTypeTag = "inBankType";
	private boolean inInBankType = false;
	final private String inCardTypeTag = "inCardType";
	private boolean inInCardType = false;
	final private String outCardNoTag = "outCardNo";
	private boolean inOutCardNo = false;
	final private String outNameTag = "outName";
	private boolean inOutName = false;
	final private String outBankNameTag = "outBankName";
	private boolean inOutBankName = false;
	final private String outBankTypeTag = "outBankType";
	private boolean inOutBankType = false;
	final private String outCardTypeTag = "outCardType";
	private boolean inOutCardType = false;
	final private String feeTypeTag = "feeType";
	private boolean inFeeType = false;
	final private String transStatusTag = "transStatus";
	private boolean inTransStatus = false;
	final private String transFerRecordTag = "transFerRecord";
	private boolean inTransFerRecord = false;
	final private String actualAmtTag = "actualAmt";
	private boolean inActualAmt = false;
	final private String amountTag = "amount";
	private boolean inAmount = false;
	final private String feeTag = "fee";
	private boolean inFee = false;
	final private String transTypeTag = "transType";
	private boolean inTransType = false;
	final private String transAmtTag = "transAmt";
	private boolean inTransAmt = false;
	final private String transTimeTag = "transTime";
	private boolean inTransTime = false;
	final private String transIdTag = "transId";
	private boolean inTransId = false;
	final private String applyStatusTag = "applyStatus";
	private boolean inApplyStatus = false;
	final private String phoneNumTag = "phoneNum";
	private boolean inPhoneNum = false;
	/**
	 * Raised by the name element for userAuth_tag and bankCardList_tag. The customer info kind
	 * uses inCustomerName and the category list uses inCategoryName for an element with the same
	 * name. Each kind therefore sends name to a different bean and setter, and lowering the wrong
	 * flag in endElement would leave the right one raised.
	 */
	private boolean  inName = false;
	private boolean inCustomerName = false;
	private boolean inIdcardType = false;
	private boolean inIdcardNum = false;
	private boolean inAddress = false;
	private boolean inApplication = false;
	private boolean inMsgTitle = false;
	private boolean inMsgInfo = false;
	private boolean inMsgTime = false;
	private boolean inCardNumber = false;
	private boolean inOrderType = false;
	private boolean inAccount = false;
	private boolean inPrice = false;
	private boolean inQuantity =false;
	private boolean inOrderAmt = false;
	private boolean inProduct = false;
	private boolean inOrderId = false;
	private boolean inPayStatus = false;
	private boolean inRefundStatus = false;
	private boolean inOrderTime = false;
	private boolean inOrderMsg = false;
	private boolean inInsertTime = false;
	private boolean inTransferDesc = false;
	private boolean inBackOrderId = false;
	private boolean inRefundFee = false;
	private boolean inPage = false;
	private boolean inPageNum = false;
	private boolean inPageSize = false;
	private boolean inPageCount = false;
	private boolean inPayType = false;
	private boolean inCreateTime = false;
	/**
	 * Shared by three kinds: NFCPay, the credit order list and the card BIN reply all raise it on
	 * a cardType element. characters tests the kind first, so the same flag feeds nfcPayBean, the
	 * current credit order item or cardBinInfo, depending on which reply is being parsed.
	 */
	private boolean inCardType;
	final private String cardTypeTag = "cardType";
	final private String bankNameTag = "bankName";
	final private String bankTypeTag = "bankType";
	final private String bindingFlagTag = "bindingFlag";
	final private String cardBinMsgExtTag = "msgExt";
	/**
	 * The card BIN kind uses its own flags for bankName, bankType and msgExt. Its values therefore
	 * land on cardBinInfo and never touch inBankName, inBankType or inMsgExt, which other kinds
	 * raise for elements with the same names.
	 */
	private boolean inCardBinBankName;
	private boolean inCardBinBankType;
	private boolean inBindingFlag;
	private boolean inCardBinMsgExt;
	private boolean inUnusedFlag;
	private boolean inBankName;
	private boolean inBankType;
	private boolean inSpareFlag;
	private boolean inCodeType;
	private boolean inCheckCode;
	 
	private boolean inAccountBalance;
	final private String accountBalanceTag = "accountBalance";
	/**
	 * Flag for bankName in the balance enquiry and NFC pay replies. The credit order and bank card
	 * lists raise inBankName for the same element name, and the card BIN reply raises
	 * inCardBinBankName, so each kind's start and end branches must use the same one of the three.
	 */
	private boolean inBankNameBalance;
	final private String bankNameAltTag = "bankName";
	private boolean inAccountNumber;
	final private String accountNumberTag = "accountNumber";
	private boolean inBpos;
	final private String bposTag = "bppos";
	private boolean inBankMobile;
	final private String bankMobileTag = "bankMobile";
	private boolean inBankCardType;
	final private String bankCardTypeTag = "bankCardType";
	/**
	 * Raised by a time element in the balance record, transfer record and bank card lists. In the
	 * balance record list its text goes to setCreateTime on the current item, while in the other
	 * two lists it goes to setTime.
	 */
	private boolean inTime;
	final private String timeTag = "time";
	private boolean inBankCardNo;
	final private String bankCardNoTag = "bankCardNo";
	private boolean inInfo;
	final private String infoTag = "INFO";
	private boolean inList;
	final private String listTag = "LIST";
	private boolean inBackMsg;
	final private String backMsgTag = "backMsg";
	private boolean inMobileMac;
	final private String mobileMacTag = "mobileMac";
	/**
	 * While true, the category list branch of characters writes nothing. Text of any field element
	 * nested inside categoryDesc, for example a name or id, is dropped instead of overwriting the
	 * current category item or its response fields.
	 */
	private boolean inCategoryDesc;
	final private String categoryDescTag = "categoryDesc";
	private boolean inIcon;
	final private String iconTag = "icon";
	private boolean inId;
	final private String idTag = "id";
	private boolean inCategoryName;
	final private String nameTag = "name";
	private boolean inType;
	final private String typeTag = "type";
	/**
	 * Static, so every handler shares one card BIN result. The constructor clears it and the card
	 * BIN HX element replaces it. A caller must read getCardBinBind before another ResponseHandler
	 * is built, and two handlers parsing card BIN replies at the same time write into the same
	 * object.
	 */
	private static MessageBean cardBinInfo=null;
	/**
	 * Result of the reset login password reply. It is public, as are creditOrderListBean and
	 * noticeBean, so callers may read or replace these three directly as well as through getters
	 * where they exist.
	 */
	public ApiResponse apiResponse=null;
	private ShopInfoBean accountPayBean=null;
	private OrderInfo registerBean=null;
	private OrderInfo2 loginBean=null;
	// the card payment reply (cardPay_tag)
	private com.talvevan.payment.PaymentSession paymentSession=null;
	private PaymentBean updateLoginPswBean=null;
	private CouponBean updatePayPswBean=null;
	private MerchantProfile setPayPswBean=null;
	private DeliveryBean balanceTransferBean=null;
	private RefundBean balanceWithdrawBean=null;
	private OrderDetailBean createOrderBean=null;
	private OrgNode submitOrderBean=null;
	private PersonInfo orderUrgeBean=null;
	private PaymentParams orderCancelBean=null;
	private IsoFieldSet orderListBean=null;
	private NotifyInfo orderUrgeEntity=null;
	private BankTransferInfo orderInfoBean=null;
	private NoteHolder noteHolder=null;
	private ContactBean tradingRecordBean=null;
	/**
	 * Raw list of trading record items. It is replaced by a new ArrayList each time a LIST element
	 * opens and handed to tradingRecordQueryBean when LIST closes. INFO end adds to it, so LIST
	 * must open before the first INFO closes.
	 */
	private List tradingRecords=null;
	private ItemListBean tradingRecordQueryBean=null;
	private KeyValuePair payFrontNoteBean=null;
	/**
	 * Serves two kinds. The single record reply creates it when HX opens, and the balance record
	 * list replaces it at each INFO start as the current item. After a list parse it therefore
	 * points at the last item, and getBalanceRecord returns that item.
	 */
	private EmvTags balanceRecordBean=null;
	private CartBean balanceRecordListBean=null;
	private ShareBean creditOrderBean=null;
	public PromotionBean creditOrderListBean=null;
	/**
	 * Shared the same way as balanceRecordBean. The single bank transfer reply creates it when HX
	 * opens, and the transfer record list replaces it at each INFO start. After a list parse
	 * getBankTransfer therefore returns the last list item.
	 */
	private ProductDetailBean transferBean=null;
	private CommentBean transferRecordListBean=null;
	private TerminalInfo msgInfoItem=null;
	private TransactionRecord msgInfoListBean=null;
	public NoticeBean noticeBean=null;
	private CategoryBean backInfoBean=null;
	private ReviewBean checkPayPwdBean=null;
	private AccountBean customerInfoBean=null;
	private VersionBean applyAgentBean=null;
	private SettingsBean applyAgentQueryBean=null;
	private CardDetails nfcPayBean=null;
	private LoginInfo picUploadBean=null;
	private CardInfo loginOutBean=null;
	private TokenBean userResetPayPwdCheckBean=null;
	private LoginBean resetPayPwdBean;
	private BrandBean bindBankCardBean=null;
	private AddressBean unBindBankCardBean=null;
	private InvoiceBean checkCodeBean=null;
	private MobileMacBean mobileMacBean=null;
	private ReceiptInfo queryCategoryListBean=null;
	private TerminalProfile categoryItem=null;
	private ItemInfo feeSetInfoBean=null;
	/**
	 * Outer result of the bank card list. Its list is attached only when LIST closes, from
	 * bankCardItems, which collects each bankCardItem as its INFO element closes.
	 */
	private SearchResultBean bankCardListBean;
	private FeedbackBean bankCardItem;
	private List bankCardItems;
	private UserProfileBean userAuthBean=null;
	private List msgInfoList;
	private List categoryList;
	private List creditOrders;
	private List balanceRecords;
	private List transferRecords;
	/**
	 * Result of the config reply selected by Constants.configTag. Its configFile value grows by
	 * appending each text chunk to getConfigFile, so a fresh ContactInfo has to return a non-null
	 * value there; Java string concatenation turns a null into the four letters null at the front.
	 */
	private ContactInfo contactInfo;
	/**
	 * Clearing the static card BIN result here means constructing any handler, for any request
	 * kind, discards the result of an earlier card BIN parse.
	 */
	public ResponseHandler()
	{
		//新建解析器时清空上一次的卡BIN绑定结果
		cardBinInfo=null;
	}
	 
	/**
	 * Static, unlike the other getters. It returns the shared card BIN result, which is null until
	 * a card BIN reply's HX element has been parsed since the last handler was constructed.
	 */
	public static MessageBean getCardBinBind() {
		return cardBinInfo;
	}
	/**
	 * Like every getter here, it returns null until its kind's HX element has opened on this
	 * instance. After a parse of another kind it still returns whatever an earlier parse on the
	 * same instance left.
	 */
	public AddressBean getUnBindBankCard() {
		//解除绑定银行卡 
		return unBindBankCardBean;
	}
	public InvoiceBean getCheckCode() {
		//查看验证码
		return checkCodeBean;
	}

	public MobileMacBean getMobileMac() {
		return this.mobileMacBean;
	}
	
	public CategoryBean getBackInfo() {
		return this.backInfoBean;
	}

	public BankTransferInfo getOrderInfo() {
		
		return this.orderInfoBean;
	}
	
	/**
	 * Returns noticeBean, which the BalanceEnquiry kind fills with account number, bank name,
	 * balance and the response code and description.
	 */
	public NoticeBean getBalanceEnquiry(){
		return this.noticeBean;
	}
	public CardDetails getNfcPay() {
		return this.nfcPayBean;
	}

	public LoginInfo getPicUpload() {
		return this.picUploadBean;
	}
	
	public CardInfo getLoginOut() {
		return this.loginOutBean;
	}

	public TokenBean getUserResetPayPwdCheck() {
		return this.userResetPayPwdCheckBean;
	}

	public LoginBean getResetPayPwd() {
		return this.resetPayPwdBean;
	}
	
	
	public ReceiptInfo getQueryCategoryList() {
		return this.queryCategoryListBean;
	}

	public ItemInfo getFeeSetInfo() {
		return this.feeSetInfoBean;
	}

	
	
	/**
	 * Returns the config result, whose configFile holds every chunk of that element joined in the
	 * order the parser delivered them.
	 */
	public ContactInfo getContactInfo() {
		return this.contactInfo;
	}

	/**
	 * Returns apiResponse, the reset login password result, which carries misc, msgExt, respCode
	 * and respDesc.
	 */
	public ApiResponse getResetLoginPsw(){
		return this.apiResponse;
	}

	public AccountBean getCustomerInfoQuery() {
		return this.customerInfoBean;
	}
	
	/**
	 * Receives each run of text between tags and writes it into the bean field chosen by the
	 * request kind and the first raised flag in that kind's chain. Text outside any recognised
	 * field, such as whitespace between elements, finds no raised flag and is dropped. SAX may
	 * split one text node over several calls; every branch except the config file one passes only
	 * the current chunk to its setter, not the joined text.
	 */
	@Override
	public void characters(char[] ch,int start,int length){
		//取得每个标签之间的字符串值
		String tagValue=new String(ch,start,length);
		// Tests the same static request kind as startElement and endElement, so the three
		// callbacks must agree on it. Changing RequestTag.tagName during a parse would send text
		// to a bean that was never created for the new kind.
		if(RequestTag.tagName.equals("cardPay_tag")){
			// a card payment with a new card (PayTask, VerifyCodeTask)
			if(inSessionId){
				// The card pay reply fills paymentSession, created when HX opens. The order of the
				// tests only matters if two flags are raised at once; then the earlier test here
				// wins.
				paymentSession.setSessionId(tagValue);
			}else if(inUserId){
				paymentSession.setUserId(tagValue);
			}else if(inOrderId){
				paymentSession.setOrderId(tagValue);
			}else if(inAmount){
				paymentSession.setAmount(tagValue);
			}else if(inRespCode){
				paymentSession.setRespCode(tagValue);
			}else if(inRespDesc){
				paymentSession.setRespDesc(tagValue);
			}
		}else if(RequestTag.tagName.equals("BalanceEnquiry")){
			//余额查询
			if(inAccountNumber){
				// Balance enquiry text goes to noticeBean. bankName arrives through
				// inBankNameBalance, the balance-specific flag, so the list kinds' inBankName has
				// no effect here.
				noticeBean.setAccountNumber(tagValue);
			}else if(inBankNameBalance){
				noticeBean.setBankName(tagValue);
			}else if(inAccountBalance){
				noticeBean.setAccountBalance(tagValue);
			}else if(inRespCode){
				noticeBean.setRespCode(tagValue);
			}else if(inRespDesc){
				noticeBean.setRespDesc(tagValue);
			}
		}else if(RequestTag.tagName.equals("ApplyAgentQuery_tag"))
		{
			//申请代理商查询
			if(inApplyStatus){
				// The agent application query stores status, agent id and invite code, plus the
				// common response code and description, on applyAgentQueryBean.
				applyAgentQueryBean.setApplyStatus(tagValue);
			}else if(inAgentId){
				applyAgentQueryBean.setAgentId(tagValue);
			}else if(inInviteCode){
				applyAgentQueryBean.setInviteCode(tagValue);
			}else if(inRespCode){
				applyAgentQueryBean.setRespCode(tagValue);
			}else if(inRespDesc){
				applyAgentQueryBean.setRespDesc(tagValue);
			}
		}else if(RequestTag.tagName.equals("ApplyAgent_tag"))
		{
			//申请代理商
			if(inRespCode){
				// The apply agent, picture upload, pay front note, reset pay password and its
				// check, and logout kinds each take only respCode and respDesc into their own
				// bean.
				applyAgentBean.setRespCode(tagValue);
			}else if(inRespDesc){
				applyAgentBean.setRespDesc(tagValue);
			}
		}else if(RequestTag.tagName.equals("PicUpload_tag"))
		{
			//图片上传
			if(inRespCode){
				picUploadBean.setRespCode(tagValue);
			}else if(inRespDesc){
				picUploadBean.setRespDesc(tagValue);
			}
		}else if(RequestTag.tagName.equals("payFrontNoteEntity_tag"))
		{
			if(inRespCode){
				payFrontNoteBean.setRespCode(tagValue);
			}else if(inRespDesc){
				payFrontNoteBean.setRespDesc(tagValue);
			}
		}else if(RequestTag.tagName.equals("uerResetPayPwd_tag"))
		{
			//重置支付密码
			if(inRespCode){
				resetPayPwdBean.setRespCode(tagValue);
			}else if(inRespDesc){
				resetPayPwdBean.setRespDesc(tagValue);
			}
		}else if(RequestTag.tagName.equals("userResetPayPwdCheck_tag"))
		{
			//校验重置支付密码
			if(inRespCode){
				userResetPayPwdCheckBean.setRespCode(tagValue);
			}else if(inRespDesc){
				userResetPayPwdCheckBean.setRespDesc(tagValue);
			}
		}else if(RequestTag.tagName.equals("loginOut_tag"))
		{
			//退出登录
			if(inRespCode){
				loginOutBean.setRespCode(tagValue);
			}else if(inRespDesc){
				loginOutBean.setRespDesc(tagValue);
			}
		}else if(RequestTag.tagName.equals("resetLoginPsw_tag"))
		{
			//重置登录密码
			if(inMisc){
				// The reset login password reply keeps misc and msgExt as well as the response
				// code and description, all on apiResponse.
				apiResponse.setMisc(tagValue);
			}else if (inMsgExt) {
				apiResponse.setMsgExt(tagValue);
			}else if(inRespCode){
				apiResponse.setRespCode(tagValue);
			}else if(inRespDesc){
				apiResponse.setRespDesc(tagValue);
			}
		}else if(RequestTag.tagName.equals("OrderUrgeEntity_tag"))
		{
			//订单催付
			if(inPayStatus){
				// The order urge entity kind fills orderUrgeEntity with pay, order and refund
				// status plus the response code and description; getOrderUrge returns this bean.
				orderUrgeEntity.setPayStatus(tagValue);
			}else if(inStatus){
				orderUrgeEntity.setStatus(tagValue);
			}else if(inRefundStatus){
				orderUrgeEntity.setRefundStatus(tagValue);
			}else if(inRespCode){
				orderUrgeEntity.setRespCode(tagValue);
			}else if(inRespDesc){
				orderUrgeEntity.setRespDesc(tagValue);
			}
		}else if(RequestTag.tagName.equals("accountPayEntity_tag"))
		{
			//账户支付
			if(inOrderId){
				// The account pay reply stores order id, pay, order and refund status, type,
				// amount, account, price, quantity, pay type, product and time, with the common
				// msgExt, misc, respCode and respDesc, all on accountPayBean.
				accountPayBean.setOrderId(tagValue);
			}else if(inPayStatus){
				accountPayBean.setPayStatus(tagValue);
			}else if(inStatus){
				accountPayBean.setStatus(tagValue);
			}else if(inRefundStatus){
				accountPayBean.setRefundStatus(tagValue);
			}else if(inOrderType){
				accountPayBean.setOrderType(tagValue);
			}else if(inOrderAmt){
				accountPayBean.setOrderAmt(tagValue);
			}else if(inAccount){
				accountPayBean.setAccount(tagValue);
			}else if(inPrice){
				accountPayBean.setPrice(tagValue);
			}else if(inQuantity){
				accountPayBean.setQuantity(tagValue);
			}else if(inPayType){
				accountPayBean.setPayType(tagValue);
			}else if(inProduct){
				accountPayBean.setProduct(tagValue);
			}else if(inOrderTime){
				accountPayBean.setOrderTime(tagValue);
			}else if (inMsgExt) {
				accountPayBean.setMsgExt(tagValue);
			}else if (inMisc) {
				accountPayBean.setMisc(tagValue);
			}else if (inRespCode) {
				accountPayBean.setRespCode(tagValue);
			}else if (inRespDesc) {
				accountPayBean.setRespDesc(tagValue);
			}
		}
		else if(RequestTag.tagName.equals("orderInfoEntity_tag"))
		{
			//查询订单
			if(inOrderId){
				// The order query reply mirrors account pay but reads orderMsg, createTime and
				// refundFee instead of orderTime. Its values go to orderInfoBean, which
				// getOrderInfo returns.
				orderInfoBean.setOrderId(tagValue);
			}else if(inPayStatus){
				orderInfoBean.setPayStatus(tagValue);
			}else if(inStatus){
				orderInfoBean.setStatus(tagValue);
			}else if(inRefundStatus){
				orderInfoBean.setRefundStatus(tagValue);
			}else if(inOrderType){
				orderInfoBean.setOrderType(tagValue);
			}else if(inOrderAmt){
				orderInfoBean.setOrderAmt(tagValue);
			}else if(inAccount){
				orderInfoBean.setAccount(tagValue);
			}else if(inPrice){
				orderInfoBean.setPrice(tagValue);
			}else if(inQuantity){
				orderInfoBean.setQuantity(tagValue);
			}else if(inPayType){
				orderInfoBean.setPayType(tagValue);
			}else if(inProduct){
				orderInfoBean.setProduct(tagValue);
			}else if(inOrderMsg){
				orderInfoBean.setOrderMsg(tagValue);
			}else if(inCreateTime){
				orderInfoBean.setCreateTime(tagValue);
			}else if(inRefundFee){
				orderInfoBean.setRefundFee(tagValue);
			} else if (inMsgExt) {
				orderInfoBean.setMsgExt(tagValue);
			}else if (inMisc) {
				orderInfoBean.setMisc(tagValue);
			}else if (inRespCode) {
				orderInfoBean.setRespCode(tagValue);
			}else if (inRespDesc) {
				orderInfoBean.setRespDesc(tagValue);
			}
		}
		else if(RequestTag.tagName.equals(Constants.configTag))
		{
			//配置信息
			if(inTerminalVersionControl){
				// The config reply fills contactInfo with terminal version control, config file
				// and hash, session id and the common fields. contactInfo exists once HX or
				// taxiTrans has opened.
				contactInfo.setTerminalVersionControl(tagValue);
			}else if(inConfigFile){
				//配置文件可能分多段返回，逐段拼接
				contactInfo.setConfigFile(contactInfo.getConfigFile()+tagValue);
			}else if(inConfigFileHash){
				contactInfo.setConfigFileHash(tagValue);
			}else if(inSessionId){
				contactInfo.setSessionId(tagValue);
			}else if (inMsgExt) {
				contactInfo.setMsgExt(tagValue);
			}else if (inMisc) {
				contactInfo.setMisc(tagValue);
			}else if (inRespCode) {
				contactInfo.setRespCode(tagValue);
			}else if (inRespDesc) {
				contactInfo.setRespDesc(tagValue);
			}
		}else if(RequestTag.tagName.equals("checkPayPwdEntity_tag"))
		{
			//校验支付密码
			if(inUserId){
				// The pay password check reply stores userId and payPassword with the common
				// fields on checkPayPwdBean, which getCheckPayPwd returns.
				checkPayPwdBean.setUserId(tagValue);
			}else if (inPayPassword) {
				checkPayPwdBean.setPayPassword(tagValue);
			}else if (inMisc) {
				checkPayPwdBean.setMisc(tagValue);
			}else if (inMsgExt) {
				checkPayPwdBean.setMsgExt(tagValue);
			}else if (inRespCode) {
				checkPayPwdBean.setRespCode(tagValue);
			}else if (inRespDesc) {
				checkPayPwdBean.setRespDesc(tagValue);
			}
		}else if(RequestTag.tagName.equals("backInfo_tag"))
		{
			if(inUserId){
				// The back info reply stores userId and backMsg plus the common fields on
				// backInfoBean.
				backInfoBean.setUserId(tagValue);
			}else if (inBackMsg) {
				backInfoBean.setBackMsg(tagValue);
			}else if (inMisc) {
				backInfoBean.setMisc(tagValue);
			}else if (inMsgExt) {
				backInfoBean.setMsgExt(tagValue);
			}else if (inRespCode) {
				backInfoBean.setRespCode(tagValue);
			}else if (inRespDesc) {
				backInfoBean.setRespDesc(tagValue);
			}
		}else if(RequestTag.tagName.equals("register_tag"))
		{
			//注册
			if(inMobile){
				// The register reply fills registerBean with account, balance and rate fields.
				// Unlike login it has no sessionId, withdrawRate1, fee bound, phoneNum or
				// applyStatus branch, so those elements are ignored for this kind.
				registerBean.setMobile(tagValue);
			}else if (inUserId) {
				registerBean.setUserId(tagValue);
			}else if (inUserName) {
				registerBean.setUserName(tagValue);
			}else if (inBalance) {
				registerBean.setBalance(tagValue);
			}else if (inTotalBalance) {
				registerBean.setTotalBalance(tagValue);
			}else if (inFrozenBalance) {
				registerBean.setFrozenBalance(tagValue);
			}else if (inRefundRate) {
				registerBean.setRefundRate(tagValue);
			}else if (inWithdrawRate) {
				registerBean.setWithdrawRate(tagValue);
			}else if (inTransferRate) {
				registerBean.setTransferRate(tagValue);
			}else if (inBankTransferRate) {
				registerBean.setBankTransferRate(tagValue);
			}else if (inBankCardCount) {
				registerBean.setBankCardCount(tagValue);
			}else if (inStatus) {
				registerBean.setStatus(tagValue);
			}else if (inPayPasswordStatus) {
				registerBean.setPayPasswordStatus(tagValue);
			}else if (inUpdateStatus) {
				registerBean.setUpdateStatus(tagValue);
			} else if (inMsgExt) {
				registerBean.setMsgExt(tagValue);
			}else if (inMisc) {
				registerBean.setMisc(tagValue);
			}else if (inRespCode) {
				registerBean.setRespCode(tagValue);
			}else if (inRespDesc) {
				registerBean.setRespDesc(tagValue);
			}
		}else if(RequestTag.tagName.equals("queryBalanceRecord_tag"))
		{
			//查询余额记录详情
			if(inBalanceRecordId){
				// The single balance record reply fills the bean created when HX opens. Here the
				// record's time arrives in a createTime element, whereas the list kind reads a
				// time element into the same setter.
				balanceRecordBean.setBalanceRecordId(tagValue);
			}else if (inRecordStatus) {
				balanceRecordBean.setRecordStatus(tagValue);
			}else if (inActualAmt) {
				balanceRecordBean.setActualAmt(tagValue);
			}else if (inAmount) {
				balanceRecordBean.setAmount(tagValue);
			}else if (inFee) {
				balanceRecordBean.setFee(tagValue);
			}else if (inCreateTime) {
				balanceRecordBean.setCreateTime(tagValue);
			}else if (inAccount) {
				balanceRecordBean.setAccount(tagValue);
			}else if (inTransType) {
				balanceRecordBean.setTransType(tagValue);
			}else if (inMsgExt) {
				balanceRecordBean.setMsgExt(tagValue);
			}else if (inMisc) {
				balanceRecordBean.setMisc(tagValue);
			}else if (inRespCode) {
				balanceRecordBean.setRespCode(tagValue);
			}else if (inRespDesc) {
				balanceRecordBean.setRespDesc(tagValue);
			}
		}else if(RequestTag.tagName.equals("NFCPay"))
		{
			//NFC刷卡交易
			if(inAccountNumber){
				// NFC pay fills nfcPayBean. bankName arrives through inBankNameBalance, the same
				// flag the balance enquiry uses, so both kinds read that element the same way.
				nfcPayBean.setAccountNumber(tagValue);
			}else if (inBankNameBalance) {
				nfcPayBean.setBankName(tagValue);
			}else if (inOrderId) {
				nfcPayBean.setOrderId(tagValue);
			}else if (inTransAmt) {
				nfcPayBean.setTransAmt(tagValue);
			}else if (inTransTime) {
				nfcPayBean.setTransTime(tagValue);
			}else if (inTransId) {
				nfcPayBean.setTransId(tagValue);
			}else if (inAccountBalance) {
				nfcPayBean.setAccountNumber(tagValue);
			}else if (inRespCode) {
				nfcPayBean.setRespCode(tagValue);
			}else if (inRespDesc) {
				nfcPayBean.setRespDesc(tagValue);
			}else if (inUserId) {
				nfcPayBean.setUserId(tagValue);
			}else if (inCardType) {
				nfcPayBean.setCardType(tagValue);
			}else if (inOrderId) {
				nfcPayBean.setOrderId(tagValue);
			}
		}else if(RequestTag.tagName.equals("balanceRecordList_tag"))
		{
			//查询余额记录列表
			if(inUserId){
				// Balance record list: paging and common response fields go to the outer
				// balanceRecordListBean, while record fields go to balanceRecordBean, which the
				// latest INFO start replaced with a fresh item. For an INFO holding amount 10 and
				// a time, both are set on that item, which is appended to balanceRecords when INFO
				// closes.
				balanceRecordListBean.setUserId(tagValue);
			}else if(inPage){
				balanceRecordListBean.setPage(tagValue);
			}else if (inPageSize) {
				balanceRecordListBean.setPageSize(tagValue);
			}else if (inPageCount) {
				balanceRecordListBean.setPageCount(tagValue);
			} else if (inRecordStatus) {
				// userId is tested first and always goes to the outer bean, even if it appears
				// inside an INFO element; the record fields below only reach the current item.
				balanceRecordBean.setRecordStatus(tagValue);
			}else if (inActualAmt) {
				balanceRecordBean.setActualAmt(tagValue);
			}else if (inAmount) {
				balanceRecordBean.setAmount(tagValue);
			}else if (inBalanceRecordId) {
				balanceRecordBean.setBalanceRecordId(tagValue);
			}else if (inFee) {
				balanceRecordBean.setFee(tagValue);
			}else if (inTime) {
				// The list's time element becomes the item's createTime, the same field the single
				// record reply fills from createTime.
				balanceRecordBean.setCreateTime(tagValue);
			}else if (inAccount) {
				balanceRecordBean.setAccount(tagValue);
			}else if (inTransType) {
				balanceRecordBean.setTransType(tagValue);
			}else if (inMsgExt) {
				balanceRecordListBean.setMsgExt(tagValue);
			}else if (inMisc) {
				balanceRecordListBean.setMisc(tagValue);
			}else if (inRespCode) {
				balanceRecordListBean.setRespCode(tagValue);
			}else if (inRespDesc) {
				balanceRecordListBean.setRespDesc(tagValue);
			}
		}else if(RequestTag.tagName.equals("customerInfoQueryEntity_tag"))
		{
			//查询客户基本信息
			if(inUserId){
				// The customer info reply stores everything on customerInfoBean. name arrives
				// through inCustomerName and is stored with setName; phoneNum and applyStatus are
				// tested last, after the common response fields.
				customerInfoBean.setUserId(tagValue);
			}else if (inMobile) {
				customerInfoBean.setMobile(tagValue);
			}else if (inBalance) {
				customerInfoBean.setBalance(tagValue);
			}else if (inTotalBalance) {
				customerInfoBean.setTotalBalance(tagValue);
			}else if (inFrozenBalance) {
				customerInfoBean.setFrozenBalance(tagValue);
			}else if (inBankCardCount) {
				customerInfoBean.setBankCardCount(tagValue);
			}else if (inStatus) {
				customerInfoBean.setStatus(tagValue);
			}else if (inPayPasswordStatus) {
				customerInfoBean.setPayPasswordStatus(tagValue);
			}else if (inCustomerName) {
				// inCustomerName here, rather than inName, keeps the customer name apart from the
				// name flag used by the auth and bank card kinds.
				customerInfoBean.setName(tagValue);
			}else if (inIdcardType) {
				customerInfoBean.setIdcardType(tagValue);
			}else if (inIdcardNum) {
				customerInfoBean.setIdcardNum(tagValue);
			}else if (inAddress) {
				customerInfoBean.setAddress(tagValue);
			} else if (inMsgExt) {
				customerInfoBean.setMsgExt(tagValue);
			}else if (inMisc) {
				customerInfoBean.setMisc(tagValue);
			}else if (inRespCode) {
				customerInfoBean.setRespCode(tagValue);
			}else if (inRespDesc) {
				customerInfoBean.setRespDesc(tagValue);
			} else if (inPhoneNum) {
				customerInfoBean.setPhoneNum(tagValue);
			} else if (inApplyStatus) {
				customerInfoBean.setApplyStatus(tagValue);
			}
		}else if(RequestTag.tagName.equals("transferRecordList_tag"))
		{
			//转账记录
			if(inUserId){
				// Transfer record list: userId and paging go to transferRecordListBean, and
				// per-transfer fields go to transferBean, the item created by the latest INFO
				// start. respCode and respDesc go to the outer bean here, whereas the single bank
				// transfer reply stores them on transferBean itself.
				transferRecordListBean.setUserId(tagValue);
			}else if(inPageSize){
				transferRecordListBean.setPageSize(tagValue);
			}else if (inPage) {
				transferRecordListBean.setPage(tagValue);
			}else if (inPageCount) {
				transferRecordListBean.setPageCount(tagValue);
			}else if (inInCardNo) {
				// Element names starting with in get flags named inIn, so the inCardNo element
				// raises inInCardNo; the doubled prefix keeps these apart from flags such as
				// inCardType, which belong to other elements.
				transferBean.setInCardNo(tagValue);
			}else if (inInName) {
				transferBean.setInName(tagValue);
			}else if (inInBankName) {
				transferBean.setInBankName(tagValue);
			}else if (inInBankType) {
				transferBean.setInBankType(tagValue);
			}else if (inInCardType) {
				transferBean.setInCardType(tagValue);
			}else if (inOutCardNo) {
				transferBean.setOutCardNo(tagValue);
			}else if (inOutName) {
				transferBean.setOutName(tagValue);
			}else if (inOutBankName) {
				transferBean.setOutBankName(tagValue);
			}else if (inOutBankType) {
				transferBean.setOutBankType(tagValue);
			}else if (inOutCardType) {
				transferBean.setOutCardType(tagValue);
			}else if (inFee) {
				transferBean.setFee(tagValue);
			}else if (inFeeType) {
				transferBean.setFeeType(tagValue);
			}else if (inTime) {
				transferBean.setTime(tagValue);
			}else if (inTransStatus) {
				transferBean.setTransStatus(tagValue);
			}else if (inTransFerRecord) {
				transferBean.setTransFerRecord(tagValue);
			}else if (inMsgExt) {
				transferRecordListBean.setMsgExt(tagValue);
			}else if (inMisc) {
				transferRecordListBean.setMisc(tagValue);
			}else if (inRespCode) {
				transferRecordListBean.setRespCode(tagValue);
			}else if (inRespDesc) {
				transferRecordListBean.setRespDesc(tagValue);
			}else if (inTransferDesc) {
				transferBean.setTransferDesc(tagValue);
			}else if (inInsertTime) {
				transferBean.setInsertTime(tagValue);
			}else if (inAmount) {
				transferBean.setAmount(tagValue);
			}
		}else if(RequestTag.tagName.equals("creditOrdereListEntity_tag"))
		{
			//查询信用卡订单列表
			if(inPageNum){
				// Credit order list: pageNum, pageSize, payType and orderCount go to the outer
				// creditOrderListBean; merchant and card fields go to creditOrderBean, the item
				// for the current INFO.
				creditOrderListBean.setPageNum(tagValue);
			}else if(inPageSize){
				creditOrderListBean.setPageSize(tagValue);
			}else if (inPayType) {
				creditOrderListBean.setPayType(tagValue);
			}else if (inOrderCount) {
				creditOrderListBean.setOrderCount(tagValue);
			}else if (inMerchantName) {
				// Here cardType raises the shared inCardType and bankName raises inBankName, so
				// both land on the current credit order item.
				creditOrderBean.setMerchantName(tagValue);
			}else if (inPayStatus) {
				creditOrderBean.setPayStatus(tagValue);
			}else if (inCardType) {
				creditOrderBean.setCardType(tagValue);
			}else if (inBankName) {
				creditOrderBean.setBankName(tagValue);
			}else if (inMerchantOrderId) {
				creditOrderBean.setMerchantOrderId(tagValue);
			}else if (inMerchantOrderTime) {
				creditOrderBean.setMerchantOrderTime(tagValue);
			}else if (inMerchantOrderAmt) {
				creditOrderBean.setMerchantOrderAmt(tagValue);
			}else if (inOrderDesc) {
				creditOrderBean.setOrderDesc(tagValue);
			}else if (inPan) {
				creditOrderBean.setPan(tagValue);
			}else if (inMsgExt) {
				creditOrderListBean.setMsgExt(tagValue);
			}else if (inMisc) {
				creditOrderListBean.setMisc(tagValue);
			}else if (inRespCode) {
				creditOrderListBean.setRespCode(tagValue);
			}else if (inRespDesc) {
				creditOrderListBean.setRespDesc(tagValue);
			}
		}else if(RequestTag.tagName.equals("msgInfoListEntity_tag"))
		{
			//查询消息列表
			if(inApplication){
				// Message list: application, userId and paging fields go to msgInfoListBean;
				// title, time and body go to msgInfoItem, the item opened by the latest INFO.
				msgInfoListBean.setApplication(tagValue);
			}else if(inUserId){
				msgInfoListBean.setUserId(tagValue);
			}else if (inPage) {
				msgInfoListBean.setPage(tagValue);
			}else if (inPageSize) {
				msgInfoListBean.setPageSize(tagValue);
			}else if (inPageCount) {
				msgInfoListBean.setPageCount(tagValue);
			}else if (inMsgTitle) {
				msgInfoItem.setMsgTitle(tagValue);
			}else if (inMsgTime) {
				msgInfoItem.setMsgTime(tagValue);
			}else if (inMsgInfo) {
				msgInfoItem.setMsgInfo(tagValue);
			}else if (inMsgExt) {
				msgInfoListBean.setMsgExt(tagValue);
			}else if (inMisc) {
				msgInfoListBean.setMisc(tagValue);
			}else if (inRespCode) {
				msgInfoListBean.setRespCode(tagValue);
			}else if (inRespDesc) {
				msgInfoListBean.setRespDesc(tagValue);
			}
		}else if(RequestTag.tagName.equals("QueryCategoryList_tag"))
		{
			//查询商品分类列表
			if(!inCategoryDesc)
			{
				// Category items get createTime, icon, id, name and status, with name reaching
				// setName through inCategoryName. The outer bean takes only respCode and respDesc,
				// and this kind has no msgExt or misc branch.
				if(inCreateTime){
					categoryItem.setCreateTime(tagValue);
				}else if (inIcon) {
					categoryItem.setIcon(tagValue);
				}else if (inId) {
					categoryItem.setId(tagValue);
				}else if (inCategoryName) {
					categoryItem.setName(tagValue);
				}else if (inStatus) {
					categoryItem.setStatus(tagValue);
				}else if (inRespCode) {
					// The response code and description are suppressed inside categoryDesc too,
					// since the whole chain sits under that guard.
					queryCategoryListBean.setRespCode(tagValue);
				}else if (inRespDesc) {
					queryCategoryListBean.setRespDesc(tagValue);
				}
			}
		}else if(RequestTag.tagName.equals("tradingRecordQuery_tag"))
		{
			//查询交易记录列表
			if(inUserId){
				// Trading record query: the outer bean takes userId, paging and the common fields,
				// and each record's order id, status, amount, type, create and pay time and
				// message go to tradingRecordBean, which every INFO start replaces.
				tradingRecordQueryBean.setUserId(tagValue);
			}else if(inPage){
				tradingRecordQueryBean.setPage(tagValue);
			}else if (inPageSize) {
				tradingRecordQueryBean.setPageSize(tagValue);
			}else if (inPageCount) {
				tradingRecordQueryBean.setPageCount(tagValue);
			}else if (inOrderId) {
				tradingRecordBean.setOrderId(tagValue);
			}else if (inStatus) {
				tradingRecordBean.setStatus(tagValue);
			}else if (inOrderAmt) {
				tradingRecordBean.setOrderAmt(tagValue);
			}else if (inOrderType) {
				tradingRecordBean.setOrderType(tagValue);
			}else if (inCreateTime) {
				tradingRecordBean.setCreateTime(tagValue);
			}else if (inPayTime) {
				tradingRecordBean.setPayTime(tagValue);
			}else if (inOrderMsg) {
				tradingRecordBean.setOrderMsg(tagValue);
			}else if (inMsgExt) {
				tradingRecordQueryBean.setMsgExt(tagValue);
			}else if (inMisc) {
				tradingRecordQueryBean.setMisc(tagValue);
			}else if (inRespCode) {
				tradingRecordQueryBean.setRespCode(tagValue);
			}else if (inRespDesc) {
				tradingRecordQueryBean.setRespDesc(tagValue);
			}
		}
		else if(RequestTag.tagName.equals("login_tag"))
		{
			//登录
			if(inMobile){
				// The login reply fills loginBean. Besides the register fields it stores
				// sessionId, withdrawRate1, upperFee, lowerFee, phoneNum and applyStatus.
				loginBean.setMobile(tagValue);
			}else if (inUserId) {
				loginBean.setUserId(tagValue);
			}else if (inUserName) {
				loginBean.setUserName(tagValue);
			}else if (inBalance) {
				loginBean.setBalance(tagValue);
			}else if (inTotalBalance) {
				loginBean.setTotalBalance(tagValue);
			}else if (inFrozenBalance) {
				loginBean.setFrozenBalance(tagValue);
			}else if (inRefundRate) {
				loginBean.setRefundRate(tagValue);
			}else if (inWithdrawRate) {
				loginBean.setWithdrawRate(tagValue);
			}else if (inTransferRate) {
				loginBean.setTransferRate(tagValue);
			}else if (inSessionId) {
				// withdrawRate1 has its own flag apart from inWithdrawRate. localName.equals
				// matches whole names, so the withdrawRate1 element never raises inWithdrawRate
				// and the two values stay separate.
				loginBean.setSessionId(tagValue);
			}else if (inWithdrawRate1) {
				loginBean.setWithdrawRate1(tagValue);
			}else if (inBankTransferRate) {
				loginBean.setBankTransferRate(tagValue);
			}else if (inBankCardCount) {
				loginBean.setBankCardCount(tagValue);
			}else if (inStatus) {
				loginBean.setStatus(tagValue);
			}else if (inPayPasswordStatus) {
				loginBean.setPayPasswordStatus(tagValue);
			}else if (inUpdateStatus) {
				loginBean.setUpdateStatus(tagValue);
			} else if (inMsgExt) {
				loginBean.setMsgExt(tagValue);
			}else if (inMisc) {
				loginBean.setMisc(tagValue);
			}else if (inRespCode) {
				loginBean.setRespCode(tagValue);
			}else if (inRespDesc) {
				loginBean.setRespDesc(tagValue);
			}else if (inUpperFee) {
				loginBean.setUpperFee(tagValue);
			}else if (inLowerFee) {
				loginBean.setLowerFee(tagValue);
			}else if (inPhoneNum) {
				loginBean.setPhoneNum(tagValue);
			}else if (inApplyStatus) {
				loginBean.setApplyStatus(tagValue);
			}
		}else if(RequestTag.tagName.equals("updataLoginPsw_tag"))
		{
			//修改登录密码
			if(inRespCode){
				// The login password update reply keeps only the response code and description.
				updateLoginPswBean.setRespCode(tagValue);
			}else if (inRespDesc) {
				updateLoginPswBean.setRespDesc(tagValue);
			}
		}else if(RequestTag.tagName.equals("updatePayPsw_tag"))
		{
			//修改支付密码
			if(inMsgExt){
				// The pay password update reply, like the set reply below, takes msgExt, misc,
				// respCode and respDesc into its own bean.
				updatePayPswBean.setMsgExt(tagValue);
			}else if (inMisc) {
				updatePayPswBean.setMisc(tagValue);
			}else if (inRespCode) {
				updatePayPswBean.setRespCode(tagValue);
			}else if (inRespDesc) {
				updatePayPswBean.setRespDesc(tagValue);
			}
		}else if(RequestTag.tagName.equals("setPayPsw_tag"))
		{
			//设置支付密码
			if(inMsgExt){
				setPayPswBean.setMsgExt(tagValue);
			}else if (inMisc) {
				setPayPswBean.setMisc(tagValue);
			}else if (inRespCode) {
				setPayPswBean.setRespCode(tagValue);
			}else if (inRespDesc) {
				setPayPswBean.setRespDesc(tagValue);
			}
		}else if(RequestTag.tagName.equals("userAuth_tag"))
		{
			//实名认证
			if(inUserId){
				// The real-name authentication reply stores name through the shared inName flag,
				// which the bank card list also raises for its name element.
				userAuthBean.setUserId(tagValue);
			}else if (inName) {
				userAuthBean.setName(tagValue);
			}else if (inIdcardType) {
				userAuthBean.setIdcardType(tagValue);
			}else if (inIdcardNum) {
				userAuthBean.setIdcardNum(tagValue);
			}else if (inStatus) {
				userAuthBean.setStatus(tagValue);
			}else if (inUpdateStatus) {
				userAuthBean.setUpdateStatus(tagValue);
			} else if (inMsgExt) {
				userAuthBean.setMsgExt(tagValue);
			}else if (inMisc) {
				userAuthBean.setMisc(tagValue);
			}else if (inRespCode) {
				userAuthBean.setRespCode(tagValue);
			}else if (inRespDesc) {
				userAuthBean.setRespDesc(tagValue);
			}
		}else if(RequestTag.tagName.equals("balanceTransfer_tag"))
		{
			//余额转账
			if(inBalance){
				// The balance transfer reply carries the resulting balance, total and frozen
				// amounts plus balanceRecordId, which is tested last; the withdraw reply below
				// reads the same fields.
				balanceTransferBean.setBalance(tagValue);
			}else if (inTotalBalance) {
				balanceTransferBean.setTotalBalance(tagValue);
			}else if (inFrozenBalance) {
				balanceTransferBean.setFrozenBalance(tagValue);
			}else if (inMsgExt) {
				balanceTransferBean.setMsgExt(tagValue);
			}else if (inMisc) {
				balanceTransferBean.setMisc(tagValue);
			}else if (inRespCode) {
				balanceTransferBean.setRespCode(tagValue);
			}else if (inRespDesc) {
				balanceTransferBean.setRespDesc(tagValue);
			}else if(inBalanceRecordId){
				balanceTransferBean.setBalanceRecordId(tagValue);
			}
		}else if(RequestTag.tagName.equals("FeeSetinfoentity_tag"))
		{
			//费率信息
			if(inMsgExt){
				// The fee settings reply stores feeDesc plus the common fields on feeSetInfoBean.
				feeSetInfoBean.setMsgExt(tagValue);
			}else if (inMisc) {
				feeSetInfoBean.setMisc(tagValue);
			}else if(inFeeDesc){
				feeSetInfoBean.setFeeDesc(tagValue);
			}else if(inRespDesc){
				feeSetInfoBean.setRespDesc(tagValue);
			}else if(inRespCode){
				feeSetInfoBean.setRespCode(tagValue);
			}
		}else if(RequestTag.tagName.equals("balanceWithdraw_tag"))
		{
			//余额提现
			if(inBalance){
				balanceWithdrawBean.setBalance(tagValue);
			}else if (inTotalBalance) {
				balanceWithdrawBean.setTotalBalance(tagValue);
			}else if (inFrozenBalance) {
				balanceWithdrawBean.setFrozenBalance(tagValue);
			}else if (inMsgExt) {
				balanceWithdrawBean.setMsgExt(tagValue);
			}else if (inMisc) {
				balanceWithdrawBean.setMisc(tagValue);
			}else if (inRespCode) {
				balanceWithdrawBean.setRespCode(tagValue);
			}else if (inRespDesc) {
				balanceWithdrawBean.setRespDesc(tagValue);
			}else if(inBalanceRecordId){
				balanceWithdrawBean.setBalanceRecordId(tagValue);
			}
		}else if(RequestTag.tagName.equals("createOrder_tag"))
		{
			//创建订单
			if(inUserId){
				// The create order reply stores the order as returned: user id, type, account,
				// price, quantity, amount, product, id, pay, order and refund status, time and
				// message, plus the common fields.
				createOrderBean.setUserId(tagValue);
			}else if (inOrderType) {
				createOrderBean.setOrderType(tagValue);
			}else if (inAccount) {
				createOrderBean.setAccount(tagValue);
			}else if (inPrice) {
				createOrderBean.setPrice(tagValue);
			}else if (inQuantity) {
				createOrderBean.setQuantity(tagValue);
			}else if (inOrderAmt) {
				createOrderBean.setOrderAmt(tagValue);
			}else if (inProduct) {
				createOrderBean.setProduct(tagValue);
			}else if (inOrderId) {
				createOrderBean.setOrderId(tagValue);
			}else if (inPayStatus) {
				createOrderBean.setPayStatus(tagValue);
			}else if (inStatus) {
				createOrderBean.setStatus(tagValue);
			}else if (inRefundStatus) {
				createOrderBean.setRefundStatus(tagValue);
			}else if (inOrderTime) {
				createOrderBean.setOrderTime(tagValue);
			}else if (inOrderMsg) {
				createOrderBean.setOrderMsg(tagValue);
			} else if (inMsgExt) {
				createOrderBean.setMsgExt(tagValue);
			}else if (inMisc) {
				createOrderBean.setMisc(tagValue);
			}else if (inRespCode) {
				createOrderBean.setRespCode(tagValue);
			}else if (inRespDesc) {
				createOrderBean.setRespDesc(tagValue);
			}
		}else if(RequestTag.tagName.equals("submitOrder_tag"))
		{
			//提交订单
			if(inOrderId){
				// The submit order reply keeps the order id and backOrderId alongside the common
				// fields.
				submitOrderBean.setOrderId(tagValue);
			}else if (inBackOrderId) {
				submitOrderBean.setBackOrderId(tagValue);
			} else if (inMsgExt) {
				submitOrderBean.setMsgExt(tagValue);
			}else if (inMisc) {
				submitOrderBean.setMisc(tagValue);
			}else if (inRespCode) {
				submitOrderBean.setRespCode(tagValue);
			}else if (inRespDesc) {
				submitOrderBean.setRespDesc(tagValue);
			}
		}else if(RequestTag.tagName.equals("orderUrge_tag"))
		{
			//订单催付
			if(inPayStatus){
				// orderUrge_tag fills orderUrgeBean, a different field from orderUrgeEntity, which
				// OrderUrgeEntity_tag fills. The two kinds differ in letter case and in whether
				// msgExt and misc are read.
				orderUrgeBean.setPayStatus(tagValue);
			}else if (inStatus) {
				orderUrgeBean.setStatus(tagValue);
			} else if (inRefundStatus) {
				orderUrgeBean.setRefundStatus(tagValue);
			} else if (inMsgExt) {
				orderUrgeBean.setMsgExt(tagValue);
			}else if (inMisc) {
				orderUrgeBean.setMisc(tagValue);
			}else if (inRespCode) {
				orderUrgeBean.setRespCode(tagValue);
			}else if (inRespDesc) {
				orderUrgeBean.setRespDesc(tagValue);
			}
		}else if(RequestTag.tagName.equals("orderCancel_tag"))
		{
			//取消订单
			if(inOrderAmt){
				// The order cancel reply records the order amount and refund fee with the order id
				// and statuses. It reads misc but has no msgExt branch.
				orderCancelBean.setOrderAmt(tagValue);
				
			}else if (inRefundFee) {
				orderCancelBean.setRefundFee(tagValue);
			}else if (inOrderId) {
				orderCancelBean.setOrderId(tagValue);
			}else if (inPayStatus) {
				orderCancelBean.setPayStatus(tagValue);
			}else if (inStatus) {
				orderCancelBean.setStatus(tagValue);
			}else if (inRefundStatus) {
				orderCancelBean.setRefundStatus(tagValue);
			}else if (inMisc) {
				orderCancelBean.setMisc(tagValue);
			}else if (inRespCode) {
				orderCancelBean.setRespCode(tagValue);
			}else if (inRespDesc) {
				orderCancelBean.setRespDesc(tagValue);
			}
		}else if(RequestTag.tagName.equals("orderList_tag"))
		{
			//订单列表
			if(inUserId){
				// The order list reply writes every field, paging and order alike, straight onto
				// orderListBean. This kind has no LIST or INFO handling, so repeated order fields
				// are passed to the same setters in document order.
				orderListBean.setUserId(tagValue);
			}else if(inPage){
				orderListBean.setPage(tagValue);
			}else if (inPageSize) {
				orderListBean.setPageSize(tagValue);
			}else if (inPageCount) {
				orderListBean.setPageCount(tagValue);
			}else if (inPayStatus) {
				orderListBean.setPayStatus(tagValue);
			}else if (inStatus) {
				orderListBean.setStatus(tagValue);
			}else if (inOrderId) {
				orderListBean.setOrderId(tagValue);
			}else if (inOrderType) {
				orderListBean.setOrderType(tagValue);
			}else if (inOrderAmt) {
				orderListBean.setOrderAmt(tagValue);
			} else if (inAccount) {
				orderListBean.setAccount(tagValue);
			}else if (inPrice) {
				orderListBean.setPrice(tagValue);
			}else if (inQuantity) {
				orderListBean.setQuantity(tagValue);
			}else if (inPayType) {
				orderListBean.setPayType(tagValue);
			}else if (inProduct) {
				orderListBean.setProduct(tagValue);
			}else if (inOrderMsg) {
				orderListBean.setOrderMsg(tagValue);
			}else if (inCreateTime) {
				orderListBean.setCreateTime(tagValue);
			}else if (inRefundFee) {
				orderListBean.setRefundFee(tagValue);
			}else if (inMsgExt) {
				orderListBean.setMsgExt(tagValue);
			}else if (inMisc) {
				orderListBean.setMisc(tagValue);
			}else if (inRespCode) {
				orderListBean.setRespCode(tagValue);
			}else if (inRespDesc) {
				orderListBean.setRespDesc(tagValue);
			}
		}else if(RequestTag.tagName.equals("bindBankCard_tag"))
		{
			//绑定银行卡
			if(inUserId){
				// The bind bank card reply stores user id, id card type and number, and
				// bankCardCount, plus the common fields.
				bindBankCardBean.setUserId(tagValue);
			}else if (inIdcardType) {
				bindBankCardBean.setIdcardType(tagValue);
			}else if (inIdcardNum) {
				bindBankCardBean.setIdcardNum(tagValue);
			}else if (inBankCardCount) {
				bindBankCardBean.setBankCardCount(tagValue);
			} else if (inMsgExt) {
				bindBankCardBean.setMsgExt(tagValue);
			}else if (inMisc) {
				bindBankCardBean.setMisc(tagValue);
			}else if (inRespCode) {
				bindBankCardBean.setRespCode(tagValue);
			}else if (inRespDesc) {
				bindBankCardBean.setRespDesc(tagValue);
			}
		}else if(RequestTag.tagName.equals("unBindBankCard_tag"))
		{
			//解绑银行卡
			if(inUserId){
				// The unbind reply stores user id and the bankCardCount it returns;
				// getUnBindBankCard exposes the bean.
				unBindBankCardBean.setUserId(tagValue);
			}else if (inBankCardCount) {
				unBindBankCardBean.setBankCardCount(tagValue);
			} else if (inMsgExt) {
				unBindBankCardBean.setMsgExt(tagValue);
			}else if (inMisc) {
				unBindBankCardBean.setMisc(tagValue);
			}else if (inRespCode) {
				unBindBankCardBean.setRespCode(tagValue);
			}else if (inRespDesc) {
				unBindBankCardBean.setRespDesc(tagValue);
			}
		}else if(RequestTag.tagName.equals("CheckCode_tag"))
		{
			//查看验证码
			if(inCodeType){
				// The verification code reply stores codeType, orderId, orderType and checkCode
				// plus the common fields on checkCodeBean.
				checkCodeBean.setCodeType(tagValue);
			}else if (inOrderId) {
				checkCodeBean.setOrderId(tagValue);
			} else if (inOrderType) {
				checkCodeBean.setOrderType(tagValue);
			} else if (inCheckCode) {
				checkCodeBean.setCheckCode(tagValue);
			} else if (inMsgExt) {
				checkCodeBean.setMsgExt(tagValue);
			}else if (inMisc) {
				checkCodeBean.setMisc(tagValue);
			}else if (inRespCode) {
				checkCodeBean.setRespCode(tagValue);
			}else if (inRespDesc) {
				checkCodeBean.setRespDesc(tagValue);
			}
		}else if(RequestTag.tagName.equals("Banktransfer_tag"))
		{
			//银行卡转账
			if(inRespCode){
				// Single bank transfer reply: the response fields are tested first and go to
				// transferBean itself. Compared with the list kind it reads transType, but has no
				// outCardType, transStatus, time or transferDesc branch.
				transferBean.setRespCode(tagValue);
			}else if(inRespDesc){
				transferBean.setRespDesc(tagValue);
			}else if (inInCardNo) {
				transferBean.setInCardNo(tagValue);
			}else if (inInName) {
				transferBean.setInName(tagValue);
			}else if (inInBankName) {
				transferBean.setInBankName(tagValue);
			}else if (inInBankType) {
				transferBean.setInBankType(tagValue);
			}else if (inInCardType) {
				transferBean.setInCardType(tagValue);
			}else if (inOutCardNo) {
				transferBean.setOutCardNo(tagValue);
			}else if (inOutName) {
				transferBean.setOutName(tagValue);
			}else if (inOutBankName) {
				transferBean.setOutBankName(tagValue);
			}else if (inOutBankType) {
				transferBean.setOutBankType(tagValue);
			}else if (inAmount) {
				transferBean.setAmount(tagValue);
			}else if (inFee) {
				transferBean.setFee(tagValue);
			}else if (inFeeType) {
				transferBean.setFeeType(tagValue);
			}else if (inTransType) {
				transferBean.setTransType(tagValue);
			}else if (inTransFerRecord) {
				transferBean.setTransFerRecord(tagValue);
			}else if(inInsertTime){
				transferBean.setInsertTime(tagValue);
			}
		}else if(RequestTag.tagName.equals("bankCardList_tag"))
		{
			//查询银行卡列表
			if(inUserId){
				// Bank card list: the outer bean gets userId, paging and the common fields; card
				// number, holder name, bank name and type, card type, mobile and time go to
				// bankCardItem for the current INFO.
				bankCardListBean.setUserId(tagValue);
			}else if (inPage) {
				bankCardListBean.setPage(tagValue);
			}else if (inPageSize) {
				bankCardListBean.setPageSize(tagValue);
			}else if (inPageCount) {
				bankCardListBean.setPageCount(tagValue);
			}else if (inBankCardNo) {
				bankCardItem.setBankCardNo(tagValue);
			}else if (inName) {
				bankCardItem.setName(tagValue);
			}else if (inBankName) {
				bankCardItem.setBankName(tagValue);
			}else if (inBankType) {
				bankCardItem.setBankType(tagValue);
			}else if (inBankCardType) {
				bankCardItem.setBankCardType(tagValue);
			}else if (inBankMobile) {
				bankCardItem.setBankMobile(tagValue);
			}else if (inTime) {
				bankCardItem.setTime(tagValue);
			}else if (inMsgExt) {
				bankCardListBean.setMsgExt(tagValue);
			}else if (inMisc) {
				bankCardListBean.setMisc(tagValue);
			}else if (inRespCode) {
				bankCardListBean.setRespCode(tagValue);
			}else if (inRespDesc) {
				bankCardListBean.setRespDesc(tagValue);
			}
		}else if(RequestTag.tagName.equals("cardBinbind_tag")){
			//卡BIN绑定
			if(inCardType){
				// The card BIN reply writes to the static cardBinInfo. bankName, bankType and
				// msgExt use the card BIN flags, while cardType uses the shared inCardType.
				cardBinInfo.setCardType(tagValue);
			}else if(inCardBinBankName){
				cardBinInfo.setBankName(tagValue);
			}else if(inCardBinBankType){
				cardBinInfo.setBankType(tagValue);
			}else if(inBindingFlag){
				cardBinInfo.setBindingFlag(tagValue);
			}else if(inCardBinMsgExt){
				cardBinInfo.setMsgExt(tagValue);
			}else if(inRespCode){
				cardBinInfo.setRespCode(tagValue);
			}else if (inRespDesc) {
				cardBinInfo.setRespDesc(tagValue);
			}
		}else if(inCardNumber){
			// Reached only when the request kind matches none of the branches above and a cardNo
			// element is open.
			noteHolder.setCardNo("cardNo");
		}
	}
	/**
	 * Returns the card pay session built from the cardPay_tag reply, or null before its HX element
	 * has opened on this instance.
	 */
	public com.talvevan.payment.PaymentSession getCardPay() {
		return this.paymentSession;
	}
	public OrderInfo2 getLogin() {
		return this.loginBean;
	}
	public OrderInfo getRegister() {
		return this.registerBean;
	}
	public VersionBean getApplyAgent() {
		return this.applyAgentBean;
	}

	public SettingsBean getApplyAgentQuery() {
		return this.applyAgentQueryBean;
	}
	public ShopInfoBean getAccountPay() {
		return this.accountPayBean; 
	}
	public ReviewBean getCheckPayPwd() {
		return this.checkPayPwdBean;
	}
	public PaymentBean getUpdateLoginPsw() {
		return this.updateLoginPswBean;
	}
	public CouponBean getUpdatePayPsw() {
		return this.updatePayPswBean;
	}
	public MerchantProfile getSetPayPsw() {
		return this.setPayPswBean;
	}
	/**
	 * Does nothing at the end of the document. Each list is attached when its LIST element closes,
	 * so a reply whose LIST never closes leaves the outer bean without a list.
	 */
	@Override
	public void endDocument() {
		
	}

	/**
	 * Lowers the flag of the element that closed, under the same request-kind dispatch as
	 * startElement, and for list kinds appends items and attaches lists. A flag left raised would
	 * keep claiming text in characters, so every flag a start branch raises needs a matching reset
	 * here for the same kind.
	 */
	@Override
	public void endElement(String uri,String localName,String name){
		// Only a null local name is replaced by the qualified name; the comparisons below then
		// work on whichever name results.
		if(localName==null)
			localName = name;
		if(RequestTag.tagName.equals("cardPay_tag")){
			if(localName.equals("sessionId")){
				inSessionId = false;
			}else if(localName.equals("userId")){
				inUserId = false;
			}else if(localName.equals("orderId")){
				inOrderId = false;
			}else if(localName.equals("amount")){
				inAmount = false;
			}else if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}
		}else if(RequestTag.tagName.equals("BalanceEnquiry")){
			// The balance enquiry end branch lowers the same flags its start branch raised,
			// including inBankNameBalance for bankName.
			if(localName.equals("accountNumber")){
				inAccountNumber=false;
			}else if(localName.equals("bankName")){
				inBankNameBalance=false;
			}else if(localName.equals("accountBalance")){
				inAccountBalance=false;
			}else if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}
		}else if(RequestTag.tagName.equals("ApplyAgentQuery_tag")){
			// The agent query end branch lowers only the five flags its start branch raises.
			if(localName.equals("applyStatus")){
				inApplyStatus=false;
			}else if(localName.equals("agentId")){
				inAgentId=false;
			}else if(localName.equals("inviteCode")){
				inInviteCode=false;
			}else if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}
		}else if(RequestTag.tagName.equals("ApplyAgent_tag")){
			if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}
		}else if(RequestTag.tagName.equals("PicUpload_tag")){
			if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}
		}else if(RequestTag.tagName.equals("payFrontNoteEntity_tag")){
			if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}
		}else if(RequestTag.tagName.equals("uerResetPayPwd_tag")){
			if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}
		}else if(RequestTag.tagName.equals("userResetPayPwdCheck_tag")){
			if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}
		}else if(RequestTag.tagName.equals("loginOut_tag")){
			if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}
		}else if(RequestTag.tagName.equals("resetLoginPsw_tag")){
			// For reset login password, misc and msgExt have to be lowered here, otherwise later
			// text would still be written into apiResponse's misc or msgExt.
			if(localName.equals("misc")){
				inMisc = false;
			}else if (localName.equals("msgExt")) {
				inMsgExt = false;
			} else if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}
		}else if(RequestTag.tagName.equals("OrderUrgeEntity_tag")){
			if(localName.equals("payStatus")){
				inPayStatus = false;
			}else if(localName.equals("status")){
				inStatus = false;
			}else if(localName.equals("refundStatus")){
				inRefundStatus = false;
			}else if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}
		}else if(RequestTag.tagName.equals("accountPayEntity_tag")){
			// Account pay lowers the same sixteen flags its start branch raises, one test per
			// element.
			if(localName.equals("orderId")){
				inOrderId = false;
			} else if(localName.equals("payStatus")){
				inPayStatus = false;
			}else if(localName.equals("status")){
				inStatus = false;
			}else if(localName.equals("refundStatus")){
				inRefundStatus = false;
			}else if(localName.equals("orderType")){
				inOrderType = false;
			}else if(localName.equals("orderAmt")){
				inOrderAmt = false;
			}else if(localName.equals("account")){
				inAccount = false;
			}else if(localName.equals("price")){
				inPrice = false;
			}else if(localName.equals("quantity")){
				inQuantity = false;
			}else if(localName.equals("payType")){
				inPayType = false;
			}else if(localName.equals("product")){
				inProduct = false;
			}else if(localName.equals("orderTime")){
				inOrderTime = false;
			}else if(localName.equals("msgExt")){
				inMsgExt = false;
			}else if(localName.equals("misc")){
				inMisc = false;
			}else if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}
		}else if(RequestTag.tagName.equals("orderInfoEntity_tag")){
			if(localName.equals("payStatus")){
				inPayStatus = false;
			} else if(localName.equals("orderId")){
				inOrderId = false;
			}else if(localName.equals("status")){
				inStatus = false;
			}else if(localName.equals("refundStatus")){
				inRefundStatus = false;
			}else if(localName.equals("orderType")){
				inOrderType = false;
			}else if(localName.equals("orderAmt")){
				inOrderAmt = false;
			}else if(localName.equals("account")){
				inAccount = false;
			}else if(localName.equals("price")){
				inPrice = false;
			}else if(localName.equals("quantity")){
				inQuantity = false;
			}else if(localName.equals("payType")){
				inPayType = false;
			}else if(localName.equals("product")){
				inProduct = false;
			}else if(localName.equals("orderMsg")){
				inOrderMsg = false;
			}else if(localName.equals("createTime")){
				inCreateTime = false;
			}else if(localName.equals("refundFee")){
				inRefundFee = false;
			}else if(localName.equals("msgExt")){
				inMsgExt = false;
			}else if(localName.equals("misc")){
				inMisc = false;
			}else if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}
		}else if(RequestTag.tagName.equals(Constants.configTag)){
			// The config end branch lowers inConfigFile when configFile closes, which stops the
			// appending in characters for that element.
			if(localName.equals("terminalVersionControl")){
				inTerminalVersionControl=false;
			}else if(localName.equals("configFile")){
				inConfigFile = false;
			}else if(localName.equals("configFileHash")){
				inConfigFileHash = false;
			}else if(localName.equals("sessionId")){
				inSessionId=false;
			}else if (localName.equals("msgExt")) {
				inMsgExt = false;
			}else if(localName.equals("misc")){
				inMisc=false;
			}else if (localName.equals("respCode")) {
				inRespCode = false;
			} else if (localName.equals("respDesc")) {
				inRespDesc = false;
			}
		}else if(RequestTag.tagName.equals("NFCPay")){
			// NFC pay lowers inBankNameBalance for bankName, matching its start branch, so a later
			// bankName in another kind is not routed to this reply's setter.
			if(localName.equals("accountNumber")){
				inAccountNumber=false;
			}else if(localName.equals("bankName")){
				inBankNameBalance=false;
			}else if(localName.equals("orderId")){
				inOrderId = false;
			}else if(localName.equals("transAmt")){
				inTransAmt = false;
			}else if(localName.equals("transTime")){
				inTransTime = false;
			}else if(localName.equals("transId")){
				inTransId = false;
			}else if(localName.equals("accountBalance")){
				inAccountBalance = false;
			}else if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}else if(localName.equals("userId")){
				inUserId = false;
			}else if(localName.equals("cardType")){
				inCardType = false;
			}else if(localName.equals("orderId")){
				inOrderId = false;
			}
		}else if(RequestTag.tagName.equals("queryBalanceRecord_tag")){
			// The single record reply lowers createTime's flag here, whereas the list kind lowers
			// inTime for its time element.
			if(localName.equals("balanceRecordId")){
				inBalanceRecordId = false;
			} else if(localName.equals("recordStatus")){
				inRecordStatus = false;
			}else if(localName.equals("actualAmt")){
				inActualAmt = false;
			}else if(localName.equals("amount")){
				inAmount = false;
			}else if(localName.equals("fee")){
				inFee = false;
			}else if(localName.equals("createTime")){
				inCreateTime = false;
			}else if(localName.equals("account")){
				inAccount = false;
			}else if(localName.equals("transType")){
				inTransType = false;
			}else if (localName.equals("msgExt")) {
				inMsgExt = false;
			}else if (localName.equals("misc")) {
				inMisc = false;
			}else if (localName.equals("respCode")) {
				inRespCode = false;
			}else if (localName.equals("respDesc")) {
				inRespDesc = false;
			}
		}else if(RequestTag.tagName.equals("customerInfoQueryEntity_tag")){
			if(localName.equals("userId")){
				inUserId = false;
			} else if(localName.equals("mobile")){
				inMobile = false;
			}else if(localName.equals("balance")){
				inBalance = false;
			}else if(localName.equals("totalBalance")){
				inTotalBalance = false;
			}else if(localName.equals("frozenBalance")){
				inFrozenBalance = false;
			}else if(localName.equals("bankCardCount")){
				inBankCardCount = false;
			}else if(localName.equals("status")){
				inStatus = false;
			}else if(localName.equals("payPasswordStatus")){
				inPayPasswordStatus = false;
			}else if(localName.equals("name")){
				// The customer name element lowers inCustomerName, the flag this kind raises for
				// name.
				inCustomerName = false;
			}else if(localName.equals("idcardType")){
				inIdcardType = false;
			}else if(localName.equals("idcardNum")){
				inIdcardNum = false;
			}else if(localName.equals("address")){
				inAddress = false;
			}else if(localName.equals("msgExt")){
				inMsgExt = false;
			}else if(localName.equals("misc")){
				inMisc = false;
			}else if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}else if(localName.equals("phoneNum")){
				inPhoneNum = false;
			}else if(localName.equals("applyStatus")){
				inApplyStatus = false;
			}
		}else if(RequestTag.tagName.equals("transferRecordList_tag")){
			// Transfer record list end branch: besides lowering field flags, it appends finished
			// items and attaches the list.
			if(localName.equals("userId")){
				inUserId = false;
			} else if(localName.equals("pageSize")){
				inPageSize = false;
			}else if(localName.equals("page")){
				inPage = false;
			}else if(localName.equals("pageCount")){
				inPageCount = false;
			}else if(localName.equals("LIST")){
				// Closing LIST hands the collected records to the outer bean; this is the only
				// point where the list is attached.
				transferRecordListBean.setList(transferRecords);
				inList = false;
			}else if(localName.equals("INFO")){
				// Closing INFO appends the current item. The next INFO start replaces
				// transferBean, so each list entry is a distinct object: two INFO elements yield
				// two items, and transferBean then points at the second.
				transferRecords.add(transferBean);
				inInfo = false;
			}else if(localName.equals("inCardNo")){
				inInCardNo = false;
			}else if(localName.equals("inName")){
				inInName = false;
			}else if(localName.equals("inBankName")){
				inInBankName = false;
			}else if(localName.equals("inBankType")){
				inInBankType = false;
			}else if(localName.equals("inCardType")){
				inInCardType = false;
			}else if(localName.equals("outCardNo")){
				inOutCardNo = false;
			}else if(localName.equals("outName")){
				inOutName = false;
			}else if(localName.equals("outBankName")){
				inOutBankName = false;
			}else if(localName.equals("outBankType")){
				inOutBankType = false;
			}else if(localName.equals("outCardType")){
				inOutCardType = false;
			}else if(localName.equals("fee")){
				inFee = false;
			}else if(localName.equals("feeType")){
				inFeeType = false;
			}else if(localName.equals("time")){
				inTime = false;
			}else if(localName.equals("transStatus")){
				inTransStatus = false;
			}else if(localName.equals("transFerRecord")){
				inTransFerRecord = false;
			}else if(localName.equals("msgExt")){
				inMsgExt = false;
			}else if(localName.equals("misc")){
				inMisc = false;
			}else if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}else if (localName.equals("transferDesc")) {
				inTransferDesc = false;
			}else if (localName.equals("insertTime")) {
				inInsertTime = false;
			}else if (localName.equals("amount")) {
				inAmount =false;
			}
		}else if(RequestTag.tagName.equals("checkPayPwdEntity_tag")){
			if(localName.equals("userId")){
				inUserId = false;
			} else if(localName.equals("payPassword")){
				inPayPassword = false;
			}else if(localName.equals("misc")){
				inMisc = false;
			}else if(localName.equals("msgExt")){
				inMsgExt = false;
			}else if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}
		}else if(RequestTag.tagName.equals("backInfo_tag")){
			if(localName.equals("userId")){
				inUserId = false;
			} else if(localName.equals("backMsg")){
				inBackMsg = false;
			}else if(localName.equals("misc")){
				inMisc = false;
			}else if(localName.equals("msgExt")){
				inMsgExt = false;
			}else if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}
		}else if(RequestTag.tagName.equals("balanceRecordList_tag")){
			// Balance record list end branch, with the same list and item handling as the transfer
			// record list.
			if(localName.equals("userId")){
				inUserId = false;
			} else if(localName.equals("page")){
				inPage = false;
			}else if(localName.equals("pageSize")){
				inPageSize = false;
			}else if(localName.equals("pageCount")){
				inPageCount = false;
			}else if(localName.equals("LIST")){
				// Attaches balanceRecords to the outer bean when the list closes.
				balanceRecordListBean.setList(balanceRecords);
				inList = false;
			}else if(localName.equals("INFO")){
				// Appends the current balance record item; the next INFO start makes a new one.
				balanceRecords.add(balanceRecordBean);
				inInfo = false;
			}else if(localName.equals("balanceRecordId")){
				inBalanceRecordId = false;
			}else if(localName.equals("recordStatus")){
				inRecordStatus = false;
			}else if(localName.equals("actualAmt")){
				inActualAmt = false;
			}else if(localName.equals("amount")){
				inAmount = false;
			}else if(localName.equals("fee")){
				inFee = false;
			}else if(localName.equals("time")){
				inTime = false;
			}else if(localName.equals("account")){
				inAccount = false;
			}else if(localName.equals("transType")){
				inTransType = false;
			}else if(localName.equals("msgExt")){
				inMsgExt = false;
			}else if(localName.equals("misc")){
				inMisc = false;
			}else if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}
		}else if(RequestTag.tagName.equals("creditOrdereListEntity_tag")){
			// Credit order list end branch, lowering its field flags and finishing items and the
			// list.
			if(localName.equals("pageNum")){
				inPageNum = false;
			} else if(localName.equals("pageSize")){
				inPageSize = false;
			}else if(localName.equals("payType")){
				inPayType = false;
			}else if(localName.equals("orderCount")){
				inOrderCount = false;
			}else if(localName.equals("LIST")){
				// Attaches creditOrders to the outer bean when LIST closes.
				creditOrderListBean.setList(creditOrders);
				inList = false;
			}else if(localName.equals("INFO")){
				// Appends the current credit order item on INFO close.
				creditOrders.add(creditOrderBean);
				inInfo = false;
			}else if(localName.equals("merchantName")){
				inMerchantName = false;
			}else if(localName.equals("payStatus")){
				inPayStatus = false;
			}else if(localName.equals("cardType")){
				inCardType = false;
			}else if(localName.equals("bankName")){
				inBankName = false;
			}else if(localName.equals("merchantOrderId")){
				inMerchantOrderId = false;
			}else if(localName.equals("merchantOrderTime")){
				inMerchantOrderTime = false;
			}else if(localName.equals("merchantOrderAmt")){
				inMerchantOrderAmt = false;
			}else if(localName.equals("orderDesc")){
				inOrderDesc = false;
			}else if(localName.equals("pan")){
				inPan = false;
			}else if(localName.equals("msgExt")){
				inMsgExt = false;
			}else if(localName.equals("misc")){
				inMisc = false;
			}else if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}
		}else if(RequestTag.tagName.equals("msgInfoListEntity_tag")){
			// Message list end branch, with the same list and item handling.
			if(localName.equals("application")){
				inApplication = false;
			} else if(localName.equals("userId")){
				inUserId = false;
			}else if(localName.equals("page")){
				inPage = false;
			}else if(localName.equals("pageSize")){
				inPageSize = false;
			}else if(localName.equals("pageCount")){
				inPageCount = false;
			}else if(localName.equals("LIST")){
				msgInfoListBean.setList(msgInfoList);
				inList = false;
			}else if(localName.equals("INFO")){
				// Appends msgInfoItem; a new one is created at the next INFO start.
				msgInfoList.add(msgInfoItem);
				inInfo = false;
			}else if(localName.equals("msgTitle")){
				inMsgTitle = false;
			}else if(localName.equals("msgTime")){
				inMsgTime = false;
			}else if(localName.equals("msgInfo")){
				inMsgInfo = false;
			}else if(localName.equals("msgExt")){
				inMsgExt = false;
			}else if(localName.equals("misc")){
				inMisc = false;
			}else if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}
		}else if(RequestTag.tagName.equals("QueryCategoryList_tag")){
			if(localName.equals("LIST")){
				// Attaches the collected categories to queryCategoryListBean.
				queryCategoryListBean.setList(categoryList);
				inList = false;
			}else if(localName.equals("INFO")){
				// Appends the current category item on INFO close.
				categoryList.add(categoryItem);
				inInfo = false;
			}else if(localName.equals("categoryDesc")){
				// Clearing inCategoryDesc re-enables writes to the category item for the rest of
				// the INFO element.
				inCategoryDesc = false;
			}else if(localName.equals("createTime")){
				inCreateTime = false;
			}else if(localName.equals("icon")){
				inIcon = false;
			}else if(localName.equals("id")){
				inId = false;
			}else if(localName.equals("name")){
				inCategoryName = false;
			}else if(localName.equals("status")){
				inStatus = false;
			}else if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}
		}else if(RequestTag.tagName.equals("tradingRecordQuery_tag")){
			// Trading record query end branch, with the same list and item handling.
			if(localName.equals("userId")){
				inUserId = false;
			} else if(localName.equals("page")){
				inPage = false;
			}else if(localName.equals("pageSize")){
				inPageSize = false;
			}else if(localName.equals("pageCount")){
				inPageCount = false;
			}else if(localName.equals("LIST")){
				// Attaches tradingRecords to the outer bean.
				tradingRecordQueryBean.setList(tradingRecords);
				inList = false;
			}else if(localName.equals("INFO")){
				// Appends the current trading record on INFO close.
				tradingRecords.add(tradingRecordBean);
				inInfo = false;
			}else if(localName.equals("orderId")){
				inOrderId = false;
			}else if(localName.equals("status")){
				inStatus = false;
			}else if(localName.equals("orderAmt")){
				inOrderAmt = false;
			}else if(localName.equals("orderType")){
				inOrderType = false;
			}else if(localName.equals("createTime")){
				inCreateTime = false;
			}else if(localName.equals("payTime")){
				inPayTime = false;
			}else if(localName.equals("orderMsg")){
				inOrderMsg = false;
			}else if (localName.equals("msgExt")) {
				inMsgExt = false;
			}else if(localName.equals("misc")){
				inMisc = false;
			}else if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}
		}else if(RequestTag.tagName.equals("register_tag")){
			// The register end branch lowers its eighteen flags; it has no case for the extra
			// login elements, matching its start branch.
			if(localName.equals("mobile")){
				inMobile = false;
			} else if(localName.equals("userId")){
				inUserId = false;
			}else if(localName.equals("userName")){
				inUserName = false;
			}else if(localName.equals("balance")){
				inBalance = false;
			}else if(localName.equals("totalBalance")){
				inTotalBalance = false;
			}else if(localName.equals("frozenBalance")){
				inFrozenBalance = false;
			}else if(localName.equals("refundRate")){
				inRefundRate = false;
			}else if(localName.equals("withdrawRate")){
				inWithdrawRate = false;
			}else if(localName.equals("transferRate")){
				inTransferRate = false;
			}else if(localName.equals("bankTransferRate")){
				inBankTransferRate = false;
			}else if(localName.equals("bankCardCount")){
				inBankCardCount = false;
			}else if(localName.equals("status")){
				inStatus = false;
			}else if(localName.equals("payPasswordStatus")){
				inPayPasswordStatus = false;
			}else if(localName.equals("updateStatus")){
				inUpdateStatus = false;
			}else if(localName.equals("msgExt")){
				inMsgExt = false;
			}else if(localName.equals("misc")){
				inMisc = false;
			}else if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}
		}else if(RequestTag.tagName.equals("login_tag")){
			// The login end branch also lowers withdrawRate1, sessionId, upperFee, lowerFee,
			// phoneNum and applyStatus, matching the flags its start branch raises.
			if(localName.equals("mobile")){
				inMobile = false;
			} else if(localName.equals("userId")){
				inUserId = false;
			}else if(localName.equals("userName")){
				inUserName = false;
			}else if(localName.equals("balance")){
				inBalance = false;
			}else if(localName.equals("totalBalance")){
				inTotalBalance = false;
			}else if(localName.equals("withdrawRate1")){
				inWithdrawRate1 = false;
			}else if(localName.equals("frozenBalance")){
				inFrozenBalance = false;
			}else if(localName.equals("refundRate")){
				inRefundRate = false;
			}else if(localName.equals("withdrawRate")){
				inWithdrawRate = false;
			}else if(localName.equals("transferRate")){
				inTransferRate = false;
			}else if(localName.equals("bankTransferRate")){
				inBankTransferRate = false;
			}else if(localName.equals("bankCardCount")){
				inBankCardCount = false;
			}else if (localName.equals("sessionId")) {
				inSessionId = false;
			}else if(localName.equals("status")){
				inStatus = false;
			}else if(localName.equals("payPasswordStatus")){
				inPayPasswordStatus = false;
			}else if(localName.equals("updateStatus")){
				inUpdateStatus = false;
			}else if(localName.equals("msgExt")){
				inMsgExt = false;
			}else if(localName.equals("misc")){
				inMisc = false;
			}else if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			} else if (localName.equals("upperFee")) {
				inUpperFee = false;
			} else if (localName.equals("lowerFee")) {
				inLowerFee = false;
			} else if (localName.equals("phoneNum")) {
				inPhoneNum = false;
			} else if (localName.equals("applyStatus")) {
				inApplyStatus = false;
			}
		}else if(RequestTag.tagName.equals("updataLoginPsw_tag")){
			if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}
		}else if(RequestTag.tagName.equals("updatePayPsw_tag")){
			if(localName.equals("msgExt")){
				inMsgExt = false;
			}else if(localName.equals("misc")){
				inMisc = false;
			}else if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}
		}else if(RequestTag.tagName.equals("setPayPsw_tag")){
			if(localName.equals("msgExt")){
				inMsgExt = false;
			}else if(localName.equals("misc")){
				inMisc = false;
			}else if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}
		}else if(RequestTag.tagName.equals("userAuth_tag")){
			// userAuth lowers inName for name, the same flag the bank card list uses.
			if(localName.equals("userId")){
				inUserId = false;
			} else if(localName.equals("name")){
				inName = false;
			}else if(localName.equals("idcardType")){
				inIdcardType = false;
			}else if(localName.equals("idcardNum")){
				inIdcardNum = false;
			}else if(localName.equals("status")){
				inStatus = false;
			}else if(localName.equals("updateStatus")){
				inUpdateStatus = false;
			}else if(localName.equals("msgExt")){
				inMsgExt = false;
			}else if(localName.equals("misc")){
				inMisc = false;
			}else if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}
		}else if(RequestTag.tagName.equals("balanceTransfer_tag")){
			// The balance transfer end branch lowers the balance flags and inBalanceRecordId.
			if(localName.equals("balance")){
				inBalance = false;
			}else if(localName.equals("totalBalance")){
				inTotalBalance = false;
			}else if(localName.equals("frozenBalance")){
				inFrozenBalance = false;
			}else if(localName.equals("msgExt")){
				inMsgExt = false;
			}else if(localName.equals("misc")){
				inMisc = false;
			}else if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}else if(localName.equals("balanceRecordId")){
				inBalanceRecordId = false;
			}
		}else if(RequestTag.tagName.equals("balanceWithdraw_tag")){
			if(localName.equals("balance")){
				inBalance = false;
			}else if(localName.equals("totalBalance")){
				inTotalBalance = false;
			}else if(localName.equals("frozenBalance")){
				inFrozenBalance = false;
			}else if(localName.equals("msgExt")){
				inMsgExt = false;
			} else if(localName.equals("misc")){
				inMisc = false;
			}else if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}else if(localName.equals("balanceRecordId")){
				inBalanceRecordId = false;
			}
		}else if(RequestTag.tagName.equals("createOrder_tag")){
			// The create order end branch lowers the same flags its start branch raises.
			if(localName.equals("userId")){
				inUserId = false;
			} else if(localName.equals("orderType")){
				inOrderType = false;
			}else if(localName.equals("account")){
				inAccount = false;
			}else if(localName.equals("price")){
				inPrice = false;
			}else if(localName.equals("quantity")){
				inQuantity = false;
			}else if(localName.equals("orderAmt")){
				inOrderAmt = false;
			}else if(localName.equals("product")){
				inProduct = false;
			}else if(localName.equals("orderId")){
				inOrderId = false;
			}else if(localName.equals("payStatus")){
				inPayStatus = false;
			}else if(localName.equals("status")){
				inStatus = false;
			}else if(localName.equals("refundStatus")){
				inRefundStatus = false;
			}else if(localName.equals("orderTime")){
				inOrderTime = false;
			}else if(localName.equals("orderMsg")){
				inOrderMsg = false;
			}else if (localName.equals("msgExt")) {
				inMsgExt = false;
			}else if(localName.equals("misc")){
				inMisc = false;
			}else if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}
		}else if(RequestTag.tagName.equals("submitOrder_tag")){
			if(localName.equals("orderId")){
				inOrderId = false;
			} else if(localName.equals("backOrderId")){
				inBackOrderId = false;
			}else if (localName.equals("msgExt")) {
				inMsgExt = false;
			}else if(localName.equals("misc")){
				inMisc = false;
			}else if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}
		}else if(RequestTag.tagName.equals("orderUrge_tag")){
			if(localName.equals("payStatus")){
				inPayStatus = false;
			}else if(localName.equals("status")){
				inStatus = false;
			}else if(localName.equals("refundStatus")){
				inRefundStatus = false;
			}else if(localName.equals("msgExt")){
				inMsgExt = false;
			}else if(localName.equals("misc")){
				inMisc = false;
			}else if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}
		}else if(RequestTag.tagName.equals("orderCancel_tag")){
			// The order cancel end branch lowers misc but has no msgExt case, matching its start
			// branch.
			if(localName.equals("orderAmt")){
				inOrderAmt = false;
			}else if(localName.equals("refundFee")){
				inRefundFee = false;
			}else if(localName.equals("orderId")){
				inOrderId = false;
			}else if(localName.equals("payStatus")){
				inPayStatus = false;
			}else if(localName.equals("status")){
				inStatus = false;
			}else if(localName.equals("refundStatus")){
				inRefundStatus = false;
			}else if(localName.equals("misc")){
				inMisc = false;
			}else if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}
		}else if(RequestTag.tagName.equals("orderList_tag")){
			// The order list end branch lowers field flags only, with no LIST or INFO handling.
			if(localName.equals("userId")){
				inUserId = false;
			} else if(localName.equals("page")){
				inPage = false;
			}else if(localName.equals("pageSize")){
				inPageSize = false;
			}else if(localName.equals("pageCount")){
				inPageCount = false;
			}else if(localName.equals("payStatus")){
				inPayStatus = false;
			}else if(localName.equals("status")){
				inStatus = false;
			}else if(localName.equals("orderId")){
				inOrderId = false;
			}else if(localName.equals("orderType")){
				inOrderType = false;
			}else if(localName.equals("orderAmt")){
				inOrderAmt = false;
			}else if(localName.equals("account")){
				inAccount = false;
			}else if(localName.equals("price")){
				inPrice = false;
			}else if(localName.equals("quantity")){
				inQuantity = false;
			}else if(localName.equals("payType")){
				inPayType = false;
			}else if(localName.equals("product")){
				inProduct = false;
			}else if(localName.equals("orderMsg")){
				inOrderMsg = false;
			}else if(localName.equals("createTime")){
				inCreateTime = false;
			}else if(localName.equals("refundFee")){
				inRefundFee = false;
			}else if (localName.equals("msgExt")) {
				inMsgExt = false;
			}else if(localName.equals("misc")){
				inMisc = false;
			}else if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}
		}else if(RequestTag.tagName.equals("bindBankCard_tag")){
			// The bind bank card end branch lowers its eight flags.
			if(localName.equals("userId")){
				inUserId = false;
			} else if(localName.equals("idcardType")){
				inIdcardType = false;
			}else if(localName.equals("idcardNum")){
				inIdcardNum = false;
			}else if(localName.equals("bankCardCount")){
				inBankCardCount = false;
			}else if (localName.equals("msgExt")) {
				inMsgExt = false;
			}else if(localName.equals("misc")){
				inMisc = false;
			}else if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}
		}else if(RequestTag.tagName.equals("unBindBankCard_tag")){
			if(localName.equals("userId")){
				inUserId = false;
			} else if(localName.equals("bankCardCount")){
				inBankCardCount = false;
			}else if (localName.equals("msgExt")) {
				inMsgExt = false;
			}else if(localName.equals("misc")){
				inMisc = false;
			}else if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}
		}else if(RequestTag.tagName.equals("Banktransfer_tag")){
			// The single bank transfer end branch lowers the same flags its start branch raises.
			if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}else if(localName.equals("inCardNo")){
				inInCardNo = false;
			}else if(localName.equals("inName")){
				inInName = false;
			}else if(localName.equals("inBankName")){
				inInBankName = false;
			}else if(localName.equals("inBankType")){
				inInBankType = false;
			}else if(localName.equals("inCardType")){
				inInCardType = false;
			}else if(localName.equals("outCardNo")){
				inOutCardNo = false;
			}else if(localName.equals("outName")){
				inOutName = false;
			}else if(localName.equals("outBankName")){
				inOutBankName = false;
			}else if(localName.equals("outBankType")){
				inOutBankType = false;
			}else if(localName.equals("amount")){
				inAmount = false;
			}else if(localName.equals("fee")){
				inFee = false;
			}else if(localName.equals("feeType")){
				inFeeType = false;
			}else if(localName.equals("transType")){
				inTransType = false;
			}else if(localName.equals("transFerRecord")){
				inTransFerRecord = false;
			}else if(localName.equals("insertTime")){
				inInsertTime = false;
			}
		}else if(RequestTag.tagName.equals("FeeSetinfoentity_tag")){
			// The fee settings end branch lowers inFeeDesc and the common flags.
			if (localName.equals("misc")) {
				inMisc = false;
			}else if (localName.equals("feeDesc")) {
				inFeeDesc = false;
			} else if (localName.equals("msgExt")) {
				inMsgExt = false;
			} else if (localName.equals("respCode")) {
				inRespCode = false;
			} else if (localName.equals("respDesc")) {
				inRespDesc = false;
			}
		}else if(RequestTag.tagName.equals("CheckCode_tag")){
			// The verification code end branch lowers its eight flags.
			if(localName.equals("codeType")){
				inCodeType = false;
			}else if(localName.equals("orderId")){
				inOrderId = false;
			}else if(localName.equals("orderType")){
				inOrderType = false;
			}else if(localName.equals("checkCode")){
				inCheckCode = false;
			}else if(localName.equals("msgExt")){
				inMsgExt = false;
			}else if(localName.equals("misc")){
				inMisc = false;
			}else if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}
		}else if(RequestTag.tagName.equals("bankCardList_tag")){
			// Bank card list end branch, with the same list and item handling as the other list
			// kinds.
			if(localName.equals("userId")){
				inUserId = false;
			} else if(localName.equals("page")){
				inPage = false;
			}else if(localName.equals("pageSize")){
				inPageSize = false;
			}else if(localName.equals("pageCount")){
				inPageCount = false;
			}else if(localName.equals("LIST")){
				// Attaches bankCardItems to bankCardListBean when LIST closes.
				bankCardListBean.setList(bankCardItems);
				inList = false;
			}else if(localName.equals("INFO")){
				// Appends the current bank card item on INFO close.
				bankCardItems.add(bankCardItem);
				inInfo = false;
			}else if(localName.equals("bankCardNo")){
				inBankCardNo = false;
			}else if(localName.equals("name")){
				inName = false;
			}else if(localName.equals("bankName")){
				inBankName = false;
			}else if(localName.equals("bankType")){
				inBankType = false;
			}else if(localName.equals("bankCardType")){
				inBankCardType = false;
			}else if(localName.equals("bankMobile")){
				inBankMobile = false;
			}else if(localName.equals("time")){
				inTime = false;
			}else if(localName.equals("msgExt")){
				inMsgExt = false;
			}else if(localName.equals("misc")){
				inMisc = false;
			}else if(localName.equals("respCode")){
				inRespCode = false;
			}else if(localName.equals("respDesc")){
				inRespDesc = false;
			}
		}else if(localName.equals("cardNo")){
			// Reached only when the request kind matched no branch above, mirroring the cardNo
			// test in startElement.
			inCardNumber = false;
		}
		// A separate if rather than part of the chain above, so it is tested for every closing
		// element. It only acts for the card BIN kind, which the chain above does not list.
		if(RequestTag.tagName.equals("cardBinbind_tag")){
			if(localName.equals("cardType")){
				// cardType lowers the shared inCardType; the other elements lower the card BIN
				// flags raised in startElement.
				inCardType = false;
			}else if(localName.equals("bankName")){
				inCardBinBankName = false;
			}else if(localName.equals("bankType")){
				inCardBinBankType = false;
			}else if(localName.equals("bindingFlag")){
				inBindingFlag = false;
			}else if(localName.equals("msgExt")){
				inCardBinMsgExt = false;
			}else if(localName.equals("respCode")){
				inRespCode = false;
			}else if (localName.equals("respDesc")) {
				inRespDesc = false;
			}
		}
	}
	/**
	 * Returns the trading record result, whose list is attached when LIST closes, so read it only
	 * after the parse has finished.
	 */
	public ItemListBean getTradingRecordQuery() {
		return this.tradingRecordQueryBean;
	}

	/**
	 * Returns the bank card list result, with its list attached once LIST has closed.
	 */
	public SearchResultBean getBankCardList() {
		return this.bankCardListBean;
	}

	/**
	 * Returns balanceRecordBean: the single record after a queryBalanceRecord_tag parse, or the
	 * last list item after a balanceRecordList_tag parse.
	 */
	public EmvTags getBalanceRecord() {
		return this.balanceRecordBean;
	}

	/**
	 * Returns the outer balance record list result.
	 */
	public CartBean getBalanceRecordList() {
		return this.balanceRecordListBean;
	}

	/**
	 * Returns transferBean: the bank transfer result, or the last transfer record item after a
	 * list parse.
	 */
	public ProductDetailBean getBankTransfer() {
		return this.transferBean;
	}

	/**
	 * Returns the outer transfer record list result.
	 */
	public CommentBean getTransferRecordList() {
		return this.transferRecordListBean;
	}

	/**
	 * Returns the outer message list result, holding the list attached when LIST closed.
	 */
	public TransactionRecord getMsgInfoList() {
		return this.msgInfoListBean;
	}

	/**
	 * Returns the real-name authentication result.
	 */
	public UserProfileBean getUserAuth() {
		return this.userAuthBean;
	}

	/**
	 * Returns the pay front note result, which holds only respCode and respDesc.
	 */
	public KeyValuePair getPayFrontNote() {
		return this.payFrontNoteBean;
	}


	
	/**
	 * Creates the request kind's result bean when HX opens, starts a new list at LIST and a new
	 * item at INFO, and raises the flag for each recognised field so characters knows where text
	 * goes. Elements not listed for the current kind, including wrapper elements, change nothing.
	 */
	@Override
	public void startElement(String uri, String localName,String name,
			Attributes atts) {
		//到该标签时初始化数据
		if(localName==null)
				localName = name;
		// The kind is read from static RequestTag.tagName on every call, so it must be set before
		// parsing and stay fixed until the document ends.
		if(RequestTag.tagName.equals("cardPay_tag")){
			if(localName.equals(hxTag)){
				// A new bean on each HX means a reply with two HX elements keeps only the fields
				// that follow the second.
				paymentSession=new com.talvevan.payment.PaymentSession();
			}else if(localName.equals("sessionId")){
				inSessionId = true;
			}else if(localName.equals("userId")){
				inUserId = true;
			}else if(localName.equals("orderId")){
				inOrderId = true;
			}else if(localName.equals("amount")){
				inAmount = true;
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}
		}else if(RequestTag.tagName.equals("BalanceEnquiry")){
			if(localName.equals(hxTag)){
				// Creates noticeBean, the balance enquiry result that characters fills.
				noticeBean=new NoticeBean();
			}else if(localName.equals("accountNumber")){
				inAccountNumber=true;
			}else if(localName.equals("bankName")){
				inBankNameBalance=true;
			}else if(localName.equals("accountBalance")){
				inAccountBalance=true;
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}
		}else if(RequestTag.tagName.equals("ApplyAgentQuery_tag")){
			if(localName.equals(hxTag)){
				applyAgentQueryBean=new SettingsBean();
			}else if(localName.equals("applyStatus")){
				inApplyStatus=true;
			}else if(localName.equals("agentId")){
				inAgentId=true;
			}else if(localName.equals("inviteCode")){
				inInviteCode=true;
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}
		}else if(RequestTag.tagName.equals("ApplyAgent_tag")){
			if(localName.equals(hxTag)){
				applyAgentBean=new VersionBean();
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}
		}else if(RequestTag.tagName.equals("PicUpload_tag")){
			if(localName.equals(hxTag)){
				picUploadBean=new LoginInfo();
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}
		}else if(RequestTag.tagName.equals("payFrontNoteEntity_tag")){
			if(localName.equals(hxTag)){
				payFrontNoteBean=new KeyValuePair();
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}
		}else if(RequestTag.tagName.equals("uerResetPayPwd_tag")){
			if(localName.equals(hxTag)){
				resetPayPwdBean=new LoginBean();
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}
		}else if(RequestTag.tagName.equals("userResetPayPwdCheck_tag")){
			if(localName.equals(hxTag)){
				userResetPayPwdCheckBean=new TokenBean();
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}
		}else if(RequestTag.tagName.equals("loginOut_tag")){
			if(localName.equals(hxTag)){
				loginOutBean=new CardInfo();
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}
		}else if(RequestTag.tagName.equals("NFCPay")){
			if(localName.equals(hxTag)){
				// Creates nfcPayBean; bankName raises inBankNameBalance, the same flag as the
				// balance enquiry.
				nfcPayBean=new CardDetails();
			}else if(localName.equals("accountNumber")){
				inAccountNumber=true;
			}else if(localName.equals("orderId")){
				inOrderId=true;
			}else if(localName.equals("transAmt")){
				inTransAmt=true;
			}else if(localName.equals("transTime")){
				inTransTime=true;
			}else if(localName.equals("transId")){
				inTransId=true;
			}else if(localName.equals("bankName")){
				inBankNameBalance=true;
			}else if(localName.equals("accountBalance")){
				inAccountBalance=true;
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}else if(localName.equals("userId")){
				inUserId=true;
			}else if(localName.equals("cardType")){
				inCardType=true;
			}else if(localName.equals("orderId")){
				inOrderId=true;
			}
		}else if(RequestTag.tagName.equals("resetLoginPsw_tag")){
			if(localName.equals(hxTag)){
				// Creates apiResponse, the public reset login password result.
				apiResponse=new ApiResponse();
			}else if(localName.equals("misc")){
				inMisc = true;
			}else if (localName.equals("msgExt")) {
				inMsgExt = true;
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}
		}else if(RequestTag.tagName.equals("OrderUrgeEntity_tag")){
			if(localName.equals(hxTag)){
				orderUrgeEntity=new NotifyInfo();
			}else if(localName.equals("payStatus")){
				inPayStatus = true;
			}else if(localName.equals("status")){
				inStatus = true;
			}else if(localName.equals("refundStatus")){
				inRefundStatus = true;
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}
		}else if(RequestTag.tagName.equals("backInfo_tag")){
			if(localName.equals(hxTag)){
				backInfoBean=new CategoryBean();
			}else if(localName.equals("userId")){
				inUserId = true;
			}else if(localName.equals("backMsg")){
				inBackMsg = true;
			}else if(localName.equals("misc")){
				inMisc = true;
			}else if (localName.equals("msgExt")) {
				inMsgExt = true;
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}
		}else if(RequestTag.tagName.equals("checkPayPwdEntity_tag")){
			if(localName.equals(hxTag)){
				checkPayPwdBean=new ReviewBean();
			}else if(localName.equals("userId")){
				inUserId = true;
			}else if(localName.equals("payPassword")){
				inPayPassword = true;
			}else if(localName.equals("misc")){
				inMisc = true;
			}else if (localName.equals("msgExt")) {
				inMsgExt = true;
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}
		}else if(RequestTag.tagName.equals("accountPayEntity_tag")){
			if(localName.equals(hxTag)){
				// Creates accountPayBean; the fields below raise the flags characters reads for
				// this kind.
				accountPayBean=new ShopInfoBean();
			}else if (localName.equals("orderId")){ 
				inOrderId = true;
			}  else if(localName.equals("payStatus")){
				inPayStatus = true;
			}else if(localName.equals("status")){
				inStatus = true;
			}else if(localName.equals("refundStatus")){
				inRefundStatus = true;
			}else if(localName.equals("orderType")){
				inOrderType = true;
			}else if(localName.equals("orderAmt")){
				inOrderAmt = true;
			}else if(localName.equals("account")){
				inAccount = true;
			}else if(localName.equals("price")){
				inPrice = true;
			}else if(localName.equals("quantity")){
				inQuantity = true;
			}else if(localName.equals("payType")){
				inPayType = true;
			}else if(localName.equals("product")){
				inProduct = true;
			}else if(localName.equals("orderTime")){
				inOrderTime = true;
			}else if(localName.equals("msgExt")){
				inMsgExt = true;
			}else if(localName.equals("misc")){
				inMisc = true;
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}
		}else if(RequestTag.tagName.equals("orderInfoEntity_tag")){
			if(localName.equals(hxTag)){
				orderInfoBean=new BankTransferInfo();
			}else if (localName.equals("orderId")){ 
				inOrderId = true;
			}  else if(localName.equals("payStatus")){
				inPayStatus = true;
			}else if(localName.equals("status")){
				inStatus = true;
			}else if(localName.equals("refundStatus")){
				inRefundStatus = true;
			}else if(localName.equals("orderType")){
				inOrderType = true;
			}else if(localName.equals("orderAmt")){
				inOrderAmt = true;
			}else if(localName.equals("account")){
				inAccount = true;
			}else if(localName.equals("price")){
				inPrice = true;
			}else if(localName.equals("quantity")){
				inQuantity = true;
			}else if(localName.equals("payType")){
				inPayType = true;
			}else if(localName.equals("product")){
				inProduct = true;
			}else if(localName.equals("orderMsg")){
				inOrderMsg = true;
			}else if(localName.equals("createTime")){
				inCreateTime = true;
			}else if(localName.equals("refundFee")){
				inRefundFee = true;
			}else if(localName.equals("msgExt")){
				inMsgExt = true;
			}else if(localName.equals("misc")){
				inMisc = true;
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}
		}else if(RequestTag.tagName.equals("queryBalanceRecord_tag")){
			if(localName.equals(hxTag)){
				// Creates the single balance record bean in balanceRecordBean, the field the list
				// kind also uses for its current item.
				balanceRecordBean=new EmvTags();
			}else if (localName.equals("balanceRecordId")){ 
				inBalanceRecordId = true;
			}  else if(localName.equals("recordStatus")){
				inRecordStatus = true;
			}else if(localName.equals("actualAmt")){
				inActualAmt = true;
			}else if(localName.equals("amount")){
				inAmount = true;
			}else if(localName.equals("fee")){
				inFee = true;
			}else if(localName.equals("createTime")){
				inCreateTime = true;
			}else if(localName.equals("account")){
				inAccount = true;
			}else if(localName.equals("transType")){
				inTransType = true;
			}else if(localName.equals("msgExt")){
				inMsgExt = true;
			}else if(localName.equals("misc")){
				inMisc = true;
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}
		}else if(RequestTag.tagName.equals("customerInfoQueryEntity_tag")){
			if(localName.equals(hxTag)){
				// Creates customerInfoBean; name raises inCustomerName for this kind.
				customerInfoBean=new AccountBean();
			}else if (localName.equals("userId")){ 
				inUserId = true;
			}  else if(localName.equals("mobile")){
				inMobile = true;
			}else if(localName.equals("balance")){
				inBalance = true;
			}else if(localName.equals("totalBalance")){
				inTotalBalance = true;
			}else if(localName.equals("frozenBalance")){
				inFrozenBalance = true;
			}else if(localName.equals("bankCardCount")){
				inBankCardCount = true;
			}else if(localName.equals("status")){
				inStatus = true;
			}else if(localName.equals("payPasswordStatus")){
				inPayPasswordStatus = true;
			}else if(localName.equals("name")){
				inCustomerName = true;
			}else if(localName.equals("idcardType")){
				inIdcardType = true;
			}else if(localName.equals("idcardNum")){
				inIdcardNum = true;
			}else if(localName.equals("address")){
				inAddress = true;
			}else if(localName.equals("msgExt")){
				inMsgExt = true;
			}else if(localName.equals("misc")){
				inMisc = true;
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}else if(localName.equals("phoneNum")){
				inPhoneNum = true;
			}else if(localName.equals("applyStatus")){
				inApplyStatus = true;
			}
		}else if(RequestTag.tagName.equals("balanceRecordList_tag")){
			if(localName.equals(hxTag)){
				// Creates the outer balance record list bean; the items are made at INFO starts.
				balanceRecordListBean=new CartBean();
			}else if (localName.equals("userId")){ 
				inUserId = true;
			}  else if(localName.equals("page")){
				inPage = true;
			}else if(localName.equals("pageSize")){
				inPageSize = true;
			}else if(localName.equals("pageCount")){
				inPageCount = true;
			}else if(localName.equals("LIST")){
				// A new list per LIST start; any earlier list stays attached to whichever bean
				// received it.
				balanceRecords=new ArrayList();
				inList = true;
			}else if(localName.equals("INFO")){
				// Each INFO start makes a new item, so one record's fields never overwrite the
				// previous record.
				balanceRecordBean=new EmvTags();
				inInfo = true;
			}else if(localName.equals("balanceRecordId")){
				inBalanceRecordId = true;
			}else if(localName.equals("recordStatus")){
				inRecordStatus = true;
			}else if(localName.equals("actualAmt")){
				inActualAmt = true;
			}else if(localName.equals("amount")){
				inAmount = true;
			}else if(localName.equals("fee")){
				inFee = true;
			}else if(localName.equals("time")){
				inTime = true;
			}else if(localName.equals("account")){
				inAccount = true;
			}else if(localName.equals("transType")){
				inTransType = true;
			}else if(localName.equals("msgExt")){
				inMsgExt = true;
			}else if(localName.equals("misc")){
				inMisc = true;
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}
		}else if(RequestTag.tagName.equals("transferRecordList_tag")){
			if(localName.equals(hxTag)){
				// Creates the outer transfer record list bean.
				transferRecordListBean=new CommentBean();
			}else if (localName.equals("userId")){ 
				inUserId = true;
			}  else if(localName.equals("pageSize")){
				inPageSize = true;
			}else if(localName.equals("page")){
				inPage = true;
			}else if(localName.equals("pageCount")){
				inPageCount = true;
			}else if(localName.equals("LIST")){
				// Starts a new transfer record list.
				transferRecords=new ArrayList();
				inList = true;
			}else if(localName.equals("INFO")){
				// Creates the transfer item in transferBean, the field the single bank transfer
				// reply also uses.
				transferBean=new ProductDetailBean();
				inInfo = true;
			}else if(localName.equals("inCardNo")){
				inInCardNo = true;
			}else if(localName.equals("inName")){
				inInName = true;
			}else if(localName.equals("inBankName")){
				inInBankName = true;
			}else if(localName.equals("inBankType")){
				inInBankType = true;
			}else if(localName.equals("inCardType")){
				inInCardType = true;
			}else if(localName.equals("outCardNo")){
				inOutCardNo = true;
			}else if(localName.equals("outName")){
				inOutName = true;
			}else if(localName.equals("outBankName")){
				inOutBankName = true;
			}else if(localName.equals("outBankType")){
				inOutBankType = true;
			}else if(localName.equals("outCardType")){
				inOutCardType = true;
			}else if(localName.equals("fee")){
				inFee = true;
			}else if(localName.equals("feeType")){
				inFeeType = true;
			}else if(localName.equals("time")){
				inTime = true;
			}else if(localName.equals("transStatus")){
				inTransStatus = true;
			}else if(localName.equals("transFerRecord")){
				inTransFerRecord = true;
			}else if(localName.equals("msgExt")){
				inMsgExt = true;
			}else if(localName.equals("misc")){
				inMisc = true;
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}else if (localName.equals("transferDesc")) {
				inTransferDesc = true;
			}else if (localName.equals("insertTime")) {
				inInsertTime = true;
			}else if(localName.equals("amount")){
				inAmount = true;
			}
		}else if(RequestTag.tagName.equals("creditOrdereListEntity_tag")){
			if(localName.equals(hxTag)){
				// Creates the outer credit order list bean, a public field.
				creditOrderListBean=new PromotionBean();
			}else if (localName.equals("pageNum")){ 
				inPageNum = true;
			}  else if(localName.equals("pageSize")){
				inPageSize = true;
			}else if(localName.equals("payType")){
				inPayType = true;
			}else if(localName.equals("orderCount")){
				inOrderCount = true;
			}else if(localName.equals("LIST")){
				creditOrders=new ArrayList();
				inList = true;
			}else if(localName.equals("INFO")){
				creditOrderBean=new ShareBean();
				inInfo = true;
			}else if(localName.equals("merchantName")){
				inMerchantName = true;
			}else if(localName.equals("payStatus")){
				inPayStatus = true;
			}else if(localName.equals("cardType")){
				inCardType = true;
			}else if(localName.equals("bankName")){
				inBankName = true;
			}else if(localName.equals("merchantOrderId")){
				inMerchantOrderId = true;
			}else if(localName.equals("merchantOrderTime")){
				inMerchantOrderTime = true;
			}else if(localName.equals("merchantOrderAmt")){
				inMerchantOrderAmt = true;
			}else if(localName.equals("orderDesc")){
				inOrderDesc = true;
			}else if(localName.equals("pan")){
				inPan = true;
			}else if(localName.equals("msgExt")){
				inMsgExt = true;
			}else if(localName.equals("misc")){
				inMisc = true;
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}
		}else if(RequestTag.tagName.equals("msgInfoListEntity_tag")){
			if(localName.equals(hxTag)){
				// Creates the outer message list bean.
				msgInfoListBean=new TransactionRecord();
			}else if (localName.equals("application")){ 
				inApplication = true;
			} else if (localName.equals("userId")){ 
				inUserId = true;
			}  else if(localName.equals("page")){
				inPage = true;
			}else if(localName.equals("pageSize")){
				inPageSize = true;
			}else if(localName.equals("pageCount")){
				inPageCount = true;
			}else if(localName.equals("LIST")){
				msgInfoList=new ArrayList();
				inList = true;
			}else if(localName.equals("INFO")){
				msgInfoItem=new TerminalInfo();
				inInfo = true;
			}else if(localName.equals("msgTitle")){
				inMsgTitle = true;
			}else if(localName.equals("msgTime")){
				inMsgTime = true;
			}else if(localName.equals("msgInfo")){
				inMsgInfo = true;
			}else if(localName.equals("msgExt")){
				inMsgExt = true;
			}else if(localName.equals("misc")){
				inMisc = true;
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}
		}else if(RequestTag.tagName.equals("QueryCategoryList_tag")){
			if(localName.equals(hxTag)){
				// Creates the outer category list bean, which takes only respCode and respDesc
				// besides its list.
				queryCategoryListBean=new ReceiptInfo();
			}else if(localName.equals("LIST")){
				categoryList=new ArrayList();
				inList = true;
			}else if(localName.equals("INFO")){
				categoryItem=new TerminalProfile();
				inInfo = true;
			}else if(localName.equals("categoryDesc")){
				// Raising inCategoryDesc blocks all category writes in characters until
				// categoryDesc closes.
				inCategoryDesc = true;
			}else if(localName.equals("createTime")){
				inCreateTime = true;
			}else if(localName.equals("icon")){
				inIcon = true;
			}else if(localName.equals("id")){
				inId = true;
			}else if(localName.equals("name")){
				inCategoryName = true;
			}else if(localName.equals("status")){
				inStatus = true;
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}
		}else if(RequestTag.tagName.equals("tradingRecordQuery_tag")){
			if(localName.equals(hxTag)){
				// Creates the outer trading record query bean.
				tradingRecordQueryBean=new ItemListBean();
			}else if (localName.equals("userId")){ 
				inUserId = true;
			}  else if(localName.equals("page")){
				inPage = true;
			}else if(localName.equals("pageSize")){
				inPageSize = true;
			}else if(localName.equals("pageCount")){
				inPageCount = true;
			}else if(localName.equals("LIST")){
				tradingRecords=new ArrayList();
				inList = true;
			}else if(localName.equals("INFO")){
				tradingRecordBean=new ContactBean();
				inInfo = true;
			}else if(localName.equals("orderId")){
				inOrderId = true;
			}else if(localName.equals("status")){
				inStatus = true;
			}else if(localName.equals("orderAmt")){
				inOrderAmt = true;
			}else if(localName.equals("orderType")){
				inOrderType = true;
			}else if(localName.equals("createTime")){
				inCreateTime = true;
			}else if(localName.equals("payTime")){
				inPayTime = true;
			}else if(localName.equals("orderMsg")){
				inOrderMsg = true;
			}else if(localName.equals("msgExt")){
				inMsgExt = true;
			}else if(localName.equals("misc")){
				inMisc = true;
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}
		}else if(RequestTag.tagName.equals(Constants.configTag)){
			// The config kind also accepts taxiTrans as the opening element. Either one creates a
			// fresh ContactInfo, so text parsed before it, including earlier config file chunks,
			// is discarded.
			if(localName.equals(hxTag)||localName.equals("taxiTrans")){
					contactInfo = new ContactInfo();
			}else if(localName.equals("terminalVersionControl")){
				inTerminalVersionControl=true;
			}else if(localName.equals("configFile")){
				inConfigFile = true;
			}else if(localName.equals("configFileHash")){
				inConfigFileHash = true;
			}else if(localName.equals("sessionId")){
				inSessionId = true;
			}else if (localName.equals("msgExt")) {
				inMsgExt = true;
			}else if(localName.equals("misc")){
				inMisc = true;
			}else if (localName.equals("respCode")) {
				inRespCode = true;
			}else if (localName.equals("respDesc")) {
				inRespDesc = true;
			}
		}else if(RequestTag.tagName.equals("register_tag")){
			if(localName.equals(hxTag)){
				// Creates registerBean, returned by getRegister.
				registerBean=new OrderInfo();
			}else if(localName.equals("mobile")){
				inMobile = true;
			}else if(localName.equals("userId")){
				inUserId = true;
			}else if(localName.equals("userName")){
				inUserName = true;
			}else if(localName.equals("balance")){
				inBalance = true;
			}else if(localName.equals("totalBalance")){
				inTotalBalance = true;
			}else if(localName.equals("frozenBalance")){
				inFrozenBalance = true;
			}else if(localName.equals("refundRate")){
				inRefundRate = true;
			}else if(localName.equals("withdrawRate")){
				inWithdrawRate = true;
			}else if(localName.equals("transferRate")){
				inTransferRate = true;
			}else if(localName.equals("bankTransferRate")){
				inBankTransferRate = true;
			}else if(localName.equals("bankCardCount")){
				inBankCardCount = true;
			}else if(localName.equals("status")){
				inStatus = true;
			}else if(localName.equals("payPasswordStatus")){
				inPayPasswordStatus = true;
			}else if(localName.equals("updateStatus")){
				inUpdateStatus = true;
			}else if(localName.equals("msgExt")){
				inMsgExt = true;
			}else if(localName.equals("misc")){
				inMisc = true;
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}
		}else if(RequestTag.tagName.equals("login_tag")){
			if(localName.equals(hxTag)){
				// Creates loginBean, returned by getLogin.
				loginBean=new OrderInfo2();
			}else if(localName.equals("mobile")){
				inMobile = true;
			}else if(localName.equals("userId")){
				inUserId = true;
			}else if(localName.equals("userName")){
				inUserName = true;
			}else if(localName.equals("balance")){
				inBalance = true;
			}else if(localName.equals("totalBalance")){
				inTotalBalance = true;
			}else if(localName.equals("frozenBalance")){
				inFrozenBalance = true;
			}else if(localName.equals("refundRate")){
				inRefundRate = true;
			}else if(localName.equals("withdrawRate")){
				inWithdrawRate = true;
			}else if(localName.equals("transferRate")){
				inTransferRate = true;
			}else if(localName.equals("withdrawRate1")){
				inWithdrawRate1 = true;
			} else if (localName.equals("sessionId")) {
				inSessionId = true;
			}  else if(localName.equals("bankTransferRate")){
				inBankTransferRate = true;
			}else if(localName.equals("bankCardCount")){
				inBankCardCount = true;
			}else if(localName.equals("status")){
				inStatus = true;
			}else if(localName.equals("payPasswordStatus")){
				inPayPasswordStatus = true;
			}else if(localName.equals("updateStatus")){
				inUpdateStatus = true;
			}else if(localName.equals("msgExt")){
				inMsgExt = true;
			}else if(localName.equals("misc")){
				inMisc = true;
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}else if (localName.equals("upperFee")) {
				inUpperFee = true;
			}else if (localName.equals("lowerFee")) {
				inLowerFee = true;
			} else if(localName.equals("phoneNum")){
				inPhoneNum = true;
			}else if(localName.equals("applyStatus")){
				inApplyStatus = true;
			}
		}else if(RequestTag.tagName.equals("updataLoginPsw_tag")){
			if(localName.equals(hxTag)){
				updateLoginPswBean=new PaymentBean();
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}
		}else if(RequestTag.tagName.equals("updatePayPsw_tag")){
			if(localName.equals(hxTag)){
				updatePayPswBean=new CouponBean();
			}else if(localName.equals("msgExt")){
				inMsgExt = true;
			}else if(localName.equals("misc")){
				inMisc = true;
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}
		}else if(RequestTag.tagName.equals("setPayPsw_tag")){
			if(localName.equals(hxTag)){
				setPayPswBean=new MerchantProfile();
			}else if(localName.equals("msgExt")){
				inMsgExt = true;
			}else if(localName.equals("misc")){
				inMisc = true;
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}
		}else if(RequestTag.tagName.equals("userAuth_tag")){
			if(localName.equals(hxTag)){
				// Creates userAuthBean; name raises inName here.
				userAuthBean=new UserProfileBean();
			}else if (localName.equals("userId")){ 
				inUserId = true;
			} else if(localName.equals("name")){
				inName = true;
			}else if(localName.equals("idcardType")){
				inIdcardType = true;
			}else if(localName.equals("idcardNum")){
				inIdcardNum = true;
			}else if(localName.equals("status")){
				inStatus = true;
			}else if(localName.equals("updateStatus")){
				inUpdateStatus = true;
			}else if(localName.equals("msgExt")){
				inMsgExt = true;
			}else if(localName.equals("misc")){
				inMisc = true;
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}
		}else if(RequestTag.tagName.equals("balanceTransfer_tag")){
			if(localName.equals(hxTag)){
				// Creates balanceTransferBean, returned by getBalanceTransfer.
				balanceTransferBean=new DeliveryBean();
			}else if(localName.equals("balance")){
				inBalance = true;
			}else if(localName.equals("totalBalance")){
				inTotalBalance = true;
			}else if(localName.equals("frozenBalance")){
				inFrozenBalance = true;
			}else if(localName.equals("msgExt")){
				inMsgExt = true;
			}else if(localName.equals("misc")){
				inMisc = true;
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}else if(localName.equals("balanceRecordId")){
				inBalanceRecordId = true;
			}
		}else if(RequestTag.tagName.equals("balanceWithdraw_tag")){
			if(localName.equals(hxTag)){
				balanceWithdrawBean=new RefundBean();
			}else if(localName.equals("balance")){
				inBalance = true;
			}else if(localName.equals("totalBalance")){
				inTotalBalance = true;
			}else if(localName.equals("frozenBalance")){
				inFrozenBalance = true;
			}else if(localName.equals("msgExt")){
				inMsgExt = true;
			}else if(localName.equals("misc")){
				inMisc = true;
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}else if(localName.equals("balanceRecordId")){
				inBalanceRecordId = true;
			}
		}else if(RequestTag.tagName.equals("createOrder_tag")){
			if(localName.equals(hxTag)){
				// Creates createOrderBean, returned by getCreateOrder.
				createOrderBean=new OrderDetailBean();
			}else if (localName.equals("userId")){ 
				inUserId = true;
			} else if(localName.equals("orderType")){
				inOrderType = true;
			}else if(localName.equals("account")){
				inAccount = true;
			}else if(localName.equals("price")){
				inPrice = true;
			}else if(localName.equals("quantity")){
				inQuantity = true;
			}else if(localName.equals("orderAmt")){
				inOrderAmt = true;
			}else if(localName.equals("product")){
				inProduct = true;
			}else if(localName.equals("orderId")){
				inOrderId = true;
			}else if(localName.equals("payStatus")){
				inPayStatus = true;
			}else if(localName.equals("status")){
				inStatus = true;
			}else if(localName.equals("refundStatus")){
				inRefundStatus = true;
			}else if(localName.equals("orderTime")){
				inOrderTime = true;
			}else if(localName.equals("orderMsg")){
				inOrderMsg = true;
			}else if (localName.equals("msgExt")) {
				inMsgExt = true;
			}else if(localName.equals("misc")){
				inMisc = true;
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}
		}else if(RequestTag.tagName.equals("submitOrder_tag")){
			if(localName.equals(hxTag)){
				submitOrderBean=new OrgNode();
			} else if (localName.equals("orderId")){ 
				inOrderId = true;
			} else if(localName.equals("backOrderId")){
				inBackOrderId = true;
			}else if (localName.equals("msgExt")) {
				inMsgExt = true;
			}else if(localName.equals("misc")){
				inMisc = true;
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}
		}else if(RequestTag.tagName.equals("orderUrge_tag")){
			if(localName.equals(hxTag)){
				orderUrgeBean=new PersonInfo();
			} else if(localName.equals("payStatus")){
				inPayStatus = true;
			}else if(localName.equals("status")){
				inStatus = true;
			}else if(localName.equals("refundStatus")){
				inRefundStatus = true;
			}else if (localName.equals("msgExt")) {
				inMsgExt = true;
			}else if(localName.equals("misc")){
				inMisc = true;
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}
		}else if(RequestTag.tagName.equals("orderCancel_tag")){
			if(localName.equals(hxTag)){
				// Creates orderCancelBean; this kind raises misc but has no msgExt case.
				orderCancelBean=new PaymentParams();
			} else if(localName.equals("orderAmt")){
				inOrderAmt = true;
			}else if(localName.equals("refundFee")){
				inRefundFee = true;
			}else if(localName.equals("orderId")){
				inOrderId = true;
			}else if(localName.equals("payStatus")){
				inPayStatus = true;
			}else if(localName.equals("status")){
				inStatus = true;
			}else if(localName.equals("refundStatus")){
				inRefundStatus = true;
			}else if(localName.equals("misc")){
				inMisc = true;
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}
		}else if(RequestTag.tagName.equals("orderList_tag")){
			if(localName.equals(hxTag)){
				// Creates orderListBean; this kind has no LIST or INFO case, so every field writes
				// to this one bean.
				orderListBean=new IsoFieldSet();
			}else if (localName.equals("userId")){ 
				inUserId = true;
			}  else if(localName.equals("page")){
				inPage = true;
			}else if(localName.equals("pageSize")){
				inPageSize = true;
			}else if(localName.equals("pageCount")){
				inPageCount = true;
			}else if(localName.equals("payStatus")){
				inPayStatus = true;
			}else if(localName.equals("status")){
				inStatus = true;
			}else if(localName.equals("orderId")){
				inOrderId = true;
			}else if(localName.equals("orderType")){
				inOrderType = true;
			}else if(localName.equals("orderAmt")){
				inOrderAmt = true;
			}else if(localName.equals("account")){
				inAccount = true;
			}else if(localName.equals("price")){
				inPrice = true;
			}else if(localName.equals("quantity")){
				inQuantity = true;
			}else if(localName.equals("payType")){
				inPayType = true;
			}else if(localName.equals("product")){
				inProduct = true;
			}else if(localName.equals("orderMsg")){
				inOrderMsg = true;
			}else if(localName.equals("createTime")){
				inCreateTime = true;
			}else if(localName.equals("refundFee")){
				inRefundFee = true;
			}else if(localName.equals("msgExt")){
				inMsgExt = true;
			}else if(localName.equals("misc")){
				inMisc = true;
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}
		}else if(RequestTag.tagName.equals("bindBankCard_tag")){
			if(localName.equals(hxTag)){
				bindBankCardBean=new BrandBean();
			} else if (localName.equals("userId")){ 
				inUserId = true;
			} else if(localName.equals("idcardType")){
				inIdcardType = true;
			}else if(localName.equals("idcardNum")){
				inIdcardNum = true;
			}else if(localName.equals("bankCardCount")){
				inBankCardCount = true;
			}else if (localName.equals("msgExt")) {
				inMsgExt = true;
			}else if(localName.equals("misc")){
				inMisc = true;
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}
		}else if(RequestTag.tagName.equals("unBindBankCard_tag")){
			if(localName.equals(hxTag)){
				unBindBankCardBean=new AddressBean();
			} else if (localName.equals("userId")){ 
				inUserId = true;
			} else if(localName.equals("bankCardCount")){
				inBankCardCount = true;
			}else if (localName.equals("msgExt")) {
				inMsgExt = true;
			}else if(localName.equals("misc")){
				inMisc = true;
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}
		}else if(RequestTag.tagName.equals("CheckCode_tag")){
			if(localName.equals(hxTag)){
				checkCodeBean=new InvoiceBean();
			} else if(localName.equals("codeType")){
				inCodeType = true;
			}else if(localName.equals("orderId")){
				inOrderId = true;
			}else if(localName.equals("orderType")){
				inOrderType = true;
			}else if(localName.equals("checkCode")){
				inCheckCode = true;
			}else if(localName.equals("msgExt")){
				inMsgExt = true;
			}else if(localName.equals("misc")){
				inMisc = true;
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}
		}else if(RequestTag.tagName.equals("bankCardList_tag")){
			if(localName.equals(hxTag)){
				// Creates the outer bank card list bean; items follow at INFO starts.
				bankCardListBean=new SearchResultBean();
			}else if (localName.equals("userId")){ 
				inUserId = true;
			}  else if(localName.equals("page")){
				inPage = true;
			}else if(localName.equals("pageSize")){
				inPageSize = true;
			}else if(localName.equals("pageCount")){
				inPageCount = true;
			}else if(localName.equals("LIST")){
				bankCardItems=new ArrayList();
				inList = true;
			}else if(localName.equals("INFO")){
				bankCardItem=new FeedbackBean();
				inInfo = true;
			}else if(localName.equals("bankCardNo")){
				inBankCardNo = true;
			}else if(localName.equals("name")){
				inName = true;
			}else if(localName.equals("bankName")){
				inBankName = true;
			}else if(localName.equals("bankType")){
				inBankType = true;
			}else if(localName.equals("bankCardType")){
				inBankCardType = true;
			}else if(localName.equals("bankMobile")){
				inBankMobile = true;
			}else if(localName.equals("time")){
				inTime = true;
			}else if(localName.equals("msgExt")){
				inMsgExt = true;
			}else if(localName.equals("misc")){
				inMisc = true;
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}
		}else if(localName.equals("cardNo")){
			// A cardNo element raises inCardNumber only when the request kind matched none of the
			// branches above. This test comes before the card BIN, bank transfer and fee settings
			// branches, so for those kinds a cardNo element takes this path.
			inCardNumber = true;
		}else if(RequestTag.tagName.equals("cardBinbind_tag")){
			if(localName.equals(hxTag)){
				// Replacing the static result means any handler that reads getCardBinBind
				// afterwards sees this new bean.
				cardBinInfo=new MessageBean();
			}else if(localName.equals("cardType")){
				// cardType raises the shared inCardType, which characters reads for this kind in
				// its card BIN branch.
				inCardType = true;
			}else if(localName.equals("bankName")){
				inCardBinBankName = true;
			}else if(localName.equals("bankType")){
				inCardBinBankType = true;
			}else if(localName.equals("bindingFlag")){
				inBindingFlag = true;
			}else if(localName.equals("msgExt")){
				inCardBinMsgExt = true;
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if (localName.equals("respDesc")) {
				inRespDesc = true;
			}
		}else if(RequestTag.tagName.equals("Banktransfer_tag")){
			if(localName.equals(hxTag)){
				// The single bank transfer reply reuses transferBean, the field the transfer
				// record list uses for its current item.
				transferBean=new ProductDetailBean();
			}else if(localName.equals("respCode")){
				inRespCode = true;
			}else if(localName.equals("respDesc")){
				inRespDesc = true;
			}else if(localName.equals("inCardNo")){
				inInCardNo = true;
			}else if(localName.equals("inName")){
				inInName = true;
			}else if(localName.equals("inBankName")){
				inInBankName = true;
			}else if(localName.equals("inBankType")){
				inInBankType = true;
			}else if(localName.equals("inCardType")){
				inInCardType = true;
			}else if(localName.equals("outCardNo")){
				inOutCardNo = true;
			}else if(localName.equals("outName")){
				inOutName = true;
			}else if(localName.equals("outBankName")){
				inOutBankName = true;
			}else if(localName.equals("outBankType")){
				inOutBankType = true;
			}else if(localName.equals("amount")){
				inAmount = true;
			}else if(localName.equals("fee")){
				inFee = true;
			}else if(localName.equals("feeType")){
				inFeeType = true;
			}else if(localName.equals("transType")){
				inTransType = true;
			}else if(localName.equals("transFerRecord")){
				inTransFerRecord = true;
			}else if(localName.equals("insertTime")){
				inInsertTime = true;
			}
		}else if(RequestTag.tagName.equals("FeeSetinfoentity_tag")){
			if (localName.equals(hxTag)) {
				// feeSetInfoBean is created here and filled by the FeeSetinfoentity_tag branch of
				// characters.
				feeSetInfoBean=new ItemInfo();
			}else if (localName.equals("misc")) {
				inMisc = true;
			}else if (localName.equals("feeDesc")) {
				inFeeDesc = true;
			} else if (localName.equals("msgExt")) {
				inMsgExt = true;
			} else if (localName.equals("respCode")) {
				inRespCode = true;
			} else if (localName.equals("respDesc")) {
				inRespDesc = true;
			}
		}
	}

	
	/**
	 * Returns the balance transfer result, with its balances and balanceRecordId.
	 */
	public DeliveryBean getBalanceTransfer() {
		return this.balanceTransferBean;
	}

	/**
	 * Returns the balance withdraw result, with its balances and balanceRecordId.
	 */
	public RefundBean getBalanceWithdraw() {
		return this.balanceWithdrawBean;
	}

	/**
	 * Returns the create order result.
	 */
	public OrderDetailBean getCreateOrder() {
		return this.createOrderBean;
	}

	/**
	 * Returns the submit order result, including backOrderId.
	 */
	public OrgNode getSubmitOrder() {
		return this.submitOrderBean;
	}

	/**
	 * Returns orderUrgeEntity, which the OrderUrgeEntity_tag kind fills.
	 */
	public NotifyInfo getOrderUrge() {
		return this.orderUrgeEntity;
	}

	/**
	 * Returns the bind bank card result.
	 */
	public BrandBean getBindBankCard() {
		return bindBankCardBean;
	}

}
