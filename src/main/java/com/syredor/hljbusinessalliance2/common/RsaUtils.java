package com.syredor.hljbusinessalliance2.common;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {

	// RSA private key (PKCS#8, Base64) placeholder; supply the real key value
	private static final String PRIVATE_KEY = "RSA_PRIVATE_KEY_PLACEHOLDER";

	public static String decrypt(String encrypted) {
		String out = null;
		try {
			PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(ByteEncoder.decode(PRIVATE_KEY));
			PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(spec);
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, privateKey);
			byte[] decrypted = cipher.doFinal(ByteEncoder.decode(encrypted));
			out = new String(decrypted);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return out;
	}
}
