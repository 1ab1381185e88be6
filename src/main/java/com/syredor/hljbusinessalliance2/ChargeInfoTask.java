/*
 * Loads the user's phone account details for the charge screen on a background thread and shows
 * them afterwards. The background step fetches text from an address built from the stored mobile
 * number. It then fetches again, using that text as the address, and hands the final reply to the
 * activity's parseChargeInfo. The UI step reads the fields the activity then holds, shows them,
 * and saves the account to shared preferences.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.syredor.hljbusinessalliance2.bean.MobileInfo;
import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;

class ChargeInfoTask extends BaseAsyncTask {                          //获取用户余额 任务

	final UserChargeActivity activity;

	ChargeInfoTask(UserChargeActivity activity, Context context, View view) {

		super(context, view);

		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {

		// pageState goes up by one on every run, before any network work starts.
		activity.pageState = activity.pageState + 1;
		activity.loadingBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected Void doInBackground(Void... params) {


		String url = "http://203.0.113.10:3088/WirelessCity/HshMobileInfo.do?mobile="
				+ ApplicationData.userInfo.getMobile();


		String sign = HttpUtil.fetchText(url);

		// The reply from the first fetch is itself the address for the second fetch.
		String result = HttpUtil.fetchText(sign);

		activity.parseChargeInfo(result);

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {

		// When isEmpty is set, the error view is shown and the loading bar stays visible.
		if (activity.isEmpty) {
			activity.errorView.setVisibility(View.VISIBLE);
		} else {
			activity.loadingBar.setVisibility(View.GONE);
			if (activity.userAccount == null) {

				// A placeholder account with empty texts and "0" amounts keeps the setters and the
				// trim call below from meeting a null account.
				activity.userAccount = new MobileInfo("", "", "", "", "",
						"0", "0", "0", "0", "0", "0");

			}
			ApplicationData.appConfig = activity.userAccount;
			activity.nameText.setText(ApplicationData.appConfig.getName() + "");
			activity.phoneText.setText(ApplicationData.appConfig.getPhone() + "");
			activity.brandText.setText(ApplicationData.appConfig.getBrand() + "");
			activity.timeText.setText(ApplicationData.appConfig.getTime() + "");
			activity.durationText.setText(ApplicationData.appConfig.getDuration() + "");
			activity.billValue1.setText(ApplicationData.appConfig.getBillValue1().trim() + "");
			activity.billValue2.setText(ApplicationData.appConfig.getBillValue2() + "");
			activity.flowValue1.setText(ApplicationData.appConfig.getFlowValue1() + "");
			activity.flowValue2.setText(ApplicationData.appConfig.getFlowValue2() + "");
			activity.historyBillValue1.setText(ApplicationData.appConfig
					.getHistoryBillValue1() + "");

			SharedPreferences sp = activity.getSharedPreferences(
					"mobileInfo", 0);
			SharedPreferences.Editor editor = sp.edit();
			// The account's toString form is saved under a key equal to the file name, and commit
			// writes synchronously.
			editor.putString("mobileInfo", activity.userAccount.toString());
			editor.commit();
		}

	}
}
