/*
 * Clicking the attached view reloads the charge screen by calling the activity's loadChargeInfo
 * and then its loadStatus, in that order.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class ChargeRefreshClickListener implements View.OnClickListener {                             //处理充值页面 刷新事件

	final UserChargeActivity activity;

	ChargeRefreshClickListener(UserChargeActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadChargeInfo();
		activity.loadStatus();
	}

}
