/*
 * Hides CouponActivity's loading bar when run; as a view change it must run on the UI thread.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class HideCouponProgressRunnable3 implements Runnable {
	final CouponActivity activity;

	HideCouponProgressRunnable3(CouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadingBar.setVisibility(View.GONE);
	}
}
