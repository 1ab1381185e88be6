/*
 * Sets BuySendActivity's loadingBar to GONE when run; as a view change it must run on the UI
 * thread.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

final class BuySendHideRunnable3 implements Runnable {

	BuySendHideRunnable3(BuySendActivity buysendactivity) {
        activity = buysendactivity;
	}

	@Override
	public void run() {
		activity.loadingBar.setVisibility(View.GONE);
	}

	final BuySendActivity activity;
}
