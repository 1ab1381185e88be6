package com.galvovex.barcode.util;

import android.util.Log;

/**
 * Error log to logcat under the tag "Logger".
 */
public class Logger {
	private static final String TAG = "Logger";

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
