/*
 * Closes the PayMoneyActivity it holds by calling its finish method whenever the attached view is
 * clicked.
 */
package com.tordarel.ui.order;

import android.view.View;
import android.view.View.OnClickListener;

class FinishClickListener implements OnClickListener{
	final PayMoneyActivity activity;

	FinishClickListener(PayMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
	
}
