/*
 * Closes the charge screen when the attached view is clicked, by finishing the activity given at
 * construction.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class ChargeBackClickListener implements View.OnClickListener {                             //处理充值页面返回事件

	final UserChargeActivity activity;

	ChargeBackClickListener(UserChargeActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
