/*
 * Checks on a background thread that the current session is still logged in, then acts on the
 * answer on the UI thread. onPreExecute shows the activity's loading bar. loadLoginStatus posts a
 * signed form and writes the returned status and message into the activity's statusCode and
 * message fields. showPayResult hides the bar and reads those fields. On status "0" it opens the
 * payment page in InnerBrowserActivity, and on "-11" it shows a login prompt.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.LoginPromptDialog;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import org.json.JSONException;
import org.json.JSONObject;

class CouponPayTask extends AsyncTask<Void, Integer, Void> {
	final CouponDetailsActivity activity;

	CouponPayTask(CouponDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return this.loadLoginStatus(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		this.showPayResult(result);
	}

	protected Void loadLoginStatus(Void... params) {
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("auth", ApplicationData.appAccount);
		requestParams.put("userId", ApplicationData.userInfo.getUserId());
		requestParams.put("sessionId", ApplicationData.userInfo.getSessionId());
		// The key is a digest of appAccount, userId, sessionId and appUser joined in this order.
		// Reordering the parts yields a different key.
		requestParams.put("key", SignUtil.digest(ApplicationData.appAccount + ApplicationData.userInfo.getUserId()
				+ ApplicationData.userInfo.getSessionId() + ApplicationData.appUser));
		String response = HttpUtil.readResponse(
				HttpUtil.postForm(requestParams, "http://wap.mall.example/mallwap/UserIsLoginNEW", this.activity));

		try {
			// If the response is empty or not valid JSON, statusCode and message keep their
			// earlier values, so showPayResult branches on whatever was stored before.
			if (!TextUtils.isEmpty(response)) {
				JSONObject object = new JSONObject(response);
				this.activity.statusCode = object.getString("status");
				this.activity.message = object.getString("message");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPreExecute() {
		this.activity.loadingBar.setVisibility(View.VISIBLE);
	}

	protected void showPayResult(Void result) {
		this.activity.loadingBar.setVisibility(View.GONE);
		// Any status other than "0" or "-11" only hides the loading bar.
		if ("0".equals(this.activity.statusCode)) {
			// Only type 5 adds the sendAddress id to the URL. That id stays out of the digest,
			// which is identical in both branches.
			if (this.activity.type == 5) {
				String auth = ApplicationData.appAccount;
				String userId = ApplicationData.userInfo.getUserId();
				String goodsId = this.activity.product.getId();
				String mobile = ApplicationData.userInfo.getMobile();
				String addressId = this.activity.sendAddress.getId();
				int quantity = this.activity.specAdapter.getQuantity();
				String sessionId = ApplicationData.userInfo.getSessionId();
				// The digest joins account, user id, product id, mobile, quantity as decimal text
				// (2 becomes "2"), the back URL, session id and appUser in this fixed order.
				String key = SignUtil.digest(ApplicationData.appAccount + ApplicationData.userInfo.getUserId() + this.activity.product.getId()
						+ ApplicationData.userInfo.getMobile() + this.activity.specAdapter.getQuantity() + "http://www.baidu.com"
						+ ApplicationData.userInfo.getSessionId() + ApplicationData.appUser);
				String url = "http://wap.mall.example/mallwap/PayServiceNEW?auth=" + auth + "&userId=" + userId + "&goodId=" + goodsId
						+ "&mobile=" + mobile + "&buyNum=" + quantity + "&backUrl=http://www.baidu.com&addressId=" + addressId
						+ "&sessionId=" + sessionId + "&key=" + key;
				Intent intent = new Intent(this.activity, InnerBrowserActivity.class);
				intent.putExtra("url", url);
				intent.putExtra("title", "支付");
				intent.putExtra("id", this.activity.product.getId());
				this.activity.startActivity(intent);
			} else {
				String auth = ApplicationData.appAccount;
				String userId = ApplicationData.userInfo.getUserId();
				String goodsId = this.activity.product.getId();
				String mobile = ApplicationData.userInfo.getMobile();
				int quantity = this.activity.specAdapter.getQuantity();
				String sessionId = ApplicationData.userInfo.getSessionId();
				String key = SignUtil.digest(ApplicationData.appAccount + ApplicationData.userInfo.getUserId() + this.activity.product.getId()
						+ ApplicationData.userInfo.getMobile() + this.activity.specAdapter.getQuantity() + "http://www.baidu.com"
						+ ApplicationData.userInfo.getSessionId() + ApplicationData.appUser);
				String url = "http://wap.mall.example/mallwap/PayServiceNEW?auth=" + auth + "&userId=" + userId + "&goodId=" + goodsId
						+ "&mobile=" + mobile + "&buyNum=" + quantity + "&backUrl=http://www.baidu.com&sessionId=" + sessionId
						+ "&key=" + key;
				Intent intent = new Intent(this.activity, InnerBrowserActivity.class);
				intent.putExtra("url", url);
				intent.putExtra("title", "支付");
				intent.putExtra("id", this.activity.product.getId());
				this.activity.startActivity(intent);
			}
		} else if ("-11".equals(this.activity.statusCode)) {
			// The dialog cannot be dismissed by touching outside it or by pressing back, so the
			// user has to act on the prompt.
			LoginPromptDialog dialog = new LoginPromptDialog(this.activity);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
		}

	}
}
