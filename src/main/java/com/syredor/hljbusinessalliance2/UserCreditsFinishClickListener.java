package com.syredor.hljbusinessalliance2;

import android.view.View;

/**
 * 返回按钮的点击监听器
 */
class UserCreditsFinishClickListener implements View.OnClickListener {
	final UserCreditsActivity activity;

	UserCreditsFinishClickListener(UserCreditsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
