/*
 * Runnable that hides RecommendActivity's progress bar whenever it is run or posted.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class HideTipRunnable implements Runnable {

	final RecommendActivity activity;

	HideTipRunnable(RecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.progressBar.setVisibility(View.GONE);
	}

}
