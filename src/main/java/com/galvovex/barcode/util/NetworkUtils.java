package com.galvovex.barcode.util;

import com.galvovex.barcode.util2.CommonUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Request helpers: the InterCMP root node, MD5, XML escaping, transaction ids, input and date
 * checks. isEmpty, getDeviceId and isNetworkAvailable are the CommonUtils methods it extends.
 */
public class NetworkUtils extends CommonUtils {

	private static final Pattern NUMBER = Pattern.compile("[0-9]+(\\.[0-9]+)?");
	private static final Pattern CODE = Pattern.compile("[0-9A-Za-z]+");
	private static long lastTransactionId;

	/**
	 * Root of every request: {@code <InterCMP name="..." version="1.0">}.
	 */
	public static XmlNode createNode(String name) {
		XmlNode node = new XmlNode("InterCMP");
		node.addParam("name", name);
		node.addParam("version", "1.0");
		return node;
	}

	/**
	 * MD5 of the UTF-8 bytes as 32 lowercase hex characters; "" when the digest fails.
	 */
	public static String hash(String value) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(value.getBytes("UTF-8"));
			return HexUtils.bytesToHex(md.digest());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "";
		} catch (NoSuchAlgorithmException e2) {
			e2.printStackTrace();
			return "";
		}
	}

	/**
	 * XML-escapes a text value; null gives "".
	 */
	public static String escape(String value) {
		if (value == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&apos;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * A new id on every call: the current time in milliseconds, raised by one when it would not
	 * be larger than the previous id.
	 */
	public static synchronized String newTransactionId() {
		long id = System.currentTimeMillis();
		if (id <= lastTransactionId) {
			id = lastTransactionId + 1;
		}
		lastTransactionId = id;
		return String.valueOf(id);
	}

	/**
	 * Digits with an optional decimal part, e.g. "2" or "2.5".
	 */
	public static boolean isNumber(String value) {
		return NUMBER.matcher(value).matches();
	}

	/**
	 * A typed voucher code: letters and digits only.
	 */
	public static boolean isValidCode(String code) {
		return CODE.matcher(code).matches();
	}

	/**
	 * Compares two "yyyy-MM-dd" dates: greater than 0 when a is after b, 0 when either does not
	 * parse.
	 */
	public static long compareDates(String a, String b) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			return format.parse(a).getTime() - format.parse(b).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * The "yyyy-MM-dd" day {@code today} minus {@code days} days.
	 */
	public static Date getOffsetDate(String today, int days) throws ParseException {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(today));
		calendar.add(Calendar.DAY_OF_MONTH, -days);
		return calendar.getTime();
	}
}
