/*
 * Clicking the no-award panel hides it, clears activity.locked, which ShakePrizeTask set, and
 * calls startShaking again.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class ShakeResultDismissListener implements View.OnClickListener {

	final ShakeActivity activity;

	ShakeResultDismissListener(ShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.noAwardLayout.setVisibility(View.GONE);
		activity.locked = false;
		activity.startShaking();
	}
}
