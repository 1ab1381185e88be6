/*
 * Sets BuySendActivity's loadingBar to GONE when run, hiding it and removing it from layout; it
 * must run on the UI thread.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

final class BuySendHideRunnable2 implements Runnable {

	BuySendHideRunnable2(BuySendActivity buysendactivity) {
		activity = buysendactivity;
	}

	@Override
	public void run() {
        activity.loadingBar.setVisibility(View.GONE);
	}

	final BuySendActivity activity;
}
