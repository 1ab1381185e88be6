package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.LoginPromptDialog;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class SendAddressLoginCheckTask extends AsyncTask {
	final SendAddressActivity activity;

	SendAddressLoginCheckTask(SendAddressActivity sendaddressactivity) {
		activity = sendaddressactivity;
	}

	@Override
	protected Object doInBackground(Object... aobj) {
		return checkLogin();
	}

	@Override
	protected void onPostExecute(Object obj) {
		goToPayment((Void) obj);
	}

	protected Void checkLogin(Void... avoid) {
		Map<String, String> hashmap = new HashMap<String, String>();
		hashmap.put("auth", ApplicationData.appAccount);
		hashmap.put("userId", ApplicationData.userInfo.getUserId());
		hashmap.put("sessionId",
				ApplicationData.userInfo.getSessionId());
		hashmap.put(
				"key",
				SignUtil.digest((new StringBuilder(
						String.valueOf(ApplicationData.appAccount)))
						.append(ApplicationData.userInfo.getUserId())
						.append(ApplicationData.userInfo.getSessionId())
						.append(ApplicationData.appUser).toString()));
		String s = HttpUtil
				.readResponse(HttpUtil.postForm(
						hashmap,
						"http://wap.alliance.example/cylmwap/UserIsLoginNEW",
						activity));
		try {
			if (!TextUtils.isEmpty(s)) {
				JSONObject jsonobject = new JSONObject(s);
				activity.addressFilter = jsonobject.getString("status");
				jsonobject.getString("message");
			}
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPreExecute() {
		activity.loadingBar.setVisibility(View.VISIBLE);
	}

	protected void goToPayment(Void void1) {
		activity.loadingBar.setVisibility(View.GONE);
		if ("0".equals(activity.addressFilter)) {
			String url = (new StringBuilder(
					"http://wap.alliance.example/cylmwap/PayServiceNEW?auth="))
					.append(ApplicationData.appAccount).append("&userId=")
					.append(ApplicationData.userInfo.getUserId())
					.append("&goodId=").append(activity.goodId)
					.append("&mobile=")
					.append(ApplicationData.userInfo.getMobile())
					.append("&buyNum=").append(activity.num)
					.append("&backUrl=")
					.append("http://www.baidu.com")
					.append("&addressId=").append(activity.errorMessage)
					.append("&sessionId=")
					.append(ApplicationData.userInfo.getSessionId())
					.append("&key=").toString();
			String s = SignUtil
					.digest((new StringBuilder(
							String.valueOf(ApplicationData.appAccount)))
							.append(ApplicationData.userInfo.getUserId())
							.append(activity.goodId)
							.append(ApplicationData.userInfo.getMobile())
							.append(activity.num)
							.append("http://www.baidu.com")
							.append(ApplicationData.userInfo.getSessionId())
							.append(ApplicationData.appUser).toString());
			Intent intent = new Intent(activity,
					InnerBrowserActivity.class);
			intent.putExtra("url", (new StringBuilder(String.valueOf(url)))
					.append(s).toString());
			intent.putExtra("title", "支付");
			intent.putExtra("id", activity.goodId);
			activity.startActivity(intent);
		} else if ("-11".equals(activity.addressFilter)) {
			LoginPromptDialog dialog = new LoginPromptDialog(activity);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
		}
	}
}
