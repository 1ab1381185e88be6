/*
 * Sends the device id to a shop service along with a digested key. The activity parses the reply
 * into its status field. Only when that status equals "ok" does it write false into the "isfirst"
 * preferences under the session token key. parseStatus runs in the background, and onPostExecute
 * reads status afterwards on the UI thread.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.util.HashMap;
import java.util.Map;

class PhoneIdUploadTask extends AsyncTask<Void, Void, Void> {
	final SplashScreenActivity activity;

	PhoneIdUploadTask(SplashScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		Map<String, String> data = new HashMap<String, String>();

		data.put("keyid",
				SignUtil.digest("YOUR_KEY_ID_SECRET"));
		data.put("phone_id", activity.deviceId);
		String url = "http://www.shop-portal.example/shop/index.php?act=article&op=post_phone_id";

		String response = HttpUtil.readResponse(HttpUtil.postForm(data, url, activity));
		System.out.println("上传设备号：" + response);

		activity.parseStatus(response);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Calling equals on the constant means a null status just skips the write instead of
		// throwing.
		if ("ok".equals(activity.status)) {
			SharedPreferences.Editor editor = activity.getSharedPreferences("isfirst",
					Context.MODE_PRIVATE).edit();
			editor.putBoolean(ApplicationData.sessionToken, false);
			// commit writes synchronously on the UI thread before returning.
			editor.commit();
		}
	}
}
