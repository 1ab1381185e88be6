/*
 * Helpers that encrypt or decrypt text through crypto.codec.core.ByteCipher, Base64-encode and
 * decode bytes, and copy whole files to and from byte arrays. decryptFile chains readFile into
 * decrypt, and encryptToFile chains encrypt into writeFile, so a file written by one can be read
 * back by the other. Both file helpers stream through a 1024-byte buffer and pass any I/O error to
 * the caller.
 */
package com.syredor.hljbusinessalliance2.common;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文本加密解密
 */
public class ByteEncoder {

	private static final int BUFFER_SIZE = 1024;

	/**
	 * Encrypt text
	 * 
	 * @param text
	 * @return Encrypted byte array
	 * @throws Exception
	 */
	public static byte[] encrypt(String text) throws Exception {
		// getBytes here and new String in decrypt use the platform default charset, so text only
		// round-trips when both sides share it.
		return crypto.codec.core.ByteCipher.encrypt(text.getBytes());
	}

	/**
	 * Decrypt bytes
	 * 
	 * @param textBytes
	 * @return Decrypted text
	 * @throws Exception
	 */
	public static String decrypt(byte[] textBytes) throws Exception {
		return new String(crypto.codec.core.ByteCipher.decrypt(textBytes));
	}

	/**
	 * Decrypt file
	 * 
	 * @param file
	 * @return Decrypted text
	 * @throws Exception
	 */
	public static String decryptFile(String file) throws Exception {
		// A missing file gives an empty array, which is passed straight to decrypt.
		return decrypt(readFile(file));
	}

	/**
	 * Encrypt text and write to file
	 * 
	 * @param file
	 * @param text
	 * @throws Exception
	 */
	public static void encryptToFile(String file, String text)
			throws Exception {
		writeFile(encrypt(text), file);
	}

	/**
	 * Base64 encode (no line breaks)
	 * 
	 * @param data
	 * @return Base64 text
	 */
	public static String encode(byte[] data) {
		// NO_WRAP keeps the result on one line; decode uses DEFAULT, which also accepts this
		// output.
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	/**
	 * Base64 decode
	 * 
	 * @param text
	 * @return decoded bytes
	 */
	public static byte[] decode(String text) {
		return Base64.decode(text, Base64.DEFAULT);
	}

	/**
	 * Reads file
	 * 
	 * @param fileName
	 *            the fileName of file to read
	 * @return byte[] contains file data, empty if the file does not exist
	 * @throws Exception
	 */
	public static byte[] readFile(String fileName) throws Exception {
		byte[] data = new byte[0];
		File file = new File(fileName);
		if (file.exists()) {
			FileInputStream in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream(2048);
			byte[] buffer = new byte[BUFFER_SIZE];
			int read;
			// Copies chunk by chunk until read returns -1 at end of file, writing only the bytes
			// actually read, so the last partial chunk adds no padding.
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
				out.flush();
			}
			out.close();
			in.close();
			data = out.toByteArray();
		}
		return data;
	}

	/**
	 * Writes data to file
	 * 
	 * @param data
	 *            byte array to write
	 * @param fileName
	 *            path and name of file to write to
	 * @throws Exception
	 */
	public static void writeFile(byte[] data, String fileName)
			throws Exception {
		InputStream in = new ByteArrayInputStream(data);
		File file = new File(fileName);
		// Missing parent directories are created first. createNewFile does nothing if the file
		// exists, and FileOutputStream then overwrites its contents from the start.
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		file.createNewFile();
		OutputStream out = new FileOutputStream(file);
		byte[] buffer = new byte[BUFFER_SIZE];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
			out.flush();
		}
		out.close();
		in.close();
	}
}
