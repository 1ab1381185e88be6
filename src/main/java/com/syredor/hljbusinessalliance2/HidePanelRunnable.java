/*
 * Runnable that hides RecommendActivity's progress bar when run, for posting as a deferred step.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class HidePanelRunnable implements Runnable {

	final RecommendActivity activity;

	HidePanelRunnable(RecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.progressBar.setVisibility(View.GONE);
	}

}
