/*
 * Collects static helpers for the app: device and network queries, screen size, emptiness tests
 * for strings, lists and arrays, and a UTF-8 byte check. It also loads bitmaps from a file or URL,
 * turns a bitmap into PNG bytes, makes random strings, formats dates and builds a six-month range.
 * The static methods share no state and work only from their arguments and platform services, so
 * they can be called in any order. getPathFromUri alone is an instance method and needs an object.
 */
package com.tordarel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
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
 * 常用工具方法
 *
 */
public class DecoderCommonUtil {

	// 获取手机IMEI
	public static String getIMEI(Context ctx) {
		// Starts empty and stays empty if the telephony service is missing; any exception from the
		// lookup is swallowed and also gives this empty default.
		String IMEI = "";
		try {
			TelephonyManager tm = (TelephonyManager) ctx
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				IMEI = tm.getDeviceId();
			}
		} catch (Exception e) {
		}
		return IMEI;
	}

	// 获取手机IMSI
	public static String getIMSI(Context ctx) {
		// Unlike getIMEI, this catches no exception, and the value it returns comes from
		// getSimSerialNumber.
		TelephonyManager tm = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		return (tm != null ? tm.getSimSerialNumber() : "");
	}

	
	/**
	 * 获取手机ua
	 * 
	 * @return
	 */
	public static String getUA() {
		// Falls back to "android" if encoding fails. Otherwise manufacturer and model are joined
		// by an underscore and URL-encoded, so a space in the model becomes a plus sign.
		String ua = "android";
		try {
			ua = URLEncoder.encode(
					android.os.Build.MANUFACTURER + "_" + android.os.Build.MODEL,
					"utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ua;
	}
	
	/**
	 * 获得手机屏幕宽度
	 * @param activity Activity
	 * @return 宽度
	 */
	@SuppressWarnings("deprecation")
	public static int getScreenWidth(Activity activity){
		// Fills the metrics from the default display of the activity's window; the value is in
		// pixels.
		DisplayMetrics metric = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels; 	// 屏幕宽度（像素）
		
		return  width;
	}
	
	/**
	 * 获得手机屏幕高度
	 * @param activity Activity
	 * @return 高度
	 */
	@SuppressWarnings("deprecation")
	public static int getScreenHeight(Activity activity){
		DisplayMetrics metric = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
		int height = metric.heightPixels; 	// 屏幕高度（像素）
		
		return  height;
	}
	
	/**
	 * 空串处理
	 * @param src
	 * @return
	 */
	public static String toValidatedStr(String src) {
		// Maps null to the empty string; any other string, including one of only spaces, is
		// returned unchanged.
		if (src != null && !src.isEmpty())
			return src;
		else
			return "";
	}

	/**
	 * 判断空串
	 * @param str
	 * @return
	 */
	public static boolean isStrTrimEmpty(String str) {
		// isStrEmpty runs first, so trim is only reached for non-null input; for example, "  "
		// gives true here but false from isStrEmpty.
		return isStrEmpty(str) || str.trim().length() == 0;
	}	
	public static boolean isStrEmpty(String str) {
		return str == null || str.length() == 0;
	}
	
	public static boolean isListEmpty(List<?> list) {
		// True for null or for a list with no elements.
		return list == null || list.size() <= 0 || list.isEmpty();
	}
	
	public static boolean isArrayEmpty(Object[] arr) {
		return arr == null || arr.length <= 0;
	}
	
	/**
	 * 判断字节数组是否符合UTF-8编码规则
	 * @param b
	 * @return
	 */
	public static Boolean BytesIsUTF8(byte[] b) {
		// Walks the bytes once, with follows holding how many continuation bytes the current
		// multi-byte sequence still needs; b must not be null.
		int cursor = 0;
		Boolean isASCII = true;
		Boolean isNoMatch2To4Byte = true;
		int follows = 0;
		byte tmp;
		while (cursor < b.length) {
			tmp = b[cursor];
			// Any byte with the high bit set marks the input as not pure ASCII.
			if ((tmp & 0x80) == 0x80)
				isASCII = false;
			if (follows == 0) {
				if ((tmp & 0x80) == 0x0) // 单字节
				{
					cursor++;
					continue;
				} else if ((tmp & 0xc0) == 0xc0) // 多字节第一个字节
				{
					// The shift drops the lead byte's two known 1 bits and counts one follower for
					// them, and each further leading 1 adds one more. For 0xE4 (1110 0100), << 2
					// gives 1001 0000, and one more shift brings follows to 2.
					tmp = (byte) (tmp << 2);
					follows++;
					while ((tmp & 0x80) == 0x80) {
						follows++;
						tmp = (byte) (tmp << 1);
					}
					cursor++;
					continue;
				} else
					// 不符合编码规则
					return false;
			} else // 剩余部分存在的字节
			{
				// Inside a sequence, every byte must have the form 10xxxxxx; any other byte ends
				// the check with false.
				if ((tmp & 0xc0) != 0x80)
					return false;
				// Only sequences of three or more bytes arrive here with follows above 1. So input
				// made only of two-byte sequences such as C3 A9 keeps this flag true.
				if (follows > 1)
					isNoMatch2To4Byte = false;
				follows--;
				cursor++;
			}
		}
		// A sequence cut off at the end leaves follows above zero and fails. Otherwise true needs
		// both a non-ASCII byte and a sequence of three or more bytes, so pure ASCII and C3 A9
		// both return false.
		if (follows != 0)
			return false;
		else
			return (!isASCII) & (!isNoMatch2To4Byte);
	}

	/**
	 * 判断是否为数字
	 * @param str
	 * @return
	 */
	public static boolean isNumeric(String str) {
		// The pattern allows zero digits, so "" returns true, while "-1" or "1.5" return false
		// because only 0 to 9 match.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		if (!isNum.matches()) {
			return false;
		}
		return true;
	}
	
	/**
	 * 获取客户端软件版本
	 * @param activity
	 * @return
	 */
	public static String getSoftwareVersion(Context activity){
		// Returns the empty string if the package lookup throws NameNotFoundException.
		String clientVersion = "";
		PackageManager packageManager = activity.getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(
					activity.getPackageName(), 0);
			clientVersion = packageInfo.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return clientVersion;
	}
	
	/**
	 * 获取文件名（不带路径）
	 * @param filepath
	 * @return
	 */
	public static String getFileName(String filepath){
		// Trims surrounding whitespace, then keeps the part after the last separator, so "
		// /sdcard/a/b.jpg " gives "b.jpg".
		File file = new File(filepath.trim());
		return file.getName();
	}	

	
	/**
	 * Returns the empty string when the query yields no cursor or the cursor has no rows.
	 */
	public String getPathFromUri(Activity mActivity, Uri uri){
		String mPath="";
        // 在媒体库中查询该uri对应的文件路径
 		String[] proj = {MediaStore.Images.Media.DATA};
 		// managedQuery ties the cursor to the activity's lifecycle, so the activity manages it
 		// afterwards.
 		Cursor cursor = mActivity.managedQuery(uri, proj, null, null, null);
 		if(cursor!=null){
 			int column_index = cursor
 					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
 			if (cursor.moveToFirst())
 				mPath = cursor.getString(column_index);
 			try {
				// Closes the cursor itself only on API levels below 14; if the SDK string fails to
				// parse, the error is only logged.
				if (Integer.parseInt(Build.VERSION.SDK) < 14) {
				    cursor.close();
				}
			} catch (Exception e) {
				Log.e("cmbarcode", "error:"+e);
			}
 		}
 		return mPath;

	}
	
	/**
	 * 获取bitmap
	 * @param filepath
	 * @return
	 */
	public static Bitmap getBitmap(String filepath){
		
		// Stays null when decodeFile cannot decode the file or throws, so callers must check for
		// null.
		Bitmap bitmap = null;
		
		try{
			bitmap = BitmapFactory.decodeFile(filepath);
		}
		catch(Exception e){			
			e.printStackTrace();
		}
		
		return bitmap;
	}

	/**
	 * 加载图片
	 * 
	 * @param url
	 * @return
	 */
	public static Bitmap loadBitmap(String url) {
		Bitmap bitmap = null;
		InputStream in = null;
		BufferedInputStream bufferOut = null;

		try {
			
			URL ImageUrl = new URL(url);
			
			// Does blocking network I/O, so it must run off the main thread, where Android throws
			// NetworkOnMainThreadException.
			URLConnection urlConn = ImageUrl.openConnection();
			urlConn.connect();
					
			in = urlConn.getInputStream();
			// Wraps the raw stream in an 8 KB buffer before decoding; a bad URL, a failed
			// connection or data that is not an image leaves the result null.
			bufferOut = new BufferedInputStream(in,8 * 1024);
			bitmap = BitmapFactory.decodeStream(bufferOut);
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Each stream is closed in its own try, so a failure closing the buffer still lets the
			// raw stream be closed.
			if (bufferOut!= null) {
        		try {
        			bufferOut.close();
        		} catch (IOException e1) {
        			e1.printStackTrace();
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

	// 获取随机二进制串
	public static String getRandomBinaryText() {
		// Builds four lines of five characters, each ended by a space and a newline. Each
		// character comes from a random digit 0 to 9, giving "0" when even and "1" when odd, so
		// both are equally likely.
		StringBuilder text = new StringBuilder("");
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 5; j++) {
				int tmpNum = (int) (Math.random() * 10);
				if (tmpNum % 2 == 0) {
					text.append("0");
				} else {
					text.append("1");
				}
			}
			text.append(" \n");
		}
		return text.toString();
	}

	// 获取随机数字串
	public static int[] getRandomArray() {
		// Each of the four entries is a digit from 0 to 9, since Math.random() is below 1 and the
		// cast truncates toward zero.
		int[] numArray = new int[4];
		for (int i = 0; i < numArray.length; i++) {
			numArray[i] = (int) (Math.random() * 10);
		}

		return numArray;
	}

	/**
	 * 获取UUID随机数
	 */
	public static String getUUID() {
		return UUID.randomUUID().toString();
	}

	/**
	 * 获取当前格式化的日期字符串
	 * 
	 * @param formatStr
	 * @return
	 */
	public static String currentDate(String formatStr) {
		// A null or empty pattern gives the empty string; an invalid pattern makes
		// SimpleDateFormat throw IllegalArgumentException.
		String currentDateStr = "";
		if (isStrEmpty(formatStr))
			return currentDateStr;

		SimpleDateFormat df = new SimpleDateFormat(formatStr);
		currentDateStr = df.format(new Date());
		return currentDateStr;
	}

	/**
	 * 数组拼接
	 * 
	 * @param first
	 * @param second
	 * @return
	 */
	public static <T> T[] concat(T[] first, T[] second) {
		// copyOf keeps first's runtime element type and pads with nulls, which arraycopy then
		// overwrites. For example, lengths 2 and 3 give five elements, first at 0 to 1 and second
		// at 2 to 4.
		T[] result = Arrays.copyOf(first, first.length + second.length);
		System.arraycopy(second, 0, result, first.length, second.length);
		return result;
	}
	
	/**
	 * 检测SDCard存在情况
	 * @return
	 */
	public static boolean isSDCardAvailable(){
		boolean flag = false;
		// True only for the MEDIA_MOUNTED state; read-only mounts and every other state give
		// false.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			flag = true;
		}				
		return flag;		
	}
	
	/**
	 * 判断网络是否连接
	 * @param ctx
	 * @return true-联网正常，false-网络异常
	 */
	public static boolean isNetAvailable(Context ctx){
		// No active network gives null info and false; otherwise either the available or the
		// connected flag is enough for true.
		ConnectivityManager mgr = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = mgr.getActiveNetworkInfo();
		if(info != null){
			if(info.isAvailable() || info.isConnected()){
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Bitmap转byte[]
	 * @param bitmap
	 * @return
	 */
	public static byte[] Bitmap2Bytes(Bitmap bitmap){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so compress ignores the quality value 100 here.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	/**
	 * 获取当前日期半年前的起始时间和结束时间
	 * @return
	 */
	public static String[] getStartTimeAndEndTimeForHalfYearBeforeCurrentDate() {
		// Index 0 holds the current month and index 1 the month six months earlier, both in
		// yyyy-MM form.
		String[] startTimeAndEndTime = new String[2];
		Calendar cal = Calendar.getInstance();
		// endTime的设置
		startTimeAndEndTime[0] = new SimpleDateFormat("yyyy-MM").format(cal.getTime());

		// 置为月初，避免月末日期在换月时溢出到下一个月
		cal.set(Calendar.DAY_OF_MONTH, 1);

		// startTime的设置
		int currentMonth = cal.get(Calendar.MONTH);
		int currentYear = cal.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so 7 to 11 are August to December and can lose six months
		// within the year. For 0 to 6 the year drops by one and six is added; March (2) gives
		// September (8) of last year. July (6) becomes month 12 of last year, which the lenient
		// Calendar rolls to January of this year.
		if (currentMonth > 6) {
			currentMonth = currentMonth - 6;
			cal.set(Calendar.MONTH, currentMonth);
		} else {
			currentYear = currentYear - 1;
			cal.set(Calendar.YEAR, currentYear);
			currentMonth = currentMonth + 6;
			cal.set(Calendar.MONTH, currentMonth);
		}
		// Formatted after the month change, so from September (MONTH 8) this gives March of the
		// same year.
		startTimeAndEndTime[1] = new SimpleDateFormat("yyyy-MM").format(cal.getTime());

		return startTimeAndEndTime;
	}
}
