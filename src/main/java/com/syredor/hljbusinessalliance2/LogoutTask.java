/*
 * Logs the user out on the device alone. The background step does no work, and onLogoutDone shows
 * a toast, clears ApplicationData.userInfo, wipes the "login" and "cookie" preference files and
 * finishes the activity.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class LogoutTask extends AsyncTask<Void, Void, Void> {
	final AccountActivity activity;
	LogoutTask(AccountActivity activity) {
		this.activity = activity;
	}
	@Override
	protected Void doInBackground(Void... params) {
		 return runLogout(params);
	}
	@Override
	protected void onPostExecute(Void result) {
		 onLogoutDone(result);
	}
	protected Void runLogout(Void... params) {
		return null;
	}
	protected void onLogoutDone(Void result) {
		super.onPostExecute(result);
		ToastUtil.show("退出成功");
		// Nulling userInfo makes screens that test it, such as checkout, treat the user as logged
		// out.
		ApplicationData.userInfo = null;
		SharedPreferences sp = activity.getSharedPreferences("login",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// clear followed by commit writes the emptied file synchronously, before the activity
		// finishes.
		editor.clear();
		editor.commit();
		SharedPreferences sp2 = activity.getSharedPreferences("cookie",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor2 = sp2.edit();
		editor2.clear();
		editor2.commit();
		activity.finish();
	}
}
