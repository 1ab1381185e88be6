/*
 * Converts bytes to two-digit hex text. byteToHex masks and zero-pads, so -1 gives FF and 10 gives
 * 0A, and bytesToHex joins the pairs and then lowercases them.
 */
package com.galvovex.barcode.util;

public class HexUtils {
	public static String bytesToHex(byte[] bytes) {
		String d = new String();
		for (int i = 0; i < bytes.length; i++) {
			d = d.concat(byteToHex(bytes[i]));
		}
		return d.toLowerCase();
	}

	public static String byteToHex(byte b) {
		String s = Integer.toHexString(b & 255);
		if (s.length() == 1) {
			s = "0".concat(s);
		}
		return s.toUpperCase();
	}
}
