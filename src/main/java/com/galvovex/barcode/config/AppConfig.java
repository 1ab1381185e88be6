/*
 * Keeps app-wide settings as static state: a fixed server address, service path and version
 * strings, plus user, session and device values cached in static fields. The session key, user
 * name and user id getters read from the "Config" preferences store only while their cached field
 * is empty, and their setters update the field and the store together. Device model and OS version
 * are rebuilt from Build on every call. The public fields can also be assigned directly, which
 * changes memory only and skips the store.
 */
package com.galvovex.barcode.config;

import android.content.Context;
import android.os.Build;

import com.galvovex.barcode.util.NetworkUtils;
import com.galvovex.barcode.util2.PrefsUtils;

import java.net.URLEncoder;

/**
 * 程序配置信息类，该类主要包含一些程序核心的配置信息。
 */
public class AppConfig {
	private static final String serverUrl = "http://203.0.113.88:22000";
	private static final String servicePath = "/schbussiness/";
	/** 客户端版本号 */
	private static final String clientVersion = "1.2.4";
	private static final String releaseDate = "20141010";
	private static final String sdkVersion = "2.1.1";

	public static String getSupportNumber() {
		return supportNumber;
	}

	private static String deviceId = "";
	public static String userId = "";
	public static String sessionKey = "";
	private static String deviceModel = "";
	public static String platform = "2";
	private static String osVersion = "";

	public static String supportNumber = "13919733";
	/** 设备码后缀 */
	public static String deviceSuffix = "";
	public static String userName = "";
	public static int defaultLimit = 20;

	public static String getSessionKey(Context context) {
		// An empty string means "not loaded", so a stored empty value is read from preferences
		// again on every call.
		if ("".equals(sessionKey)) {
			sessionKey = PrefsUtils.getString3(context, "Config", "Key", "");

		}

		return sessionKey;
	}

	public static void setSessionKey(String sessionKey, Context context) {
		// Updates the memory copy first, then writes it under "Key", the same key getSessionKey
		// reads.
		AppConfig.sessionKey = sessionKey;
		PrefsUtils.saveString(context, "Config", "Key", sessionKey);
	}

	public static String getUserName(Context context) {
		if ("".equals(userName)) {
			userName = PrefsUtils.getString3(context, "Config",
					"configUserName", "");
		}
		return userName;
	}

	public static void setUserName(String userName, Context context) {
		AppConfig.userName = userName;
		PrefsUtils.saveString(context, "Config", "configUserName", userName);
	}

	public static void setOsVersion(String osVersion) {
		AppConfig.osVersion = osVersion;
	}

	public static String getUserId(Context context) {
		if ("".equals(userId)) {
			userId = PrefsUtils.getString3(context, "Config", "UserID", "");
		}

		return userId;
	}

	public static void setUserId(String userId, Context context) {
		AppConfig.userId = userId;
		PrefsUtils.saveString(context, "Config", "UserID", userId);
	}

	public static String getServicePath() {
		return servicePath;
	}

	public static String getServerUrl() {
		return serverUrl;
	}

	public static String getDeviceModel() {

		try {
			// Encodes with URL form rules, so manufacturer "ab" and model "c d" give "ab_c+d". If
			// encoding fails, the value falls back to "android".
			deviceModel = URLEncoder.encode(Build.MANUFACTURER + "_"
					+ Build.MODEL, "utf-8");
		} catch (Exception e) {
			deviceModel = "android";
			e.printStackTrace();
		}

		return deviceModel;
	}

	public static String getOsVersion() {
		// Replaces any value given to setOsVersion; SDK level 19 yields "android_19".
		osVersion = "android_" + Build.VERSION.SDK_INT;

		return osVersion;
	}

	public static String getDeviceId(Context context) {

		// The id is fetched only when the cached value counts as empty, so later calls reuse the
		// first value that is not.
		if (NetworkUtils.isEmpty(deviceId)) {
			deviceId = NetworkUtils.getDeviceId(context);
		}

		return deviceId;
	}

	public static String getClientVersion() {
		return clientVersion;
	}

	public static String getReleaseDate() {
		return releaseDate;
	}

	public static String getSdkVersion() {
		return sdkVersion;
	}
}
