/*
 * Loads the user's coupon balance for the coupon screen. The background step posts a form with
 * auth, mobile, sessionId and a digest key, reads the reply, and passes it to the activity's
 * parseCoupons. The UI step then reads the status and message left on the activity, shows the
 * resulting value, and saves it to shared preferences.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.LoginPromptDialog;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

import java.util.HashMap;
import java.util.Map;

class CouponListTask extends BaseAsyncTask {              //获取用户优惠券 任务

	final UserCouponActivity activity;

	CouponListTask(UserCouponActivity activity, Context context, View view) {

		super(context, view);

		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {

		activity.errorView.setVisibility(View.GONE);
		activity.loadingBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected Void doInBackground(Void... params) {

		Map<String, String> map = new HashMap<String, String>();
		map.put("auth", ApplicationData.appAccount);
		map.put("mobile", ApplicationData.userInfo.getMobile());
		map.put("sessionId", ApplicationData.userInfo.getSessionId());
		// The key is the digest of appAccount, mobile, sessionId and appUser joined in that order
		// with no separators.
		map.put("key", SignUtil.digest(ApplicationData.appAccount
				+ ApplicationData.userInfo.getMobile()
				+ ApplicationData.userInfo.getSessionId()
				+ ApplicationData.appUser));
		String response = HttpUtil.postForm(map,
				"http://wap.service.example/cylmwap/QueryUserCouponNEW", activity);
		String result = HttpUtil.readResponse(response);

		activity.parseCoupons(result);

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {

		if (activity.isEmpty) {
			activity.errorView.setVisibility(View.VISIBLE);
		} else {
			activity.loadingBar.setVisibility(View.GONE);
			// Only status "0" replaces this empty default, so any other status clears the shown
			// and saved coupon value.
			String value = "";
			if ("0".equals(activity.status)) {
				value = activity.message;
			} else if ("-11".equals(activity.status)) {
				// Status "-11" opens a login prompt that neither an outside tap nor back can
				// dismiss, and only while the activity is visible.
				if (activity.isVisible) {
					LoginPromptDialog dialog = new LoginPromptDialog(
							activity);
					dialog.setCanceledOnTouchOutside(false);
					dialog.setCancelable(false);
					dialog.show();
				}
			} else {
				ToastUtil.show(activity.message);
			}
			ApplicationData.couponBalance = value;
			activity.valueText.setText(ApplicationData.couponBalance + "");
			SharedPreferences sp = activity.getSharedPreferences(
					"dianziquan", 0);
			SharedPreferences.Editor editor = sp.edit();
			// The value is stored under a key equal to the file name, so the next run overwrites
			// it whatever the status.
			editor.putString("dianziquan", value);
			editor.commit();
		}

	}

}
