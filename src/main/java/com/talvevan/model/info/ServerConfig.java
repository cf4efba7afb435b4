package com.talvevan.model.info;

import com.talvevan.model.ResponseCache;

/**
 * Settings the server sent in its start-up configuration.
 */
public class ServerConfig {

	public static String getBannerConfig() {
		return ResponseCache.paymentData.getBannerConfig();
	}
}
