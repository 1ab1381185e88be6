// Stand-in for the Umeng update SDK (a service): an update check compares the app's versionName with the latest version
// given by the system property "umeng.update.version" (none set: no update) and answers the registered listener on the
// main thread; a newer version is shown, as the SDK's auto popup does, in a dialog whose buttons reach the dialog listener.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

	/** UpdateStatus.Yes / No / Update / NotNow of the real SDK. */
	private static final int HAS_UPDATE = 0, NO_UPDATE = 1, UPDATE = 5, NOT_NOW = 6;

	private static UmengUpdateListener updateListener;
	private static UmengDialogButtonListener dialogListener;
	private static boolean autoPopup = true;

	public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
	}

	public static void setUpdateAutoPopup(boolean autoPopup) {
		UmengUpdateAgent.autoPopup = autoPopup;
	}

	public static void setDownloadListener(UmengDownloadListener listener) {
	}

	public static void setDialogListener(UmengDialogButtonListener listener) {
		dialogListener = listener;
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void update(Context context) {
		answer(context);
	}

	public static void forceUpdate(Context context) {
		answer(context);
	}

	/** Answers later on the main thread, so a listener set right after the call still hears it. */
	private static void answer(final Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				String latest = System.getProperty("umeng.update.version");
				final UpdateResponse response = latest == null || compare(latest, installed(context)) <= 0 ? null : new UpdateResponse();
				if (response != null) {
					response.version = latest;
				}
				if (updateListener != null) {
					updateListener.onUpdateReturned(response == null ? NO_UPDATE : HAS_UPDATE, response);
				}
				if (response != null && autoPopup) {
					new AlertDialog.Builder(context).setTitle("发现新版本").setMessage("最新版本：" + latest)
							.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									clicked(UPDATE);
								}
							}).setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									clicked(NOT_NOW);
								}
							}).show();
				}
			}
		});
	}

	private static void clicked(int status) {
		if (dialogListener != null) {
			dialogListener.onClick(status);
		}
	}

	private static String installed(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "0";
		}
	}

	/** Compares dotted versions part by part as numbers. */
	private static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? Integer.parseInt(x[i].trim()) : 0, q = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
			if (p != q) {
				return p < q ? -1 : 1;
			}
		}
		return 0;
	}
}
