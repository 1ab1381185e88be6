/*
 * Asks the server to send an order's code again. onPreExecute shows a waiting toast, and
 * requestResend posts a signed form on the background thread, storing the reply's status and
 * message in the MyOrderAdapter's resendStatus and resendMessage fields. showResendResult then
 * reads those fields on the UI thread to choose a toast or a login prompt. Because this shared
 * adapter state carries the result, the handling relies on AsyncTask running onPostExecute only
 * after doInBackground finishes.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.syredor.hljbusinessalliance2.ApplicationData;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.LoginPromptDialog;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ResendCodeTask extends AsyncTask<Void, Void, Void> {
	final MyOrderAdapter activity;
	private final String orderId;

	ResendCodeTask(MyOrderAdapter activity, String orderId) {
		this.activity = activity;
		this.orderId = orderId;
	}

	@Override
	protected void onPreExecute() {
		ToastUtil.show("正在提交申请,请稍等...");
	}

	@Override
	protected Void doInBackground(Void... params) {
		return requestResend(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showResendResult(result);
	}

	protected Void requestResend(Void... params) {
		Map<String, String> pairs = new HashMap<String, String>();
		pairs.put("auth", ApplicationData.appAccount);
		pairs.put("orderId", orderId);
		// ApplicationData.userInfo must be set before execute, or building the form throws on the
		// background thread.
		pairs.put("sessionId", ApplicationData.userInfo.getSessionId());
		// The key is a digest of account, order id, session id and app user concatenated in this
		// order; changing the order or any part changes the key.
		pairs.put("key", SignUtil.digest(ApplicationData.appAccount + orderId
				+ ApplicationData.userInfo.getSessionId() + ApplicationData.appUser));
		
		String result = HttpUtil.postForm(pairs,
				"http://wap.service.example/cylmwap/ReSendCodeServiceNEW", activity.activity);
		result = HttpUtil.readResponse(result);
		
		try {
			// An empty reply or unparseable JSON leaves resendStatus and resendMessage unchanged,
			// so the outcome shown comes from whatever those fields held before.
			if (!TextUtils.isEmpty(result)) {
				JSONObject jasonObject = new JSONObject(result);
				activity.resendStatus = jasonObject.getString("status");
				activity.resendMessage = jasonObject.getString("message");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void showResendResult(Void result) {
		// Status "1000" shows the success toast, and "-11" opens a login prompt that a touch
		// outside cannot dismiss. Any other status shows the server's message.
		if ("1000".equals(activity.resendStatus)) {
			ToastUtil.show("申请补发码成功");
		}else if("-11".equals(activity.resendStatus)){
			LoginPromptDialog loginDialog = new LoginPromptDialog(activity.activity);
			loginDialog.setCanceledOnTouchOutside(false);
			loginDialog.show();
		}else {
			ToastUtil.show(activity.resendMessage);
		}
		
	}
}
