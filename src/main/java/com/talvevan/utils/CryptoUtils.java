package com.talvevan.utils;

import com.talvevan.core.CryptoUtil;

/** The credential digest under the utils package (same digest as com.talvevan.core.CryptoUtil). */
public class CryptoUtils {

	public static String digest(String text) {
		return CryptoUtil.digest(text);
	}
}
