// Stand-in for the com.security.crypto library (not in the tree): AES/ECB/PKCS5Padding with the key the caller
// gives (AppState passes UpdateConfig.aesKey, a 24-byte placeholder, so AES-192). The server stand-in must use the
// same algorithm and key. decrypt (syderix CommonUtils' ContentCrypto.decrpt) undoes encrypt with the same key.
package com.security.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

	public static byte[] encrypt(byte[] key, byte[] data) {
		byte[] out = null;
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
			out = cipher.doFinal(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return out;
	}

	public static byte[] decrypt(byte[] key, byte[] data) {
		byte[] out = null;
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
			out = cipher.doFinal(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return out;
	}
}
