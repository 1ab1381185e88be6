/*
 * Sends a signed "del" request for the logged-in user in the background and passes the raw
 * response string to activity.logResult. Nothing changes on screen around it, because onPreExecute
 * is empty and onPostExecute only calls the empty onResult hook.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;

class SendAddressDeleteTask extends BaseAsyncTask {

	final SendAddressActivity activity;

	SendAddressDeleteTask(SendAddressActivity activity, Context context, View view) {
		super(context, view);
		this.activity = activity;
	}

	@Override
	protected void onPostExecute(Void result) {
		onResult(result);
	}
	
	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Void doInBackground(Void... params) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("auth", ApplicationData.appAccount);
		map.put("userId", ApplicationData.userInfo.getUserId());
		map.put("mobile", ApplicationData.userInfo.getMobile());
		map.put("isHour", "1");
		map.put("method", "del");
		// The sessionId is also the last sent field folded into the key below.
		// ApplicationData.appUser is appended after it and goes into the digest, but it is never
		// sent as a form field itself.
		map.put("sessionId", ApplicationData.userInfo.getSessionId());
		// request signature over account, user, mobile, method and session
		map.put("key", SignUtil.digest(ApplicationData.appAccount + ApplicationData.userInfo.getUserId()
				+ ApplicationData.userInfo.getMobile() + "del" + ApplicationData.userInfo.getSessionId()
				+ ApplicationData.appUser));
		String s = HttpUtil.readResponse(HttpUtil.postForm(map, "http://wap.shop.example/wap/ChangeCart",
				activity));
		activity.logResult(s);
		return null;
	}

	protected void onResult(Void result) {
	
	}
}
