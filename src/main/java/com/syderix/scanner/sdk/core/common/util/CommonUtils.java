package com.syderix.scanner.sdk.core.common.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import com.security.crypto.CryptoUtils;

public class CommonUtils {
	
	public static String EMPTY_TEXT = "";
	public static String TYPE_CARD  = "CARD";
	public static String TYPE_SMS   = "SMS";//03	
	public static String TYPE_EMAIL = "EMAIL";
	public static String TYPE_TEXT  = "TEXT";
	public static String TYPE_DIAL = "DIAL";
	public static String TYPE_URL = "URL";
	public static String CODE_01 = "01";
	public static String CODE_02 = "02";
	public static String CODE_03 = "03";
	public static String CODE_04 = "04";
	public static String CODE_05 = "05";
	public static String CODE_06 = "06";
	public static String CODE_07 = "07";
	private static int MAX_WIDTH = 600;
	private static int MAX_HEIGHT = 600;
	
	/**
	 * Check whether the bytes are valid UTF-8 containing at least one non-ASCII byte
	 * @return true/false
	 */
	public static Boolean isValidUtf8(byte[] data) {
		 	int numberOfBytes = 0;
	        boolean allAscii = true;
	        for (int i = 0; i < data.length; i++) {
	            byte b = data[i];
	            // A byte 1xxxxxxx means the data is not all ASCII
	            if ((b & (byte) 0x80) == (byte) 0x80) {
	                allAscii = false;
	            }
	            if (numberOfBytes == 0) {
	                if ((b & (byte) 0x80) == (byte) 0) {
	                    // One byte ASCII
	                } else if ((b & (byte) 0xC0) == (byte) 0xC0) {
	                    // The start of a multibyte sequence
	                    numberOfBytes = 1;
	                    // Count the number of leading ones that indicate the number of bytes in the sequence.
	                    byte mask = (byte) 0xC0;
	                    while (((b << numberOfBytes) & mask) == mask) {
	                        numberOfBytes++;
	                    }
	                } else {
	                    // This cannot be the start of a sequence
	                    return false;
	                }
	            } else {
	                // We are in the middle of a sequence
	                if ((b & (byte) 0xC0) != (byte) 0x80) {
	                    // This should be a continuation header 10xxxxxx
	                    return false;
	                } else {
	                    // Decrement the count
	                    numberOfBytes--;
	                }
	            }
	        }

	        if (numberOfBytes != 0) {
	            // We were in a sequence after we processed all of the bytes
	            // i.e. data ended unexpectedly.
	            return false;
	        }
	        // Pure ASCII data is not reported as UTF-8
	        return allAscii ? false : true;
	}
	
	////////////////////Time Part////////////////////////////////////////////////////
	/**
	 * Get the current time formated
	 * @param pattern  defaults to yyyy-MM-dd HH:mm:ss
	 */
	public static String formatCurrentDate(String pattern){
		   Date date = new Date();//get current time
		   String tDate =  pattern;
		   if(pattern==null||pattern==""){
			   tDate =  "yyyy-MM-dd HH:mm:ss";
		   }
		   SimpleDateFormat sdf = new SimpleDateFormat(tDate);
		   return sdf.format(date);
		}
	/**
	 * Format date
	 * @param pattern  defaults to yyyy-MM-dd HH:mm:ss
	 */
	public static String formatDate(Date date,String pattern){
		   String tDate =  pattern;
		   if(pattern==null||pattern==""){
			   tDate =  "yyyy-MM-dd HH:mm:ss";
		   }
		   SimpleDateFormat sdf = new SimpleDateFormat(tDate);
		   return sdf.format(date);
		}
	/**
	 * Parse date string
	 * @param pattern defaults to yyyy-MM-dd HH:mm:ss
	 * @throws Exception
	 */
	public static Date parseDate(String date,String pattern)throws Exception{
		Date d=null;
		try{
			String tDate =  pattern;
			if(pattern==null||pattern==""){
				tDate =  "yyyy-MM-dd HH:mm:ss";
			}
			SimpleDateFormat sdf = new SimpleDateFormat(tDate);
			d=sdf.parse(date);
			return d;
		}catch (Exception e){
			throw new Exception("Date String Error!");
		}
	}
	
	/**
	 * Build the Base64 encoded type tag for a code type
	 * @param codeType
	 */
	public static String encodeTypeTag(String codeType){
		String tagEncode = "";
		
		String sType="";
		String codeStr="";
		
		if(codeType.equals("01")){
			sType="";
			codeStr=CommonUtils.EMPTY_TEXT;
		}else
		if(codeType.equals("02")){
			sType="";
			codeStr=CommonUtils.TYPE_CARD;
		}else
		if(codeType.equals("03")){
			sType="";
			codeStr=CommonUtils.TYPE_SMS;
		}else
		if(codeType.equals("04")){
			sType="";
			codeStr=CommonUtils.TYPE_EMAIL;
		}else
		if(codeType.equals("05")){
			sType="";
			codeStr=CommonUtils.TYPE_TEXT;
		}else
		if(codeType.equals("06")){
			sType="";
			codeStr=CommonUtils.TYPE_DIAL;
		}else
		if(codeType.equals("07")){
			sType="";
			codeStr=CommonUtils.TYPE_URL;
		}else{
			sType="";
			codeStr=CommonUtils.TYPE_TEXT;
		}
		
		String result="0"+codeType+sType+tagEncode+codeStr;
		
		result = new String(Base64.encode(result.getBytes(),0));
		return result;
	}
	
	/**
	 * Build unique key for application
	 * @param context Activity Context
	 */
	public static String buildDeviceKey(Context context){
		Date d = new Date ();
		String code = "06";
		String did = getDeviceId(context);
		return code+did+d.getTime();
	}
	
	/**
	 * Get Device Id
	 * @param context  Activity context
	 * @return  device id
	 */
	public static String getDeviceId(Context context){
		String rel = "";
		//Try to get unique id from device
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (null != tm) {
			String id = tm.getDeviceId();				
			if (null == id) {
				rel = null;
			}else{
				rel = id;
			}
		}
		//Try to get mac address of wifi
		if(TextUtils.isEmpty(rel)){
			rel = getMacAddress2(context);
		}
		// If still not work, create a unique id by UUID
		if (TextUtils.isEmpty(rel)) {
			rel = generateUuid();
		}
		return rel;
	}
	
	/**
	 * Get Mac address of the device
	 * @param c Activity Context
	 * @return  MAC Address
	 */
	public static String getMacAddress2(Context c) {
		WifiManager wifi = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wi= wifi.getConnectionInfo();
		return wi.getMacAddress();
	}
	
	/**
	 * Generate unique ID using UUID
	 * @return UUID string
	 */
	private static String generateUuid() {
		return UUID.randomUUID().toString();
	}
	
	/**
	 * Check the phone whether connect to WIFI network
	 * @param context Activity Context
	 * @return  true or false
	 */
	public static boolean isWifiConnected(Context context){
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info != null) {
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				return true;
			}else{
				return false;
			}
		}else
			return false;
	}

	/**
	 * Check whether user in unionwap
	 * @param context Activity Context
	 * @return true or false
	 */
	public static boolean isUniwapNetwork(Context context){
		boolean ret = false;
		try{
			ConnectivityManager manager = (ConnectivityManager) context 
			.getSystemService(Context.CONNECTIVITY_SERVICE);
			if(!isWifiConnected(context)){
				NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				String netName = info.getExtraInfo();
				if(netName!=null&&netName!=""){
					if(netName.equalsIgnoreCase("")||netName.equalsIgnoreCase("")||netName.equalsIgnoreCase("uniwap")){
						ret = true;
					}					
				}				
			}
		}catch(Exception err){
			err.printStackTrace();
		}
		return ret;	
	}

   /**
    * Get the SIM card serial number
    * @param context Activity Context
    * @return SIM card serial
    */
	public static String getSimSerial(Context context){
		String rel = "";
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (null == tm) {
			rel = "null";
		}else{
		rel = tm.getSimSerialNumber();
		}
		return rel;
	}
	
	public static boolean isNetworkAvailable(Context context){
		ConnectivityManager manager = (ConnectivityManager) context
		.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info != null&&(info.isAvailable()||info.isConnected())) {
			return true;
		}else
			return false;
	}
	
	/**
	 * Extract URL from input
	 * @param content
	 * @return URL
	 */
	public static String extractUrl(String content){
		String url="";
		if(content==null||content.length()<=4){
			return url;
		} else {
			String r = content;
			if(!r.substring(r.length()-1).equals(VCardConstants.SEPARATOR)){
				r+=VCardConstants.SEPARATOR;
			}
			int nSubPos = r.toLowerCase().indexOf("http");
			if (nSubPos >= 0){
				String szSubUrl = r.substring(nSubPos);
				url = szSubUrl.substring(0, szSubUrl.indexOf(VCardConstants.SEPARATOR));
			} 
		}
		return url;
	}

	
	/**
	 * Decrypt input string using device id
	 * @param etext
	 * @param did
	 * @return source String
	 */
	public static String decryptContent(String etext,String did) {
		String r = null;
		try {
			byte[] encrypt = Base64.decode(did, 0); // 解码
			byte[] decrpted = CryptoUtils.decrypt(encrypt, etext.getBytes()); // 解密
			r = new String(Base64.encode(decrpted,
					0));
		} catch (Exception err) {			
			err.printStackTrace();
		}
		return r;
	}
	
	/**
	 * Load bitmap from Intent
	 * @param activity Activity Context 
	 * @param selectedImageUri URI which needs parse 
	 * @return Bitmap object
	 */
	public static Bitmap loadBitmap(Activity activity,Uri selectedImageUri){
		Bitmap rel = null;
		if (selectedImageUri != null) {
			try {
				String path = selectedImageUri.getPath();
				if (path != null && path.toLowerCase().contains("/sdcard")) {
					String filePath = path.substring(path
							.indexOf("/sdcard"));
					rel = decodeFileBitmap(

					activity, filePath);
				} else {
					// Generic
					CommonUtils utils = new CommonUtils();
					String str = utils.getPathFromActivity(activity, selectedImageUri);
					if (str != null || str != ""){
						// 加载小图
						// First decode with inJustDecodeBounds=true to check

						// dimensions
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(str, options);
						int width = options.outWidth;
						int height = options.outHeight;
						if (width > 500 || height > 500) {
							// 缩图
							options.inDither = false;
							options.inPreferredConfig = Bitmap.Config.RGB_565;
							if (width != 0 && height != 0 && MAX_WIDTH != 0
									&& MAX_HEIGHT != 0) {
								int sampleSize = (width / MAX_WIDTH + height
										/ MAX_HEIGHT) * 2 / 2;
								options.inSampleSize = sampleSize;
							}
							options.inJustDecodeBounds = false;
							rel = BitmapFactory.decodeFile(str, options);
						} else
							// 不用更缩小
							rel = BitmapFactory.decodeFile(str);
					}
				}
			} catch (Exception err) {
				err.printStackTrace();
				// Fall back to loading the URI as a remote image
				try {
					rel = downloadBitmap(selectedImageUri.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return rel;
	}
	
	/**
	 * Download image from remote URL
	 * @param url
	 * @return Bitmap
	 */
		public static Bitmap downloadBitmap(String url) {
			InputStream inStream =null;
			BufferedInputStream bInStream=null;
			Bitmap rel=null;
			try {
				URL myFileUrl = new URL(url);
				URLConnection conn = myFileUrl.openConnection();
				conn.connect();
				inStream = conn.getInputStream();
				bInStream = new BufferedInputStream(inStream, 8192);
				rel = BitmapFactory.decodeStream(bInStream);
			}catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (bInStream  != null) {
					try {
						bInStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if(inStream!=null){
					try {
						inStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return rel;
		}

	public String getPathFromUri(Context activity, Uri uri) {
		// can post image
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = activity.getContentResolver().query(uri, proj, null,
				null, null);
		if (cursor != null) {
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			String str = cursor.moveToFirst() ? cursor.getString(column_index) : "";

			try {
				int currentApi = Integer.parseInt(android.os.Build.VERSION.SDK);
				if (currentApi < 14) {
					cursor.close();
				}
			} catch (Exception e) {
				Log.e("cmbarcode", "error:" + e);
			}

			return str;
		}
		return "";
	}
	
	public String getPathFromActivity(Activity activity, Uri uri) {
		// can post image
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = activity.managedQuery(uri, proj, // Which columns to
				// return
				null, // WHERE clause; which rows to return (all rows)
				null, // WHERE clause selection arguments (none)
				null); // Order-by clause (ascending by name)
		if (cursor != null) {
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			String str = cursor.moveToFirst() ? cursor.getString(column_index) : "";

			try {
				int currentApi = Integer.parseInt(android.os.Build.VERSION.SDK);
				if (currentApi < 14) {
					cursor.close();
				}
			} catch (Exception e) {
				Log.e("cmbarcode", "error:" + e);
			}

			return str;
		}
		return "";
	}
	
	
	/**
	 * Decode file to bitmap
	 * @param context
	 * @param fileName
	 * @return Bitmap
	 */
		public static Bitmap decodeFileBitmap(Context context,String fileName){
			Bitmap bitmap=null;
			try{
				FileInputStream fis = new FileInputStream(fileName); 
				bitmap = BitmapFactory.decodeStream(fis); 
				fis.close();				
			}catch(Exception err){
				err.printStackTrace();
			}
			return bitmap;		
		}
	
}
