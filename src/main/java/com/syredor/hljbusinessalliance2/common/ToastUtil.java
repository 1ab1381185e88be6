package com.syredor.hljbusinessalliance2.common;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	private static Context context;

	public static void init(Context ctx) {
		context = ctx.getApplicationContext();
	}

	public static void show(String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
