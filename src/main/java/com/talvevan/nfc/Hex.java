package com.talvevan.nfc;

/** Upper-case hex of bytes and back (BCD digits read the same way). */
final class Hex {

	private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

	private Hex() {
	}

	static String encode(byte[] b) {
		char[] out = new char[b.length * 2];
		for (int i = 0; i < b.length; i++) {
			out[2 * i] = DIGITS[(b[i] >> 4) & 0x0F];
			out[2 * i + 1] = DIGITS[b[i] & 0x0F];
		}
		return new String(out);
	}

	/** An odd number of digits is padded with a leading 0. */
	static byte[] decode(String hex) {
		if (hex.length() % 2 != 0) {
			hex = "0" + hex;
		}
		byte[] out = new byte[hex.length() / 2];
		for (int i = 0; i < out.length; i++) {
			out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return out;
	}
}
