/*
 * Checks whether the signed-in user has a delivery address before opening the one-hour delivery
 * product list. The background step posts a signed request and hands the response to
 * BuySendActivity.parseUserAddress, which leaves noData, status and userAddress on the activity.
 * onPostExecute then reads those fields, so parsing must finish first. With an address, it opens
 * ShopToProductActivity; without one, it opens SendAddressActivity; a "-11" status shows a login
 * prompt.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.LoginPromptDialog;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 检查地址的异步请求任务，用于检查配送地址
 */
class CheckSendAddressTask extends BaseAsyncTask {
	final BuySendActivity activity;

    CheckSendAddressTask(BuySendActivity activity, Context context, View errorView) {
		super(context, errorView);
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.loadingBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected Void runInBackground(Void... params) {

		// 访问地址接口
		Map<String, String> paramsMap = new HashMap<String, String>();
		// The "key" digest joins appAccount, userId, sessionId and appUser in this order, and the
		// same values are also sent as plain fields.
		paramsMap.put("auth", ApplicationData.appAccount);
		paramsMap.put("userId", ApplicationData.userInfo.getUserId());
		paramsMap.put("flag", "2");
		paramsMap.put("isChecked", "1");
		paramsMap.put("sessionId", ApplicationData.userInfo.getSessionId());
		String signatureString = SignUtil.digest(ApplicationData.appAccount
				+ ApplicationData.userInfo.getUserId() + ApplicationData.userInfo.getSessionId()
				+ ApplicationData.appUser);
		paramsMap.put("key", signatureString);
		// parseUserAddress fills the activity fields that onCheckAddressResult reads afterwards.
		String result = HttpUtil.readResponse(HttpUtil.postForm(paramsMap, "http://wap.alliance.example/cylmwap/GetUserAddress", activity));

		System.out.println("" + result);
		// 解析地址
		activity.parseUserAddress(result);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		onCheckAddressResult(result);
	}

	protected void onCheckAddressResult(Void result) {
		// noData only shows the error view and leaves loadingBar as it is.
		if (activity.noData) {
			activity.errorView.setVisibility(View.VISIBLE);
		} else {
			if ("0".equals(activity.status)) {
				activity.loadingBar.setVisibility(View.GONE);
				if ((activity.userAddress != null)
						&& (activity.userAddress.getAddress() != null)) {
					// pendingLogin is 0 when the list was opened directly and 1 when the user was
					// sent to add an address first.
					activity.pendingLogin = 0;
					Intent intent = new Intent(activity,
							ShopToProductActivity.class);
					intent.putExtra("type", 2);
					intent.putExtra("name",
							"一小时配送商品列表");
					intent.putExtra("", "86734");
					// The address object found by parseUserAddress goes to the product list as the
					// "defaultAddress" extra.
					intent.putExtra("defaultAddress",
							activity.userAddress);
					activity.startActivity(intent);
				} else {
					activity.pendingLogin = 1;
					ToastUtil.show("");
					SendAddressActivity.openFromBuySend(activity);
				}
			} else if ("-11".equals(activity.status) && BuySendActivity.isActive) {
				LoginPromptDialog loginPromptDialog = new LoginPromptDialog(
						activity);
				loginPromptDialog.setCanceledOnTouchOutside(false);
				loginPromptDialog.setCancelable(false);
				loginPromptDialog.show();
			}
		}
	}
}
