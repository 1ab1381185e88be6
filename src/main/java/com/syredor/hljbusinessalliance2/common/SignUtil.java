package com.syredor.hljbusinessalliance2.common;

import java.security.MessageDigest;

/**
 * 摘要工具：请求签名(key)与密码都用同一个摘要，MD5 小写十六进制
 */
public class SignUtil {

	public static String digest(String text) {
		String out = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] bytes = md.digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				sb.append(String.format("%02x", b & 0xff));
			}
			out = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return out;
	}
}
