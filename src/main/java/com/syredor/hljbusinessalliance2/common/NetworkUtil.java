/*
 * Classifies the device's current connection through ConnectivityManager. getApnType tells carrier
 * WAP access points apart from everything else by reading the preferred APN row and the network's
 * extra info, and isWap builds on it. getNetworkType sorts the active network into none, Wi-Fi, 2G
 * or 3G, and isWifi and isWifiOr3G test that result. isNetworkAvailable only asks whether an
 * active network exists and reports itself available.
 */
package com.syredor.hljbusinessalliance2.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class NetworkUtil {

	/**
	 * Return values of getNetworkType, which can also return APN_OTHER for an unknown subtype.
	 */
	public static final int NETWORK_NONE = 0;
	public static final int NETWORK_WIFI = 1;
	public static final int NETWORK_2G = 2;
	public static final int NETWORK_3G = 3;

	public static final String CTWAP = "ctwap";
	public static final String CMWAP = "cmwap";
	public static final String WAP_3G = "3gwap";
	public static final String UNIWAP = "uniwap";

	/**
	 * Return values of getApnType, numbered apart from the NETWORK_ codes; the code here never
	 * returns APN_NONE.
	 */
	public static final int APN_NONE = 0;
	public static final int APN_WAP = 4;
	public static final int APN_CTWAP = 5;
	public static final int APN_OTHER = 6;

	public static final Uri PREFERRED_APN_URI = Uri
			.parse("content://telephony/carriers/preferapn");

	public static boolean isWap(Context context) {
		boolean result = false;

		// Only APN_WAP counts; a ctwap access point gives APN_CTWAP and so returns false.
		if (getApnType(context) == APN_WAP) {
			result = true;
		}

		return result;
	}

	@SuppressLint("DefaultLocale")
	public static int getApnType(Context context) {
		try {
			ConnectivityManager connMgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connMgr.getActiveNetworkInfo();
			// No network, Wi-Fi and any exception all map to APN_OTHER, so only a mobile
			// connection can yield a WAP type.
			if (activeNetInfo == null || !activeNetInfo.isAvailable()) {
				return APN_OTHER;
			}

			int netType = activeNetInfo.getType();
			if (netType == ConnectivityManager.TYPE_WIFI) {
				return APN_OTHER;
			}

			if (netType == ConnectivityManager.TYPE_MOBILE) {

				Cursor cursor = context.getContentResolver().query(
						PREFERRED_APN_URI, null, null, null, null);

				if (cursor != null) {
					// An APN whose user field starts with "ctwap" is matched before the extra-info
					// check.
					cursor.moveToFirst();
					String user = cursor.getString(cursor
							.getColumnIndex("user"));

					if (!TextUtils.isEmpty(user) && user.startsWith(CTWAP)) {
						return APN_CTWAP;
					}
					cursor.close();
				}

				String extraInfo = activeNetInfo.getExtraInfo();
				if (extraInfo != null) {
					// Lower-cased so that, for example, "CMWAP" still matches CMWAP.
					extraInfo = extraInfo.toLowerCase();
					if (extraInfo.equals(CMWAP) || extraInfo.equals(WAP_3G)
							|| extraInfo.equals(UNIWAP)) {
						return APN_WAP;
					}
				}
			}
		} catch (Exception e) {
			// just in case
			e.printStackTrace();
		}

		return APN_OTHER;
	}

	public static boolean isWifiOr3G(Context context) {
		// Starting from APN_OTHER means an exception leaves a value that is neither Wi-Fi nor 3G,
		// so the answer is false.
		int netType = APN_OTHER;
		try {
			netType = getNetworkType(context);
		} catch (Exception e) {
			// just in case
			e.printStackTrace();
		}

		if (netType != NETWORK_WIFI && netType != NETWORK_3G)
			return false;
		else
			return true;
	}

	public static boolean isWifi(Context context) {
		int netType = APN_OTHER;
		try {
			netType = getNetworkType(context);
		} catch (Exception e) {
			// just in case
			e.printStackTrace();
		}

		if (netType != NETWORK_WIFI)
			return false;
		else
			return true;
	}

	public static int getNetworkType(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activityNet = connMgr.getActiveNetworkInfo();

		int result = NETWORK_NONE;
		if (null == activityNet) {
			result = NETWORK_NONE;
			return result;
		}

		int netType = activityNet.getType();
		int netSubtype = activityNet.getSubtype();
		// Wi-Fi counts only when connected; otherwise the subtype decides.
		if (netType == ConnectivityManager.TYPE_WIFI
				&& activityNet.isConnected()) {
			result = NETWORK_WIFI;
		} else if (netSubtype == TelephonyManager.NETWORK_TYPE_EDGE
				|| netSubtype == TelephonyManager.NETWORK_TYPE_CDMA
				|| netSubtype == TelephonyManager.NETWORK_TYPE_GPRS
				|| netSubtype == TelephonyManager.NETWORK_TYPE_IDEN
				|| netSubtype == TelephonyManager.NETWORK_TYPE_1xRTT) {
			result = NETWORK_2G;
		} else if (netSubtype == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
			result = APN_OTHER;

		} else {
			result = NETWORK_3G;
		}

		return result;
	}

	public static boolean isNetworkAvailable(Context context) {
		// A null context or no active network gives false.
		if (context != null) {
			ConnectivityManager mgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeInfo = mgr.getActiveNetworkInfo();
			if (activeInfo != null) {
				return activeInfo.isAvailable();
			}
		}
		return false;
	}
}
