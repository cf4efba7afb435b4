/*
 * Byte helpers for hex text, XOR and one triple-DES encryption. Hex strings and byte arrays
 * convert in both directions, and xorBytes combines two arrays of equal length. tripleDesEncrypt
 * stretches a 16-byte key to 24 bytes and encrypts in ECB mode without padding.
 */
package com.talvevan.core;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public abstract class CryptoUtils {
	/**
	 * Returns the character's index among the uppercase hex digits. Any other character gives -1,
	 * which sets all bits when ORed in hexToBytes.
	 */
	private static byte hexCharToByte(char hexChar) {
		String str = "0123456789ABCDEF";
		return (byte) str.indexOf(hexChar);
	}

	public static String bytesToHex(byte[] data) {
		if (data == null) {
			return null;
		} else {
			String str = "";
			for (int i = 0; i < data.length; i++) {
				// Masking with 0xFF maps a negative byte to 0..255 first. For example, byte -1
				// gives "ff", and 10 gives "a", which is then padded to "0a".
				String hexStr = Integer.toHexString(data[i] & 0xFF);
				if (hexStr.length() == 1) {
					str = str + "0" + hexStr;
				} else {
					str = str + hexStr;
				}
			}
			str = str.toUpperCase();
			return str;
		}
	}

	public static byte[] hexToBytes(String hexSeq) {
		String hexStr = hexSeq.toUpperCase();
		// The input is uppercased so lowercase digits also map, and an odd last character is
		// ignored. For example, "abc" yields the single byte 0xAB.
		int length = hexStr.length() / 2;
		char[] hexData = hexStr.toCharArray();
		byte[] rtn = new byte[length];
		for (int i = 0; i < length; i++) {
			int pos = i * 2;
			rtn[i] = (byte) (hexCharToByte(hexData[pos]) << 4
					| hexCharToByte(hexData[(pos + 1)]));
		}
		return rtn;
	}

	public static byte[] xorBytes(byte[] data1, byte[] data2) {
		int len = data1.length;
		// Arrays of different lengths yield null instead of throwing, so callers must check the
		// result.
		if (len != data2.length) {
			return null;
		}
		byte[] rtn = new byte[len];
		for (int i = 0; i < len; i++) {
			rtn[i] = (byte) ((data1[i] & 0xFF) ^ (data2[i] & 0xFF));
		}
		return rtn;
	}

	public static byte[] tripleDesEncrypt(byte[] key, byte[] data) {
		try {
			// Forms key K1 K2 K1: bytes 0-15 are copied as they are, then bytes 0-7 again into
			// 16-23. A key shorter than 16 bytes makes arraycopy throw, and the catch rethrows
			// that as a RuntimeException.
			byte[] keyBytes = new byte[24];
			System.arraycopy(key, 0, keyBytes, 0, 16);
			System.arraycopy(key, 0, keyBytes, 16, 8);
			Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
			DESedeKeySpec desKeySpec = new DESedeKeySpec(keyBytes);
			SecretKey secretKey = SecretKeyFactory.getInstance("DESede")
					.generateSecret(desKeySpec);
			// Mode 1 is Cipher.ENCRYPT_MODE. With NoPadding, the data length must be a multiple of
			// 8 bytes, or doFinal fails and surfaces as a RuntimeException.
			cipher.init(1, secretKey);
			return cipher.doFinal(data);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("" + e);
		}
	}
}
