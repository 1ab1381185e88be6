// Stand-in for the Baidu map SDK (a device/renderer): initialization; the stand-in needs no native engine, so it only keeps the context.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	private static Context context;

	public static void initialize(Context context) {
		SDKInitializer.context = context.getApplicationContext();
	}
}
