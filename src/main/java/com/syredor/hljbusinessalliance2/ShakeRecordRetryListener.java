/*
 * Click handler that starts the shake record load again through ShakeRecordActivity.loadRecords.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class ShakeRecordRetryListener implements View.OnClickListener {
	final ShakeRecordActivity activity;

	ShakeRecordRetryListener(ShakeRecordActivity activity) {
		this.activity = activity;
	}
	public void onClick(View v) {
		activity.loadRecords();
	}
}
