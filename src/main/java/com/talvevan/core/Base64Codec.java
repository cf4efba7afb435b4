package com.talvevan.core;

import android.util.Base64;

/**
 * Base64 of the app's uploads (photos, signatures) and of scanned QR payloads: the flags are those of
 * {@link android.util.Base64} (0 = DEFAULT).
 */
public class Base64Codec {

	/** Bytes to Base64 text. */
	public static String encode(byte[] data, int flags) {
		return Base64.encodeToString(data, flags);
	}

	/** Bytes to Base64 text (the same as {@link #encode}). */
	public static String encodeToString(byte[] data, int flags) {
		return Base64.encodeToString(data, flags);
	}

	/** Base64 text back to its bytes. */
	public static byte[] decode(String text, int flags) {
		return Base64.decode(text, flags);
	}
}
