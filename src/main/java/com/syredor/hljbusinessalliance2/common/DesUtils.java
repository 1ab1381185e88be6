/*
 * Encrypts a string with DES under a text key and returns the result as Base64 through
 * ByteEncoder, and reverses the process. Both methods return null instead of throwing when any
 * step fails.
 */
package com.syredor.hljbusinessalliance2.common;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesUtils {

	public static String encrypt(String decoded, String key) {
		String out = null;
		try {
			SecureRandom sr = new SecureRandom();
			// DESKeySpec uses the first 8 bytes of the key and throws if there are fewer, which
			// here ends in a null result.
			DESKeySpec dks = new DESKeySpec(key.getBytes());
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey securekey = keyFactory.generateSecret(dks);
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);
			// Plain text and key both use the platform default charset, so both ends must share
			// it.
			byte[] encryptedData = cipher.doFinal(decoded.getBytes());
			out = ByteEncoder.encode(encryptedData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return out;
	}

	public static String decrypt(String encrypted, String key) {
		String out = null;
		try {
			SecureRandom sr = new SecureRandom();
			DESKeySpec dks = new DESKeySpec(key.getBytes());
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey securekey = keyFactory.generateSecret(dks);
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, securekey, sr);
			// The input must be Base64 text made by encrypt with the same key; any exception from
			// decoding or doFinal leaves the result null.
			byte[] encryptedData = ByteEncoder.decode(encrypted);
			byte[] decrypted = cipher.doFinal(encryptedData);
			out = new String(decrypted);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return out;
	}
}
