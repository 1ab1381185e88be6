package com.galvovex.barcode.util2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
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

/**
 * Static device, string, image, date and network helpers; getImagePath alone needs an instance.
 */
public class CommonUtils {

	/***
	 * 获得设备ID
	 * 
	 * @param context
	 * @return
	 */
	public static String getDeviceId(Context context) {
		// Starts as "" for when the service is absent or the call throws. It can still become null
		// if the telephony call returns null.
		String deviceId = "";
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null)
				deviceId = tm.getDeviceId();
		} catch (Exception e) {
		}
		return deviceId;
	}

	/***
	 * 获得SIM序列号
	 * 
	 * @param context
	 * @return
	 */
	public static String getSimSerialNumber(Context context) {
		String simSerialNumber = "";
		// Unlike getDeviceId, any exception from the telephony call propagates to the caller.
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null)
			simSerialNumber = tm.getSimSerialNumber();
		return simSerialNumber;
	}

	/**
	 * 获取手机品牌型号
	 */
	public static String getDeviceName() {
		String res = "android";
		try {
			// URL-encoded, so a space in the model becomes '+'; "Maker_Phone X" gives
			// "Maker_Phone+X".
			res = URLEncoder.encode(
					android.os.Build.MANUFACTURER + "_"
							+ android.os.Build.MODEL, "utf-8");
		} catch (Exception e) {
			res = "android";
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * 获取屏幕宽度
	 * 
	 */
	public static int getScreenWidth(Activity context) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		return displayMetrics.widthPixels;
	}

	/**
	 * 获取屏幕高度
	 * 
	 */
	public static int getScreenHeight(Activity context) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		return displayMetrics.heightPixels;
	}

	/**
	 * If the input is null or empty, return an empty String.
	 * 
	 * @param s
	 *            The String to be checked.
	 * @return The result.
	 */
	public static String nullToEmpty(String s) {
		// A non-empty input is returned as the same instance.
		return s == null || s.isEmpty() ? "" : s;
	}

	/**
	 * Checks if a String is whitespace, empty ("") or null. </p>
	 * <pre>
	 * CommonUtils.isBlank(null)      = true
	 * CommonUtils.isBlank("")        = true
	 * CommonUtils.isBlank(" ")       = true
	 * CommonUtils.isBlank("bob")     = false
	 * CommonUtils.isBlank("  bob  ") = false
	 * </pre>
	 * 
	 * @param s
	 *            the String to check.
	 * @return {@code true} if the String is null, empty or whitespace.
	 */
	public static boolean isBlank(String s) {
		// Whitespace here means anything trim() removes, i.e. characters up to U+0020.
		return s == null || isEmpty(s) || s.trim().length() == 0;
	}

	/**
	 * Checks if a String is null or empty.
	 * <p/>
	 * <pre>
	 * CommonUtils.isEmpty(null)      = true
	 * CommonUtils.isEmpty("")        = true
	 * CommonUtils.isEmpty(" ")       = false
	 * CommonUtils.isEmpty("bob")     = false
	 * CommonUtils.isEmpty("  bob  ") = false
	 * </pre>
	 * 
	 * @param s
	 *            the String to check.
	 * @return {@code true} if the String is null or empty.
	 */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * Returns true if the receiver contains no items.
	 * 
	 * @param list
	 *            the list to be checked.
	 * @return {@code true} if this collection contains no elements;
	 *         {@code false} otherwise.
	 * @see List#size
	 */
	public static boolean isListEmpty(List<?> list) {
		if (list == null || list.size() <= 0 || list.isEmpty()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns true if the array is null or contains no items.
	 * 
	 * @param arr
	 *            the array to be checked.
	 * @return {@code true} if the array is null or has no elements;
	 *         {@code false} otherwise.
	 */
	public static boolean isArrayEmpty(Object[] arr) {
		return (arr == null || arr.length <= 0);
	}

	/**
	 * Returns true if the {@code bytes} form a complete UTF-8 sequence that
	 * contains at least one character encoded in three or more bytes.
	 */
	public static Boolean isValidUtf8(byte[] bytes) {
		// Pure ASCII, an empty array, or input with only two-byte characters returns false. "é"
		// (C3 A9) gives false; "中" (E4 B8 AD) gives true.
		Boolean noMultiByte = true;
		Boolean onlyTwoByteChars = true;
		// Count of continuation bytes still expected in the current code point
		int expectedLength = 0;
		for (int i = 0; i < bytes.length; i++) {
			byte b = bytes[i];
			if ((b & 0x80) == 0x80) {
				noMultiByte = false;
			}
			if (expectedLength == 0) {
				if ((b & 0x80) != 0) {
					// a lead byte must start with 11
					if ((b & 0xC0) != 0xC0) {
						return false;
					}
					// count the remaining leading 1 bits of the lead byte
					byte lead = (byte) (b << 2);
					expectedLength = 1;
					while ((lead & 0x80) == 0x80) {
						lead <<= 1;
						expectedLength++;
					}
				}
			} else {
				// a continuation byte must start with 10
				if ((b & 0xC0) != 0x80) {
					return false;
				}
				// A continuation byte seen while more than one is still pending belongs to a
				// character of three or more bytes.
				if (expectedLength > 1) {
					onlyTwoByteChars = false;
				}
				expectedLength--;
			}
		}

		// A sequence cut off at the end of the array is rejected.
		if (expectedLength != 0) {
			return false;
		}
		return !noMultiByte & !onlyTwoByteChars;
	}

	/**
	 * 检查字符串是否全部为数字构成
	 * 
	 */
	public static boolean isDigits(String num) {
		// "*" lets the empty string match, so "" returns true; a null input throws.
		Pattern pat = Pattern.compile("[0-9]*");
		Matcher match = pat.matcher(num);
		return match.matches();
	}

	/**
	 * 获取应用程序版本
	 * 
	 */

	public static String getAppVersion(Context context) {
		// Stays "" if the package is not found.
		String version = "";
		PackageInfo packageInfo = null;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			version = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	public static String getFileName(String fileFullPath) {
		// A null path throws; "/sdcard/x/a.jpg" gives "a.jpg".
		fileFullPath = fileFullPath.trim();
		File file = new File(fileFullPath);
		return file.getName();
	}

	public String getImagePath(Activity activity, Uri uri) {
		String imagePath = "";
		// managedQuery ties the cursor to the activity. It is closed manually only below API 14,
		// where SDK is read as a string and parsed.
		Cursor cursor = activity.managedQuery(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				null);
		if (cursor != null) {
			int columnIndex = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			if (cursor.moveToFirst())
				imagePath = cursor.getString(columnIndex);
			try {
				int currentApiVersion = Integer.parseInt(Build.VERSION.SDK);
				if (currentApiVersion < 14) {
					cursor.close();
				}
			} catch (Exception e) {
				Log.e("cmbarcode", "error:" + e);
			}
		}
		return imagePath;
	}

	/**
	 * 从文件解码图片
	 */
	public static Bitmap decodeFile(String imgPath) {
		Bitmap b = null;
		try {
			b = BitmapFactory.decodeFile(imgPath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	/**
	 * Any failure, including a malformed URL or a decode failure, yields null. Both streams are
	 * closed in finally, the wrapper first.
	 */
	public static Bitmap downloadBitmap(String url) {
		final int IO_BUFFER_SIZE = 8 * 1024;
		Bitmap bitmap = null;
		InputStream in = null;
		BufferedInputStream out = null;
		try {
			URL url2 = new URL(url);
			URLConnection conn = url2.openConnection();
			conn.connect();
			in = conn.getInputStream();
			out = new BufferedInputStream(in, IO_BUFFER_SIZE);
			bitmap = BitmapFactory.decodeStream(out);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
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
		return bitmap;
	}

	/**
	 * 快速生成一个长度为(4 * 5)的二进制字符串
	 * 
	 * @return 生成的二进制字符串（4行5列）
	 */
	public static String randomBinaryString() {
		// Builds 4 rows of 5 bits, each row ending in " \n", so 28 characters in total. Even or
		// odd of 0 to 9 gives each bit a 1 in 2 chance.
		StringBuilder sb = new StringBuilder("");
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 5; j++) {
				int ran = (int) (10 * Math.random()); // 0~9中间产生一个随机整数
				if (ran % 2 == 0) {
					sb.append("0");
				} else {
					sb.append("1");
				}
			}
			sb.append(" \n");
		}
		return sb.toString();
	}

	/**
	 * 快速生成一堆随机数字（4个非负数，大小为 < 10）
	 * 
	 * @return 生成的随机数字数组
	 */
	public static int[] randomDigits() {
		int[] digits = new int[4];
		for (int i = 0; i < digits.length; i++) {
			// Math.random() is below 1.0, so each digit is 0 to 9.
			digits[i] = (int) (10 * Math.random());
		}
		return digits;
	}

	/**
	 * 生成一个随机的UUID。
	 * 
	 * @return 生成的UUID字符串
	 */
	public static String randomUuid() {
		return UUID.randomUUID().toString();
	}

	/**
	 * 按照指定的日期时间格式，格式化当前时间，得到一个表示日期时间的字符串。
	 * 
	 * @param format
	 *            日期时间的格式
	 * @return 格式化后的表示日期时间的字符串
	 */
	public static String formatNow(String format) {
		// Uses the default locale and a new formatter per call; an invalid pattern throws
		// IllegalArgumentException.
		return isEmpty(format) ? "" : new SimpleDateFormat(format)
				.format(new Date());
	}

	/**
	 * 合并两个数组。 <strong>注：</strong>只支持引用类型的数组。
	 * 
	 * @param first
	 *            数组1
	 * @param second
	 *            数组2
	 * @return 合并后的数组
	 */
	public static <T> T[] concatArrays(T[] first, T[] second) {
		// The result takes the runtime component type of first. Elements of second that don't fit
		// it cause ArrayStoreException; a null array throws.
		T[] result = Arrays
				.copyOf(first, first.length + second.length);
		System.arraycopy(second, 0, result, first.length, second.length);
		return result;
	}

	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * 网络是否可用
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		// True when the active network is available or connected; false when there is none.
		return !(networkInfo == null || !(networkInfo.isAvailable() || networkInfo
				.isConnected()));
	}
	
	public static byte[] bitmapToBytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect.
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}
	
	/**
	 * 获取当前月份及6个月前的月份，格式为yyyy-MM
	 */
	public static String[] getRecentMonthRange(){
		String[] ranges = new String[2];
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM");
		ranges[0] = f.format(cal.getTime());
		// Calendar.MONTH is zero-based. For March (2) the result is September of the previous
		// year. For July (6) it becomes month 12 of the previous year, which the lenient Calendar
		// rolls into January.
		int month = cal.get(Calendar.MONTH);
		int year = cal.get(Calendar.YEAR);
		cal.set(Calendar.DAY_OF_MONTH, 1);
		if(month > 6){
			month = month-6;
			cal.set(Calendar.MONTH, month);
		}else{
			year = year-1;
			cal.set(Calendar.YEAR, year);
			month = month+6;
			cal.set(Calendar.MONTH, month);
		}
		ranges[1] = f.format(cal.getTime());
		return ranges;
	}
}
