package com.talvevan.model;

/**
 * The session the server opened at start-up.
 */
public class SessionManager {

	public static String getSessionId() {
		return ResponseCache.paymentData.getSessionId();
	}
}
