/*
 * A click listener that closes the refund login screen by finishing its activity.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 结束操作
 */
class RefundLoginFinishListener implements OnClickListener {
	final RefundLoginActivity activity;

	RefundLoginFinishListener(RefundLoginActivity refundloginActivity) {
		this.activity = refundloginActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
