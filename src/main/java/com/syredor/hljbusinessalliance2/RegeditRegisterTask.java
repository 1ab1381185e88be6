/*
 * Sends the registration form and shows the result. onPreExecute shows the loading bar and sets
 * codeRequested, which blocks the submit and code buttons. doInBackground posts the fields with a
 * digest signature and records flagX, codeVerified and the server message in cityName.
 * showRegisterResult then shows the error view, finishes after resolveCity, or toasts the message
 * and clears the code field. Last, it releases codeRequested.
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
 * 注册
 */
class RegeditRegisterTask extends BaseAsyncTask {
	final RegeditActivity activity;

	RegeditRegisterTask(RegeditActivity regeditActivity, Context context, View view) {
		super(context, view);
		this.activity=regeditActivity;
	}

	@Override
	protected void onPreExecute() {
		activity.loadingBar.setVisibility(View.VISIBLE);
		// codeRequested is set before the request and cleared in showRegisterResult, so both
		// listeners ignore clicks until the result is shown.
		activity.codeRequested = true;
	}

	@Override
	protected Void doInBackground(Void... params) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("auth", ApplicationData.appAccount);
		paramsMap.put("mobile", activity.passwordHint);
		// The password is sent only as SignUtil.digest of verifyHint, and the same digest goes
		// into the signature string.
		paramsMap.put("pwd", SignUtil.digest(activity.verifyHint));
		paramsMap.put("areaCode", ApplicationData.shopInfo.getAreaCode());
		paramsMap.put("verifyCode", activity.appSummary);
		paramsMap.put("IMEI", activity.deviceId);
		// 参数拼接后摘要作为签名
		StringBuilder builder1 = new StringBuilder();
		builder1.append(ApplicationData.appAccount);
		builder1.append(activity.passwordHint);
		builder1.append(SignUtil.digest(activity.verifyHint));
		builder1.append(ApplicationData.shopInfo.getAreaCode());
		builder1.append(activity.appSummary);
		// The signature covers appAccount, mobile, password digest, areaCode, verifyCode and
		// appUser in that order; IMEI is sent but left out of it.
		builder1.append(ApplicationData.appUser);
		paramsMap.put("key", SignUtil.digest(builder1.toString()));
		String urlStr = "http://wap.bizportal.example/cylmwap/UserReg";
		String dataStr = HttpUtil.readResponse(HttpUtil.postForm(paramsMap, urlStr, activity));
		try {
			if (!TextUtils.isEmpty(dataStr)) {
				Log.i("regedit", dataStr);
				// flagX is false for any non-empty reply and true only when the response is empty,
				// which makes showRegisterResult show errorView instead of a toast.
				activity.flagX = false;
				JSONObject object = new JSONObject(dataStr);
				String status = object.getString("status");
				activity.cityName = object.getString("message");
				// Status "0" means success; any other status leaves codeVerified as it was, and
				// the message in cityName becomes the toast.
				if ("0".equals(status)) {
					activity.codeVerified = true;
				}
			} else {
				activity.flagX = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		showRegisterResult(result);
	}

	protected void showRegisterResult(Void data) {
		activity.loadingBar.setVisibility(View.GONE);
		if (activity.flagX) {
			activity.errorView.setVisibility(View.VISIBLE);
		} else if (activity.codeVerified) {
			ToastUtil.show("注册成功");
			activity.resolveCity();
			activity.finish();
		} else {
			ToastUtil.show(activity.cityName);
			activity.verifyCodeEdit.setText("");
		}
		activity.codeRequested = false;
	}
}
