/*
 * A retry button listener for the feedback screen that updates the network view and then reloads
 * the feedback list.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;
import android.view.View.OnClickListener;

class ReturnFeedBackReloadListener implements OnClickListener {
	final ReturnFeedBackActivity activity;

	ReturnFeedBackReloadListener(ReturnFeedBackActivity returnfeedbackActivity) {
		this.activity = returnfeedbackActivity;
	}

	@Override
	public void onClick(View v) {
		activity.updateNetworkView();
		activity.loadFeedbacks();
	}
}
