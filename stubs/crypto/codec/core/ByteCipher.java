// Stand-in for the crypto.codec.core byte cipher library (not in the tree), which ByteEncoder's encrypt/decrypt
// need to compile (nothing in the app calls them). The library's own algorithm and key are not in the tree: this
// stand-in uses AES/ECB/PKCS5Padding with a placeholder key of 16 zero bytes, so decrypt undoes encrypt.
package crypto.codec.core;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ByteCipher {

	// placeholder key; the library's real key is not in the tree
	private static final byte[] KEY = new byte[16];

	public static byte[] encrypt(byte[] data) throws Exception {
		return run(Cipher.ENCRYPT_MODE, data);
	}

	public static byte[] decrypt(byte[] data) throws Exception {
		return run(Cipher.DECRYPT_MODE, data);
	}

	private static byte[] run(int mode, byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(KEY, "AES"));
		return cipher.doFinal(data);
	}
}
