/*
 * Hides CouponActivity's loading bar when run; as a view change it must run on the UI thread.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class HideCouponProgressRunnable2 implements Runnable {
	final CouponActivity activity;

	HideCouponProgressRunnable2(CouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadingBar.setVisibility(View.GONE);
	}
}
