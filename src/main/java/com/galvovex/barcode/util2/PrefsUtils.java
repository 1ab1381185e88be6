/*
 * Reads and writes single int, boolean and string values in a private SharedPreferences file whose
 * name the caller passes, opening the file afresh on each call. The string constants give fixed
 * names for callers to pass in.
 */
package com.galvovex.barcode.util2;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {

	public static final String CONFIG_FILE = "Config";

	public final static String USER_NAME = "userName";

	public static final String PASSWORD = "passWord";

	/**
	 * REMEMBER_PWD holds the spelling RemberPwd, which must stay as is for stored values to keep
	 * matching.
	 */
	public static final String REMEMBER_PWD = "RemberPwd";

	public static final String USER_ID = "UserID";

	public static final String KEY = "Key";

	public static final String PSW = "Psw";

	public static final String CONFIG_USER_NAME = "configUserName";

	/**
	 * commit writes to disk before returning and blocks the calling thread, and its success result
	 * is ignored.
	 */
	public static void saveInt(Context cont, String fileName, String key,
			int value) {
		SharedPreferences sharedata = cont.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedata.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public static void saveBoolean(Context cont, String fileName, String key,
			boolean value) {
		SharedPreferences sharedata = cont.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedata.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static void saveString(Context cont, String fileName, String key,
			String value) {
		SharedPreferences sharedata = cont.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedata.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Returns def_value when the key is absent, and getInt throws ClassCastException if a value of
	 * another type is stored under the key.
	 */
	public static int getInt3(Context cont, String fileName, String key,
			int def_value) {
		SharedPreferences sharedata = cont.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		return sharedata.getInt(key, def_value);
	}

	public static boolean getBoolean4(Context cont, String fileName,
			String key, boolean def_value) {
		SharedPreferences sharedata = cont.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		return sharedata.getBoolean(key, def_value);
	}

	public static String getString3(Context cont, String fileName, String key,
			String def_value) {
		SharedPreferences sharedata = cont.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		return sharedata.getString(key, def_value);
	}
}
