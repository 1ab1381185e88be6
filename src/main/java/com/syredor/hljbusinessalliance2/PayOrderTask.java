/*
 * Checks the user's session on the server before opening payment for an order. doInBackground
 * posts a signed login check and stores the returned status in the activity's keyword.
 * onPostExecute reads keyword: on "0" it builds a signed payment URL from the order's goodId and
 * buyNum and opens it in InnerBrowserActivity. On "-11" it shows the login prompt, and any other
 * status does nothing. refreshing is cleared at the end in every case.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.syredor.hljbusinessalliance2.bean.Order;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.LoginPromptDialog;

class PayOrderTask extends AsyncTask<Void, Void, Void> {

	final MyOrderActivity activity;
	private final Order order;

	PayOrderTask(MyOrderActivity paramMyOrderActivity, Order paramOrder) {
		this.activity = paramMyOrderActivity;
		this.order = paramOrder;
	}

	protected Void checkLogin(Void[] paramArrayOfVoid) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("auth", ApplicationData.appAccount);
		params.put("userId", ApplicationData.userInfo.getUserId());
		params.put("sessionId", ApplicationData.userInfo.getSessionId());
		// The key digests account, userId, sessionId and appUser joined in that order.
		params.put("key", SignUtil
				.digest(new StringBuilder(String
						.valueOf(ApplicationData.appAccount)).append(
						ApplicationData.userInfo.getUserId()).append(
						ApplicationData.userInfo.getSessionId()).append(
						ApplicationData.appUser).toString()));
		String localInputStream = HttpUtil.postForm(params,
				"http://wap.alliance.example/mobile/UserIsLoginNEW",
				this.activity);
		String dataStr = HttpUtil.readResponse(localInputStream);
		try {
			// An empty reply or a parse failure leaves keyword unchanged, so its earlier value
			// decides what openPayPage does.
			if (!TextUtils.isEmpty(dataStr)) {
				JSONObject json = new JSONObject(dataStr);
				activity.keyword = json.getString("status");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void onPreExecute() {
	}

	protected void openPayPage(Void paramVoid) {
		if ("0".equals(this.activity.keyword)) {
			// Query values appear in the same order they are fed to the digest: account, userId,
			// goodId, mobile, buyNum, back URL and sessionId. appUser is appended last to the
			// digest only and never sent in the query.
			String url = "http://wap.alliance.example/mobile/PayServiceNEW?auth="
					+ ApplicationData.appAccount
					+ "&"
					+ "userId="
					+ ApplicationData.userInfo.getUserId()
					+ "&"
					+ "goodId="
					+ this.order.getGoodId()
					+ "&"
					+ "mobile="
					+ ApplicationData.userInfo.getMobile()
					+ "&"
					+ "buyNum="
					+ this.order.getBuyNum()
					+ "&"
					+ "backUrl="
					+ "http://www.baidu.com"
					+ "&"
					+ "sessionId="
					+ ApplicationData.userInfo.getSessionId()
					+ "&"
					+ "key="
					+ SignUtil
							.digest(new StringBuilder(
									String.valueOf(ApplicationData.appAccount))
									.append(ApplicationData.userInfo.getUserId())
									.append(this.order.getGoodId())
									.append(ApplicationData.userInfo.getMobile())
									.append(this.order.getBuyNum())
									.append("http://www.baidu.com")
									.append(ApplicationData.userInfo.getSessionId())
									.append(ApplicationData.appUser).toString());
			// The browser activity gets the finished URL and a page title through the "url" and
			// "title" extras.
			Intent intent = new Intent(this.activity,
					InnerBrowserActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("title", "支付");
			this.activity.startActivity(intent);
		} else if ("-11".equals(this.activity.keyword)) {
			// The prompt blocks outside taps and back presses, and appears only when sLoaded is
			// set.
			if (MyOrderActivity.sLoaded) {
				LoginPromptDialog dialog = new LoginPromptDialog(this.activity);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(false);
				dialog.show();
			}

		}
		// refreshing is cleared whatever the status, including when nothing else happens.
		this.activity.refreshing = false;
	}

	protected Void doInBackground(Void[] paramArrayOfVoid) {
		return checkLogin(paramArrayOfVoid);
	}

	protected void onPostExecute(Void paramVoid) {
		openPayPage(paramVoid);
	}
}
