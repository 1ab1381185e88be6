/*
 * Click handler that closes Recomend_Second_Activity by calling finish on it, whichever view was
 * clicked.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final Recomend_Second_Activity activity;

	FinishClickListener(Recomend_Second_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
