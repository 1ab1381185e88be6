/*
 * Hides ConpenSecondActivity's loading bar when run; as a view change it must run on the UI
 * thread.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class ConpenHideProgressRunnable implements Runnable {
	final ConpenSecondActivity activity;
	ConpenHideProgressRunnable(ConpenSecondActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.loadingBar.setVisibility(View.GONE);
	}
}
