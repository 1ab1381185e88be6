/*
 * Requests an SMS verification code for the number held in RefondModifyPsdActivity.authCode.
 * onPreExecute sets isSending, starts the countdown with message 0 and greys the button.
 * doInBackground sends a signed request and stores the reply's status in activity.newPassword and
 * its message in activity.smsContent. onVerifyCodeSent shows a toast with the outcome and clears
 * isSending, so the send and reset listeners accept clicks again.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

class GetVerifyCodeTask extends BaseAsyncTask {

	final RefondModifyPsdActivity activity;

	GetVerifyCodeTask(RefondModifyPsdActivity activity, Context context,
			View requestingView) {
		super(context, requestingView);
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.isSending = true;
		// Message 0 starts VerifyCountdownHandler's once-per-second ticks, and those ticks block
		// further code requests until the count reaches zero.
		activity.countdownHandler.sendEmptyMessage(0);
		activity.getAuthButton.setBackgroundColor(0xffcccccc);
		activity.getAuthButton.setTextColor(0xff959595);
	}

	@Override
	protected Void doInBackground(Void... params) {
		Map<String, String> rqParams = new HashMap<String, String>();
		rqParams.put("auth", ApplicationData.appAccount);
		rqParams.put("mobile", activity.authCode);
		// signature over the request parameters
		String key = ApplicationData.appAccount + activity.authCode
				+ ApplicationData.appUser;
		// The digest covers the account, the number and appUser, in that order; appUser itself is
		// not sent.
		rqParams.put("key", SignUtil.digest(key));
		String smsUrl = HttpUtil.buildUrl(rqParams,
				"http://wap.shop.example/shopwap/GetVerifyCode", activity);
		String smsStr = HttpUtil.fetchText(smsUrl);
		JSONObject smsObj = null;
		try {
			// An empty reply, or text that is not JSON, leaves newPassword and smsContent as they
			// were, so onVerifyCodeSent shows whatever those fields already held.
			if (!TextUtils.isEmpty(smsStr)) {
				Log.i("getAuth", smsStr);
				smsObj = new JSONObject(smsStr);
				activity.newPassword = smsObj.getString("status");
				activity.smsContent=smsObj.getString("message");
				if ("0".equals(activity.newPassword)) {
					smsObj.getJSONObject("jsonObject");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		onVerifyCodeSent(result);
	}

	protected void onVerifyCodeSent(Void result) {
		
		// Status "0" shows a fixed "code sent to your phone, please wait" toast; any other status
		// shows the server's message.
		if ("0".equals(activity.newPassword)) {
			ToastUtil.show("验证码已发往您的手机,请耐心等候!");
		} else {
			ToastUtil.show(activity.smsContent);
		}
		activity.isSending = false;
	}

}
