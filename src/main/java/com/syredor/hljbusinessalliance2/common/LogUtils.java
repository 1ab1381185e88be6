package com.syredor.hljbusinessalliance2.common;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;

public class LogUtils {

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}

	/**
	 * 写入日志文件
	 */
	public static void save(String tag, String msg) {
		try {
			File file = new File(Environment.getExternalStorageDirectory(), "log.txt");
			FileWriter writer = new FileWriter(file, true);
			writer.write(tag + ": " + msg + "\n");
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
