package com.talvevan.core;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The one-way digest the app sends in place of a credential (login and pay passwords, security
 * question and answer, SMS codes): SHA-256 of the text's UTF-8 bytes, as upper-case hex. The
 * screens call it under four names; all four give the same digest, so what one screen sets another
 * can check (the server compares digests as sent).
 */
public class CryptoUtil {

	public static String digest(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			return CryptoUtils.bytesToHex(md.digest(text.getBytes("UTF-8")));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The same digest of raw bytes, as the bytes of its hex text (what the RSA wrapping takes). */
	public static byte[] digest(byte[] data) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			return CryptoUtils.bytesToHex(md.digest(data)).getBytes("UTF-8");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String hash(String text) {
		return digest(text);
	}

	public static String encrypt(String text) {
		return digest(text);
	}

	public static String encode(String text) {
		return digest(text);
	}
}
