/*
 * Clicking the award panel hides it, clears activity.locked and calls activity.startShaking again.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class ShakePrizeDismissListener implements View.OnClickListener {

	final ShakeActivity activity;

	ShakePrizeDismissListener(ShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.awardLayout.setVisibility(View.GONE);
		activity.locked = false;
		activity.startShaking();
	}
}
