package com.syredor.hljbusinessalliance2.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 显示一个“正在请求”的进度对话框，返回它以便调用方关闭。
 */
public class ProgressDialogUtil {

	public static Dialog show(Context context) {
		return ProgressDialog.show(context, null, "正在请求,请稍候...");
	}
}
