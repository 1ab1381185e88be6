/*
 * Static Android helpers: device and SIM identifiers, a user-agent string, screen size, emptiness
 * checks for strings, lists and arrays, and a UTF-8 byte test. It also loads bitmaps from a file
 * or a URL, turns bitmaps into bytes, and makes random text and ids, formatted dates, and storage
 * and network checks. The methods share no state and can be called in any order. Several catch
 * their own exceptions and return "", null or false instead. getPathFromUri is the only instance
 * method and needs an Activity to run its media query.
 */
package com.galvovex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecoderCommonUtil {

	/**
	 * Returns the device id from the telephony service ("phone" is that service's name). Any
	 * exception, such as a missing permission, is swallowed and yields "".
	 */
	public static String getIMEI(Context c) {
		String s = "";
		try {
			TelephonyManager telephonymanager = (TelephonyManager) c
					.getSystemService("phone");
			s = telephonymanager != null ? telephonymanager.getDeviceId() : "";
		} catch (Exception exception) {
		}
		return s;
	}

	/**
	 * Returns the SIM serial number, or "" when there is no telephony service; unlike getIMEI,
	 * exceptions reach the caller.
	 */
	public static String getIMSI(Context c) {
		TelephonyManager telephonymanager = (TelephonyManager) c
				.getSystemService("phone");
		return telephonymanager != null ? telephonymanager.getSimSerialNumber()
				: "";
	}

	/**
	 * Builds MANUFACTURER_MODEL and URL-encodes it, so maker "ABC" with model "X 1" gives
	 * "ABC_X+1"; if encoding throws, the plain "android" is returned.
	 */
	public static String getUA() {
		String s = "android";
		try {
			String s1 = (new StringBuilder(String.valueOf(Build.MANUFACTURER)))
					.append("_").append(Build.MODEL).toString();
			s = URLEncoder.encode(s1, "utf-8");
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return s;
	}

	/**
	 * Pixel width of the activity's default display, read fresh on each call.
	 */
	public static int getScreenWidth(Activity a) {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		a.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		return displaymetrics.widthPixels;
	}

	public static int getScreenHeight(Activity a) {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		a.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		return displaymetrics.heightPixels;
	}

	/**
	 * Maps null to ""; any other string, empty or not, comes back unchanged.
	 */
	public static String toValidatedStr(String s) {
		if (s == null || s.isEmpty()) {
			s = "";
		}
		return s;
	}

	/**
	 * True for null, "" or whitespace-only text such as "  \t"; the null check runs first, so
	 * trim() is never called on null.
	 */
	public static boolean isStrTrimEmpty(String str) {
		return isStrEmpty(str) || str.trim().length() == 0;
	}

	public static boolean isStrEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * True when the list is null or has no elements.
	 */
	public static boolean isListEmpty(List<?> list) {
		return list == null || list.size() <= 0 || list.isEmpty();
	}

	public static boolean isArrayEmpty(Object obj[]) {
		return obj == null || obj.length <= 0;
	}

	/**
	 * Walks the bytes as UTF-8 sequences, with i holding how many continuation bytes (10xxxxxx)
	 * the current lead byte still needs. A lead byte shifted left by two has its remaining high
	 * 1-bits counted to set i: 0xC3 gives 1 and 0xE4 gives 2. A stray or missing continuation byte
	 * returns false. The result is true only when some byte is non-ASCII and a continuation byte
	 * arrives while i is above 1, that is, in a sequence of three or more bytes. So E4 B8 AD gives
	 * true, while all-ASCII input or C3 A9 alone gives false.
	 */
	public static Boolean BytesIsUTF8(byte abyte0[]) {
		int i = 0;
		Boolean flag = Boolean.valueOf(true);
		Boolean flag1 = Boolean.valueOf(true);
		for (int j = 0; j < abyte0.length; j++) {
			byte byte0 = abyte0[j];
			// flag turns false at the first byte with the high bit set, so it stays true only for
			// pure ASCII.
			if ((byte0 & 0x80) == 128) {
				flag = Boolean.valueOf(false);
			}
			if (i == 0) {
				if ((byte0 & 0x80) == 0) {
					continue;
				}
				if ((byte0 & 0xc0) != 192) {
					return Boolean.valueOf(false);
				}
				byte byte1 = (byte) (byte0 << 2);
				for (i = 1; (byte1 & 0x80) == 128; byte1 <<= 1) {
					i++;
				}
				continue;
			}
			if ((byte0 & 0xc0) != 128) {
				return Boolean.valueOf(false);
			}
			if (i > 1) {
				flag1 = Boolean.valueOf(false);
			}
			i--;
		}
		// A nonzero i means the input ended inside a sequence.
		if (i != 0) {
			return Boolean.valueOf(false);
		} else {
			return Boolean.valueOf(!flag.booleanValue()
					& !flag1.booleanValue());
		}
	}

	/**
	 * Requires digits across the whole string; because the pattern allows zero digits, "" counts
	 * as numeric and "12a" does not.
	 */
	public static boolean isNumeric(String str) {
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher matcher = pattern.matcher(str);
		return matcher.matches();
	}

	/**
	 * Returns the app's own versionName, or "" if the package lookup fails.
	 */
	public static String getSoftwareVersion(Context c) {
		String s = "";
		try {
			s = c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException nameNotFoundException) {
			nameNotFoundException.printStackTrace();
		}
		return s;
	}

	/**
	 * Trims surrounding spaces before taking the last path segment: " /a/b/c.png " gives "c.png".
	 */
	public static String getFileName(String path) {
		File f = new File(path.trim());
		return f.getName();

	}

	/**
	 * Runs a managed query for the media DATA column and returns the first row's value, or "" when
	 * there is no cursor or no row.
	 */
	public String getPathFromUri(Activity activity, Uri uri) {
		String path = "";
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = activity.managedQuery(uri, proj, null, null, null);
		if (cursor != null) {
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			if (cursor.moveToFirst()) {
				path = cursor.getString(column_index);
			}
			// A managed cursor is tied to the activity, so it is closed here only when the SDK
			// level is below 14. A non-numeric SDK string is only logged.
			try {
				if (Integer.parseInt(Build.VERSION.SDK) < 14) {
					cursor.close();
				}
			} catch (Exception e) {
				Log.e("cmbarcode", "error:" + e);
			}
		}
		return path;
	}

	/**
	 * Decodes a local image file; returns null when it can't be decoded or an exception is thrown.
	 */
	public static Bitmap getBitmap(String path) {
		Bitmap x = null;
		try {
			x = BitmapFactory.decodeFile(path);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return x;
	}

	/**
	 * Downloads an image from a URL and decodes it through an 8192-byte buffer; any failure is
	 * printed and yields null.
	 */
	public static Bitmap loadBitmap(String imageUrl) {
		Bitmap map = null;
		InputStream in = null;
		BufferedInputStream buffer = null;

		try {
			URL url = new URL(imageUrl);
			URLConnection conn = url.openConnection();
			conn.connect();
			in = conn.getInputStream();
			buffer = new BufferedInputStream(in, 8192);
			map = BitmapFactory.decodeStream(buffer);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			// Closes the buffered wrapper first, then the raw stream, each in its own try, so a
			// failure on one still lets the other close.
			if (buffer != null) {
				try {
					buffer.close();
				} catch (IOException e) {
					e.printStackTrace();

				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();

				}
			}
		}
		return map;

	}

	// *************** 产生随机二进制主文本********************/
	public static String getRandomBinaryText() {
		// Builds four rows of five '0'/'1' characters, each picked by the parity of a random digit
		// 0–9. Every row ends in a space and a newline, so the result is always 28 characters, for
		// example "01101 \n" four times.
		String str = "";
		int randomVal;
		for (int k = 0; k < 4; k++) {
			for (int i = 0; i < 5; i++) {
				randomVal = (int) (Math.random() * 10);
				if (randomVal % 2 == 0) {
					str += "0";
				} else {
					str += "1";
				}
			}
			str += " " + "\n";
		}
		return str;
	}

	// *************** 产生随机数组********************/
	public static int[] getRandomArray() {
		// Four independent random digits from 0 to 9.
		int[] randomVal = new int[4];
		for (int i = 0; i < randomVal.length; i++) {
			randomVal[i] = (int) (Math.random() * 10);
		}
		return randomVal;
	}

	/**
	 * A random (version 4) UUID as 36-character text with hyphens.
	 */
	public static String getUUID() {
		UUID uuid = UUID.randomUUID();
		return uuid.toString();
	}

	/**
	 * Formats the current time with the given SimpleDateFormat pattern. A null or empty pattern
	 * returns "", and an invalid pattern throws from the constructor.
	 */
	public static String currentDate(String dateFormat) {
		if (isStrEmpty(dateFormat)) {
			return "";
		}
		SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		return formatter.format(curDate);
	}

	/**
	 * 拷贝数组
	 * */
	public static <T> T[] concat(T[] first, T[] second) {
		// The result has first's array type and length first.length + second.length. copyOf fills
		// the front and arraycopy appends second, so lengths 2 and 3 give 5, with second starting
		// at index 2.
		T[] result = Arrays.copyOf(first, first.length + second.length);
		System.arraycopy(second, 0, result, first.length, second.length);
		return result;
	}

	public static boolean isSDCardAvailable() {
		boolean avalible = false;
		// Only the MEDIA_MOUNTED state counts; read-only or removed storage gives false.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// 有存储的SDCard
			avalible = true;
		} else {
			// 没有存储的SDCard
			avalible = false;
		}
		return avalible;
	}

	/**
	 * 获取网络连接状态
	 * */
	public static boolean isNetAvailable(Context ctx) {
		// False when there is no active network; otherwise true if that network is available or
		// connected.
		ConnectivityManager cm = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo != null) {
			if (networkInfo.isAvailable() || networkInfo.isConnected()) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/*
	 * 
	 * 图片转换成字节
	 */
	public static byte[] Bitmap2Bytes(Bitmap bm) {
		// Encodes the bitmap as PNG into memory and returns the bytes.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	/**
	 * Returns {current month, month six months earlier}, both as "yyyy-MM".
	 */
	public static String[] getStartTimeAndEndTimeForHalfYearBeforeCurrentDate() {
		String date[] = new String[2];
		Calendar curr = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		// 获取当前的日期月份
		date[0] = sdf.format(curr.getTime());

		int curMonth = curr.get(Calendar.MONTH);
		int curYear = curr.get(Calendar.YEAR);
		// Day 1 is set before the month moves, so a day such as 31 can't spill into the following
		// month.
		curr.set(Calendar.DAY_OF_MONTH, 1);
		// Calendar.MONTH is zero-based. Index 8 becomes 2 in the same year, and index 2 becomes
		// index 8 of the prior year. Index 6 sets the prior year with index 12, which the lenient
		// calendar rolls to index 0 of the current year.
		if (curMonth > 6) {
			curr.set(Calendar.MONTH, curMonth - 6);
		} else {
			curr.set(Calendar.YEAR, curYear - 1);
			curr.set(Calendar.MONTH, curMonth + 6);
		}
		// 获取半年前的日期月份
		date[1] = sdf.format(curr.getTime());

		return date;
	}

}
