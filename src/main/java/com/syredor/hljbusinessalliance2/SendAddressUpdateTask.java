/*
 * Sends an "update" request with isChecked "1" for the address at the given position, then reports
 * the outcome. The id, mobile and communityId come from that entry in activity.addresses, while
 * userName, address, area and flag come from the activity itself. parseSetDefaultResult handles
 * the response, and showResult then branches on the activity's noData and status.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.syredor.hljbusinessalliance2.bean.ShopDetail;
import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.LoginPromptDialog;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

class SendAddressUpdateTask extends BaseAsyncTask {

	/**
	 * Index into activity.addresses. It must still be valid when doInBackground runs, because
	 * get(position) is called three times there.
	 */
	private final int position;
	final SendAddressActivity activity;

	SendAddressUpdateTask(SendAddressActivity activity, Context context, View errorView, int i) {
		super(context, errorView);
		this.activity = activity;
		position = i;
	}

	@Override
	protected void onPostExecute(Void result) {
		showResult(result);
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
		map.put("userId", ApplicationData.userInfo.getUserId());
		map.put("userName", activity.userName);
		map.put("id", activity.addresses.get(position).getId());
		map.put("mobile", activity.addresses.get(position).getMobile());
		map.put("address", activity.address);
		map.put("method", "update");
		map.put("area", activity.area);
		map.put("flag", String.valueOf(activity.flag));
		map.put("isChecked", "1");
		map.put("communityId", activity.addresses.get(position).getCommunityId());
		// Only the account, userId, the literal "update", sessionId and ApplicationData.appUser
		// feed the key. None of the address fields sent above are part of it.
		map.put("sessionId", ApplicationData.userInfo.getSessionId());
		// request signature over account, user, method and session
		map.put(
				"key",
				SignUtil.digest(String.valueOf(ApplicationData.appAccount) + ApplicationData.userInfo.getUserId()
						+ "update" + ApplicationData.userInfo.getSessionId() + ApplicationData.appUser));
		String s = HttpUtil.readResponse(HttpUtil.postForm(map, "http://wap.shop.example/wap/ChangeAddress",
				activity));
		System.out.println("设置默认地址：======" + s);
		activity.parseSetDefaultResult(s);
		return null;
	}

	protected void showResult(Void result) {
		// When noData is set, only the error view is shown. The loading bar is hidden only in the
		// other branch.
		if (activity.noData) {
			activity.errorView.setVisibility(View.VISIBLE);
		}else {
			activity.loadingBar.setVisibility(View.GONE);
		if ("0".equals(activity.status)) {
			ToastUtil.show("设置默认地址成功");
			activity.requestDelete();
			activity.refreshAddresses();
			// When entryType is 0, a successful update also closes this screen and reloads the
			// static sourceActivity.
			if (activity.entryType == 0) {
				activity.finish();
				SendAddressActivity.sourceActivity.reload();
			}
		} else {
			// Status "-11" opens a login prompt that neither the back key nor an outside touch can
			// cancel. Any other non-zero status shows the failure toast.
			if ("-11".equals(activity.status)) {
				LoginPromptDialog loginDialog = new LoginPromptDialog(activity);
				loginDialog.setCanceledOnTouchOutside(false);
				loginDialog.setCancelable(false);
				loginDialog.show();
			} else {
				ToastUtil.show("设置默认地址失败");
			}
		}
		}
	}
}
