/*
 * A click listener that leaves the registration screen by finishing its activity.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 结束注册
 */
class RegeditFinishListener implements OnClickListener {
	final RegeditActivity activity;

	RegeditFinishListener(RegeditActivity regeditActivity) {
		this.activity = regeditActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
