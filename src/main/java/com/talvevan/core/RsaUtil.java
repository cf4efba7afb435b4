package com.talvevan.core;

import android.util.Base64;

/**
 * Encrypts a card password for the server: the ANSI X9.8 PIN block of the password and the card
 * number, RSA-encrypted (RsaUtils) under the given Base64 X.509 public key, as Base64 text.
 */
public class RsaUtil {

	public static String encrypt(String password, String cardNo, String publicKey) throws Exception {
		byte[] block = pinBlock(password, cardNo);
		return Base64.encodeToString(RsaUtils.rsaEncrypt(block, Base64.decode(publicKey, Base64.DEFAULT)),
				Base64.DEFAULT);
	}

	public static String encryptPassword(String password, String cardNo, String publicKey) throws Exception {
		return encrypt(password, cardNo, publicKey);
	}

	/** PIN field "0" + length + password, padded with F; XOR the 12 card digits left of the check digit. */
	private static byte[] pinBlock(String password, String cardNo) {
		StringBuilder pin = new StringBuilder();
		pin.append('0').append(Integer.toHexString(password.length()).toUpperCase()).append(password);
		while (pin.length() < 16) {
			pin.append('F');
		}
		String digits = cardNo == null ? "" : cardNo.replaceAll("[^0-9]", "");
		String pan = digits.length() > 1 ? digits.substring(0, digits.length() - 1) : "";
		if (pan.length() > 12) {
			pan = pan.substring(pan.length() - 12);
		}
		StringBuilder panField = new StringBuilder("0000");
		for (int i = pan.length(); i < 12; i++) {
			panField.append('0');
		}
		panField.append(pan);
		return CryptoUtils.xorBytes(CryptoUtils.hexToBytes(pin.substring(0, 16)),
				CryptoUtils.hexToBytes(panField.toString()));
	}
}
