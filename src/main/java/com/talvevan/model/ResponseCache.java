package com.talvevan.model;

/**
 * The parsed replies that the tasks keep for the screens after them.
 */
public class ResponseCache {
	// start-up configuration (HXInit.Req): version check, banner config, session id
	public static ContactInfo paymentData;
	// the wallet's category list (QueryCategoryList.Req)
	public static ReceiptInfo categoryList;
	// the logged-in user (UserLogin.Req)
	public static OrderInfo2 transactionLog;
	// the fee settings (FeeSetInfo)
	public static ItemInfo emvReader;
}
