/*
 * Triple-DES encryption and decryption in ECB mode with PKCS5 padding, both building their key
 * through makeKey. DESedeKeySpec needs at least 24 key bytes and uses only the first 24. Every
 * failure from the crypto classes is passed on to the caller as a checked exception rather than
 * caught.
 */
package com.talvevan.core;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class DesCipher {
	public static String defaultKey = "YOUR_DES_KEY";

	private static Key makeKey(byte[] keyBytes)
			throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException {
		DESedeKeySpec keySpec = new DESedeKeySpec(keyBytes);
		SecretKeyFactory factory = SecretKeyFactory.getInstance("DESede");
		return factory.generateSecret(keySpec);
	}

	public static byte[] decrypt(byte[] data,
			byte[] keyBytes)
			throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		Key key = makeKey(keyBytes);
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		// Mode 2 is Cipher.DECRYPT_MODE. A wrong key or truncated data typically surfaces here as
		// a BadPaddingException or an IllegalBlockSizeException.
		cipher.init(2, key);
		return cipher.doFinal(data);
	}

	public static byte[] encrypt(byte[] data, byte[] keyBytes)
			throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		Key key = makeKey(keyBytes);
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		// PKCS5 padding always adds 1 to 8 bytes, so a 16-byte input encrypts to 24 bytes and an
		// empty one to 8 bytes.
		return cipher.doFinal(data);
	}

}
