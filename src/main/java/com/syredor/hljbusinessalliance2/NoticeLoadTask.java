/*
 * Runs during the splash screen. In the background it posts a signed request for notices and hands
 * the raw response to the activity to store. Back on the UI thread it asks the activity to
 * schedule its navigation. Navigation is therefore scheduled only after doInBackground has
 * returned.
 */
package com.syredor.hljbusinessalliance2;

import android.os.AsyncTask;

import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.util.HashMap;
import java.util.Map;

class NoticeLoadTask extends AsyncTask<Void, Void, Void> {
	final SplashScreenActivity activity;

	NoticeLoadTask(SplashScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Void doInBackground(Void... params) {
		Map<String, String> data = new HashMap<String, String>();
		data.put("auth", ApplicationData.appAccount);
		data.put("id", "0");

		// The signature input joins the account, the same id "0" sent in the form, and the app
		// user with no separators, then digests them. It must stay in step with the auth and id
		// fields above.
		String key = ApplicationData.appAccount + "0" + ApplicationData.appUser;
		key = SignUtil.digest(key);

		data.put("key", key);
		String url = "http://wap.alliance.example/cylmwap/GetNoticeService";

		String response = HttpUtil.readResponse(HttpUtil.postForm(data, url, activity));
		System.out.println("公告信息：" + response);

		// saveNotices is called on the background thread, not the UI thread.
		activity.saveNotices(response);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.scheduleNavigation();
	}
}
