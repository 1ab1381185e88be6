package com.syredor.hljbusinessalliance2;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.LoginPromptDialog;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class FeedbackSubmitTask extends AsyncTask<Void, Void, Void> {

	final FeedbackActivity activity;

	FeedbackSubmitTask(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Void doInBackground(Void... params) {
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("auth", ApplicationData.appAccount);
		requestParams.put("userId", ApplicationData.userInfo.getUserId());
		requestParams.put("type", "1");
		requestParams.put("content", activity.encodedText);
		requestParams.put("sessionId", ApplicationData.userInfo.getSessionId());

		StringBuilder keyBuilder = new StringBuilder(String.valueOf(ApplicationData.appAccount));
		keyBuilder.append(ApplicationData.userInfo.getUserId());
		keyBuilder.append("1");
		keyBuilder.append(activity.encodedText);
		keyBuilder.append(ApplicationData.userInfo.getSessionId());
		keyBuilder.append(ApplicationData.appUser);
		String keyStr = keyBuilder.toString();
		String sign = SignUtil.digest(keyStr);
		requestParams.put("key", sign);

		String stringData = HttpUtil.readResponse(HttpUtil
				.postForm(requestParams,
						"http://wap.merchant-service.example/cylmwap/FeedBackServiceNEW",
						activity));

		try {
			if (!TextUtils.isEmpty(stringData)) {
				JSONObject obj = new JSONObject(stringData);
				activity.extra =obj.getString("status");
				activity.title = obj.getString("message");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;

	}

	protected void showFeedbackResult(Void value) {
		if ("0".equals(activity.extra)) {

			activity.dialogLayout.setVisibility(View.VISIBLE);
			activity.messageText.setText(activity.title + "");

		}

		else if ("-11".equals(activity.extra)) {
			LoginPromptDialog dialog = new LoginPromptDialog(activity);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
		}

		else {
			ToastUtil.show(activity.title);
		}
	}

	@Override
	protected void onPostExecute(Void result) {
		showFeedbackResult(result);
	}

}
