/*
 * Requests an SMS verification code for the entered phone. onPreExecute locks the buttons with
 * codeRequested, starts the countdown handler and greys the button. doInBackground posts the
 * signed request and stores the status in appSubtitle and the message in cityName.
 * showVerifyCodeResult toasts success for status "0" and the server message otherwise.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取验证码
 */
class RegeditVerifyCodeTask extends BaseAsyncTask {
	final RegeditActivity activity;

	RegeditVerifyCodeTask(RegeditActivity regeditActivity, Context context, View view) {
		super(context, view);
		this.activity=regeditActivity;
	}

	@Override
	protected void onPreExecute() {
		activity.codeRequested = true;
		// Message 0 starts RegeditCountdownHandler's one-second ticks before the request is sent,
		// so the timer runs even if the request fails.
		activity.handler.sendEmptyMessage(0);
		activity.getAuthView.setBackgroundColor(0xFFCCCCCC);
		activity.getAuthView.setTextColor(0xFF959595);
	}

	@Override
	protected Void doInBackground(Void... params) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("auth", ApplicationData.appAccount);
		paramsMap.put("mobile", activity.passwordHint);
		// 参数拼接后摘要作为签名
		StringBuilder builder1 = new StringBuilder();
		builder1.append(ApplicationData.appAccount);
		builder1.append(activity.passwordHint);
		// For example, appAccount "A", mobile "13800000000" and appUser "U" give the signed string
		// "A13800000000U".
		builder1.append(ApplicationData.appUser);
		paramsMap.put("key", SignUtil.digest(builder1.toString()));
		String urlStr = "http://wap.bizportal.example/cylmwap/GetVerifyCode";
		String dataStr = HttpUtil.readResponse(HttpUtil.postForm(paramsMap, urlStr, activity));
		try {
			// An empty response leaves appSubtitle and cityName as earlier calls left them.
			if (!TextUtils.isEmpty(dataStr)) {
				Log.i("getAuth", dataStr);
				JSONObject object = new JSONObject(dataStr);
				activity.appSubtitle = object.getString("status");
				activity.cityName = object.getString("message");
				if ("0".equals(activity.appSubtitle)) {
					object.getJSONObject("jsonObject");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		showVerifyCodeResult(result);
	}

	protected void showVerifyCodeResult(Void data) {
		if ("0".equals(activity.appSubtitle)) {
			ToastUtil.show("验证码已发往您的手机,请耐心等候!");
		} else {
			ToastUtil.show(activity.cityName);
		}
		// Only the request lock is released here; the button stays disabled until the countdown
		// ends.
		activity.codeRequested = false;
	}
}
