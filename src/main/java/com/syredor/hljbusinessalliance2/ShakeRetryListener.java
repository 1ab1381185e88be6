/*
 * The retry button calls activity.requestAward directly, without waiting for a new shake.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class ShakeRetryListener implements View.OnClickListener {

	final ShakeActivity activity;

	ShakeRetryListener(ShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.requestAward();
	}
}
