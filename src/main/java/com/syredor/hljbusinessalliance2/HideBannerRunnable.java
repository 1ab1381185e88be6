/*
 * Runnable that hides RecommendActivity's progress bar when run, so the hiding can be posted to
 * happen later.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class HideBannerRunnable implements Runnable {

	final RecommendActivity activity;

	HideBannerRunnable(RecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.progressBar.setVisibility(View.GONE);
	}

}
