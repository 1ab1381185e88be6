/*
 * Asks the server to send a verify code to the user's mobile number. onPreExecute sets
 * activity.smsReceived, sends message 0 to activity.handler and greys out the button.
 * doInBackground posts a signed request and stores the JSON "status" and "message" on the
 * activity. onVerifyCodeResult shows a toast from those fields and clears smsReceived, which lets
 * ExchangeConfirmListener act on clicks again.
 */
package com.syredor.hljbusinessalliance2;

import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求发送验证码的异步请求任务,用于请求服务器向用户手机发送验证码
 */
class SendCodeTask extends AsyncTask<Void, Float, Void> {
    final UserCreditsActivity activity;

	SendCodeTask(UserCreditsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		// While smsReceived is true, ExchangeConfirmListener ignores taps on the confirm button.
		activity.smsReceived = true;
		activity.handler.sendEmptyMessage(0);
		activity.getVerifyCodeView.setBackgroundColor(Color.LTGRAY);
		activity.getVerifyCodeView.setTextColor(Color.parseColor("#959595"));
	}

	/**
	 * 访问服务器，生成验证码
	 */
	@Override
	protected Void doInBackground(Void... params) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("auth", ApplicationData.appAccount);
        paramsMap.put("mobile", ApplicationData.userInfo.getMobile());
        // The digest joins appAccount, mobile and appUser in this order.
        String signatureString = SignUtil.digest(
                ApplicationData.appAccount + ApplicationData.userInfo.getMobile() + ApplicationData.appUser);
        paramsMap.put("key", signatureString);
        String result = HttpUtil.readResponse(HttpUtil.postForm(paramsMap, "http://wap.member-portal.example/cylmwap/GetVerifyCode", activity));

		try {
			// An empty response leaves activity.status and activity.message as they were, so the
			// toast then reflects earlier values.
			if (!TextUtils.isEmpty(result)) {
				Log.i("getAuth", result);
				JSONObject jsonObject = new JSONObject(result);
				activity.status = jsonObject.getString("status");
				activity.message = jsonObject.getString("message");
				if ("0".equals(activity.status)) {
					// The result is not used. A missing "jsonObject" throws JSONException, which
					// is caught, but status and message are already set by then.
					jsonObject.getJSONObject("jsonObject");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 验证码发送完毕后进行验证码发送成功与否的提示
	 */
	@Override
	protected void onPostExecute(Void result) {
		onVerifyCodeResult(result);
	}

	protected void onVerifyCodeResult(Void result) {
		// Any status other than "0" shows the server's message as the toast text.
		if ("0".equals(activity.status))
			ToastUtil.show("验证码已发往您的手机,请耐心等候!");
		else
			ToastUtil.show(activity.message);
		// smsReceived is cleared whether the request succeeded or failed.
		activity.smsReceived = false;
	}
}
