package com.talvevan.model.info;

/** The order that FkOrderActivity pays: payee account and name, amount, and its picture. */
public class OrderInfo {
	public static String account;
	public static String name;
	public static String amount;
	public static String imageUrl;

	public static String getAccount() {
		return account;
	}

	public static String getName() {
		return name;
	}

	public static String getAmount() {
		return amount;
	}

	public static String getImageUrl() {
		return imageUrl;
	}
}
