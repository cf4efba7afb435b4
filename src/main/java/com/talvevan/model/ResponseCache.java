package com.talvevan.model;

import java.util.List;

import shopping.com.talvevan.model.ShareInfo;

/**
 * The parsed replies that the tasks keep for the screens after them. The code names this one
 * holder under many names (AppData, GlobalData, SessionData, UserSession, DataCache, EntityStore,
 * SessionCache, EntityCache, DataHolder, AllEntity, PaymentState, PaymentHolder, Session, and the
 * holder members of com.talvevan.model.AppState / com.talvevan.entity.AppState); they all point
 * here. Each member says which task stores it; a value that a task stores under one name and a
 * screen reads under another is one member. Members that no task in the tree stores say so.
 */
public class ResponseCache {

	// ---- start-up ----

	// start-up configuration (HXInit.Req, HxInitTask): version check, banner config, session id
	public static ContactInfo paymentData;
	// the wallet's categories (TerminalProfile items of the QueryCategoryList.Req reply,
	// QueryCategoryListTask)
	public static List pendingLogs;

	// ---- the logged-in user ----

	// the logged-in user (UserLogin.Req, LoginTask); LoginTask and LogoutTask clear it
	public static OrderInfo2 transactionLog;

	// the logged-in user's id
	public static String getUserId() {
		return transactionLog.getUserId();
	}

	// the logged-in user's mobile number
	public static String getMobile() {
		return transactionLog.getMobile();
	}

	// the logged-in user's account, the mobile number
	public static String getAccount() {
		return transactionLog.getAccount();
	}

	// the session the login opened for this device
	public static String getDeviceKey() {
		return transactionLog.getSessionId();
	}

	// the user an order is created for
	public static String getMerchantId() {
		return transactionLog.getUserId();
	}

	// the account an order is for: the user's own account
	public static String getTerminalId() {
		return transactionLog.getAccount();
	}

	// the user who pays: the merchant number is the user id
	public static String getMerchantNo() {
		return transactionLog.getMerchantNo();
	}

	// ---- fees ----

	// the fee settings (FeeSetInfo.Req, FeeSetInfoTask)
	public static ItemInfo emvReader;

	// ---- wallet orders and payments ----

	// one wallet order (OrderInfo.Req: OrderInfoTask, OrderInfoQueryTask)
	public static BankTransferInfo bankTransferInfo;
	// the order being cancelled or paid; no task stores it
	public static BankTransferInfo currentOrder;
	// the order paid again by card; no task stores it
	public static BankTransferInfo OrderInfo;
	// the order just created (CreateOrder.Req: CreateOrderTask, CreateOrderNfcTask)
	public static OrderDetailBean merchantSettings;
	// the order submitted (SubmitOrderTask, SimpleSubmitOrderTask)
	public static OrgNode orgNode;
	// a page of wallet orders (OrderListTask)
	public static ItemListBean batchInfo;
	// the reply to an order urge or cancel (OrderUrgeTask, OrderCancelTask)
	public static NotifyInfo notifyInfo;
	// the card payment of an NFC order (NFCPay, NfcPayTask)
	public static CardDetails cardDetails;
	// the balance payment (AccountPayEntity: AccountPayTask)
	public static ShopInfoBean pinBlock;
	// the pay password check (CheckPayPwdTask, PayPwdCheckTask, CheckPayPasswordTask)
	public static ReviewBean connectionInfo;
	// the pay password set (SetPayPasswordTask)
	public static MerchantProfile merchantInfo;
	// the pay password update (UpdatePayPwdTask)
	public static CouponBean receiptPrinter;
	// the real-name check (UserAuthTask)
	public static UserProfileBean printerConfig;
	// a balance transfer (BalanceTransferTask, RawBalanceTransferTask)
	public static DeliveryBean deviceManager;
	// a page of balance records (BalanceRecordListTask)
	public static CartBean reversalInfo;
	// the balance record QueryBalanceRecordActivity shows (a QueryBalanceRecord.Req reply); no task
	// in the tree stores it (QueryBalanceRecordTask, which sends that request, is not written yet)
	public static EmvTags balanceRecord;
	// the feedback sent (FeedbackTask)
	public static CategoryBean fileCache;
	// a page of transfer records (TransferRecordTask)
	public static CommentBean paramInfo;
	// the messages (MsgInfoListTask)
	public static TransactionRecord transactionRecord;

	// ---- bank cards ----

	// the card BIN reply (CardBinTask, CardBinBindTask)
	public static MessageBean hostConfig;

	// the card type of the BIN reply: "01" debit
	public static String getCardType() {
		return hostConfig.getCardType();
	}

	// the bank name of the BIN reply
	public static String getBankName() {
		return hostConfig.getBankName();
	}

	// the bank code of the BIN reply, its bankType
	public static String getBankCode() {
		return hostConfig.getBankCode();
	}

	// the bound bank cards (BankCardListTask)
	public static SearchResultBean keyStore;
	// the bound card chosen for a withdrawal (SelectClickListener)
	public static FeedbackBean cardSession;

	// ---- transfers ----

	// the card transfer being entered (TransferRefund1Activity)
	public static OrderBean terminalSettings;
	// one bank transfer: the Banktransfer reply (BankTransferTask) or the record tapped
	// (TransferRecordClickListener)
	public static ProductDetailBean signatureInfo;

	// ---- NFC card ----

	// the card read over NFC and its records; no task in the tree stores loginSession
	public static StatusBean loginSession;
	public static StatusBean counterInfo;
	public static List pendingRecords;

	// ---- mall ----

	// one product (GetProductInfo: ProductInfoTask, ProductInfoTask2) and its pictures
	public static shopping.com.talvevan.model.ProductDetail2 homeData;
	public static List<ShareInfo> productList;
	// the product being edited on the goods screen; no task stores it
	public static shopping.com.talvevan.model.ProductDetail2 currentGoods;
	// the pictures of the goods being edited; no task stores them
	public static List imageList;
	public static List images;
	// one shipping address (SelectAddressTask, AddressListTask, the order's address list)
	public static shopping.com.talvevan.model.ProductDetail productDetail;
	// the cart items chosen for an order (ShoppingCarListActivity)
	public static List addressList;
	// the cart quantity update (UpdateShoppingCarTask)
	public static shopping.com.talvevan.model.UserInfo addressDetail;
	// the product order created (CreateProductOrder: CreateOrderTask)
	public static shopping.com.talvevan.model.ProductOrder orderList;
	// the order created for payment (CreateOrder: CreateOrderTask2)
	public static OrderDetailBean userProfile;
	// the delivery of an order (QueryDelivery: QueryDeliveryTask)
	public static shopping.com.talvevan.model.OrderInfo orderDetail;
	// the order's goods and total (OrderDetailTask)
	public static shopping.com.talvevan.model.OrderDetail cartInfo;
	// the lists of the bought and sold orders reply (ProductOrderListTask)
	public static List categoryList;
	public static List bannerList;
	// the first page of a product list (QueryProductList.Req: the two ProductListTasks)
	public static List favoriteList;
}
