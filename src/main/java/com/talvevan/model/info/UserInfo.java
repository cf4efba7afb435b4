package com.talvevan.model.info;

/** The payee that FkAmountActivity pays: its account and the picture shown beside it. */
public class UserInfo {
	public static String account;
	public static String imageUrl;

	public static String getAccount() {
		return account;
	}

	public static String getImageUrl() {
		return imageUrl;
	}
}
