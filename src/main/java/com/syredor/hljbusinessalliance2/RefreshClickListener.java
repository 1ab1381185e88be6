/*
 * Triggers the points query again through activity.refreshCredits when the refresh button is
 * tapped.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

/**
 * 积分刷新按钮的点击监听器
 */
class RefreshClickListener implements View.OnClickListener {
	final UserCreditsActivity activity;

	RefreshClickListener(UserCreditsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.refreshCredits();
	}
}
