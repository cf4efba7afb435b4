/*
 * Keeps one static MessageCallback. setCallback replaces any earlier one.
 */
package com.talvevan.callback;

/**
 * 用于持有回调
 */
public class CallbackHolder {
	public static MessageCallback callback;

	public static void setCallback(MessageCallback cb) {
		callback = cb;
	}
}
