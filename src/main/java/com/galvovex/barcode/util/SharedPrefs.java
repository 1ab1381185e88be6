/*
 * Wraps one private preferences file behind a lazily created singleton, with typed getters and
 * setters that catch BarcodeException and return fixed defaults. The context passed to the first
 * getInstance call is kept for loading the file on first access, and later contexts are ignored.
 * initPrefs can still reload the file from any context.
 */
package com.galvovex.barcode.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvovex.barcode.error.BarcodeException;

public class SharedPrefs {
	/**
	 * These key strings must stay as written, since changing one would stop reads from finding
	 * values already stored under it.
	 */
	public static final String KEY_AL_NUMBER = "al_number";
	public static final String KEY_CUR_TIME = "cur_time";
	public static final String KEY_FIRST_IN_APP = "frist_in_appcation";
	public static final String KEY_IS_OPEN_VOICE = "is_open_voice";
	public static final String KEY_PRINT_SLIP = "print_slip";
	public static final String KEY_UID = "uid";
	public static final String KEY_TODAY_HAS_TIP = "today_has_tip";
	private static final String PREFS_NAME = "fm_shared";
	private static SharedPrefs instance;
	private final Context appContext;
	private SharedPreferences prefs;

	private SharedPrefs(Context appContext) {
		this.appContext = appContext;
	}

	public static SharedPrefs getInstance(Context context) {
		synchronized (SharedPrefs.class) {
			if (instance == null) {
				instance = new SharedPrefs(context);
			}
			return instance;
		}
	}

	public void initPrefs(Context context) {
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Loads the preferences on first use from the context kept at construction.
	 */
	public SharedPreferences getPrefs() throws BarcodeException {
		if (prefs == null) {
			initPrefs(appContext);
		}
		return prefs;
	}

	public boolean contains(String key) {
		try {
			return getPrefs().contains(key);
		}
		 catch (BarcodeException e) {
			e.printStackTrace();
			return false;
		}
	}

	public void putBoolean(String key, boolean value) {
		try {
			SharedPreferences.Editor editor = getPrefs().edit();
			editor.putBoolean(key, value);
			// commit writes synchronously, so the value is persisted by the time this method
			// returns.
			editor.commit();
		}
		 catch (BarcodeException e) {
			e.printStackTrace();
		}
	}

	public boolean getBoolean(String key) {
		try {
			return getPrefs().getBoolean(key, false);
		}
		 catch (BarcodeException e) {
			e.printStackTrace();
			return false;
		}
	}

	public void putString(String key, String value) {
		try {
			SharedPreferences.Editor editor = getPrefs().edit();
			editor.putString(key, value);
			editor.commit();
		}
		 catch (BarcodeException e) {
			e.printStackTrace();
		}
	}

	public String getString(String key) {
		try {
			return getPrefs().getString(key, "");
		}
		 catch (BarcodeException e) {
			e.printStackTrace();
			return "";
		}
	}

	public void putInt(String key, int value) {
		try {
			SharedPreferences.Editor editor = getPrefs().edit();
			editor.putInt(key, value);
			editor.commit();
		}
		 catch (BarcodeException e) {
			e.printStackTrace();
		}
	}

	public int getInt(String key) {
		try {
			return getPrefs().getInt(key, 0);
		}
		 catch (BarcodeException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * A default of -1 lets callers tell a missing key from a stored 0, as long as -1 itself is
	 * never stored.
	 */
	public int getIntOrMinusOne(String key) {
		try {
			return getPrefs().getInt(key, -1);
		}
		 catch (BarcodeException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * Behaves the same as putString: it writes under the given key and commits.
	 */
	public void putStringValue(String key, String value) {
		try {
			SharedPreferences.Editor editor = getPrefs().edit();
			editor.putString(key, value);
			editor.commit();
		}
		 catch (BarcodeException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Behaves the same as getString, returning an empty string for a missing key or on failure.
	 */
	public String getStringSafe(String key) {
		try {
			return getPrefs().getString(key, "");
		}
		 catch (BarcodeException e) {
			e.printStackTrace();
			return "";
		}
	}
}
