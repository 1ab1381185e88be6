// Stand-in for the Umeng update SDK (a service): every update check answers "no update" to the registered listener on the main thread.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

	/** UpdateStatus.No of the real SDK: the installed version is the latest. */
	private static final int NO_UPDATE = 1;

	private static UmengUpdateListener updateListener;

	public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
	}

	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	public static void setDownloadListener(UmengDownloadListener listener) {
	}

	public static void setDialogListener(UmengDialogButtonListener listener) {
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void update(Context context) {
		answerNoUpdate();
	}

	public static void forceUpdate(Context context) {
		answerNoUpdate();
	}

	/** Answers later on the main thread, so a listener set right after the call still hears it. */
	private static void answerNoUpdate() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (updateListener != null) {
					updateListener.onUpdateReturned(NO_UPDATE, null);
				}
			}
		});
	}
}
