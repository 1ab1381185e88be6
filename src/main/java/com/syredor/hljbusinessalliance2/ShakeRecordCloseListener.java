/*
 * Click handler that closes the shake record screen by finishing the ShakeRecordActivity it was
 * built with.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class ShakeRecordCloseListener implements View.OnClickListener {
	final ShakeRecordActivity activity;

	ShakeRecordCloseListener(ShakeRecordActivity activity) {
		this.activity = activity;
	}
	public void onClick(View v) {
		activity.finish();
	}
}
