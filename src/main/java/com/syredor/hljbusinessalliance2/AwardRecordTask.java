/*
 * Loads the signed-in user's award records in the background and shows them in
 * AwardRecordActivity. onPreExecute shows the loading bar and hides the list. doInBackground
 * builds a signed request from the shared ApplicationData account and session values, fetches the
 * reply and hands it to activity.parseRecords. showAwardStatus then reads isEmptyResponse, status
 * and records from the activity, so the activity fields are the state the two phases share, and
 * parsing must finish before the UI step reads them.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.LoginPromptDialog;
import com.syredor.hljbusinessalliance2.common.SignUtil;

class AwardRecordTask extends BaseAsyncTask {

	final AwardRecordActivity activity;

	AwardRecordTask(AwardRecordActivity activity, Context context,
			View requestingView) {
		super(context, requestingView);
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.loadingBar.setVisibility(View.VISIBLE);
		activity.recordList.setVisibility(View.GONE);
	}

	@Override
	protected Void doInBackground(Void... params) {
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("auth", ApplicationData.appAccount);
		requestParams.put("userId", ApplicationData.userInfo.getUserId());
		requestParams.put("mobile", ApplicationData.userInfo.getMobile());
		requestParams.put("sessionId", ApplicationData.userInfo.getSessionId());
		// signature over the request parameters
		String key = ApplicationData.appAccount
				+ ApplicationData.userInfo.getUserId()
				+ ApplicationData.userInfo.getMobile()
				+ ApplicationData.userInfo.getSessionId()
				+ ApplicationData.appUser;
		// The key field is the digest of the four sent values, joined in the order they are added
		// above, plus ApplicationData.appUser, which is never sent itself; any change to a value
		// or to the order changes the digest.
		requestParams.put("key", SignUtil.digest(key));
		String encodedUrl = HttpUtil.buildUrl(requestParams,
				"http://wap.shop.example/shopwap/GetUserAward", activity);
		String recordStr = HttpUtil.fetchText(encodedUrl);
		System.out.println("得到的数据："+"======"+recordStr);
		// Parsing runs here, off the UI thread; the views are only touched later, in
		// showAwardStatus.
		activity.parseRecords(recordStr);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		showAwardStatus(result);
	}

	protected void showAwardStatus(Void result) {
		// An empty response shows the error layout. A status other than "0" or "-11" only hides
		// the loading bar and leaves the list hidden.
		if (activity.isEmptyResponse) {
			activity.errorLayout.setVisibility(View.VISIBLE);
		} else {
			activity.loadingBar.setVisibility(View.GONE);
			if ("0".equals(activity.status)) {
				activity.loadingBar.setVisibility(View.GONE);
				activity.recordList.setVisibility(View.VISIBLE);
				activity.recordAdapter.replaceItems(activity.records);
			} else if ("-11".equals(activity.status)) {
				// Status "-11" opens a login prompt that neither the back key nor a touch outside
				// it can dismiss.
				LoginPromptDialog dialog = new LoginPromptDialog(activity);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(false);
				dialog.show();
			}
		}
	}

}
