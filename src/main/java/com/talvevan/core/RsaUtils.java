/*
 * Encrypts bytes with an RSA public key supplied as X.509-encoded bytes, using PKCS#1 v1.5
 * padding. The key is parsed again on every call, and every failure reaches the caller as a
 * checked exception.
 */
package com.talvevan.core;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaUtils {
	public static byte[] rsaEncrypt(byte[] data,
			byte[] publicKeyBytes)
			throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(
				publicKeyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		PublicKey publicKey = keyFactory.generatePublic(keySpec);
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		// Mode 1 is Cipher.ENCRYPT_MODE. PKCS#1 padding takes 11 bytes, so a 1024-bit key accepts
		// at most 117 bytes of data in one call.
		cipher.init(1, publicKey);
		return cipher.doFinal(data);
	}
}
