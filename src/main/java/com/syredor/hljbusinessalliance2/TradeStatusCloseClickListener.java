/*
 * Closes the trade status screen by finishing its activity, returning to whatever screen lies
 * beneath.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class TradeStatusCloseClickListener implements View.OnClickListener {
	final TradeStatusActivity activity;

	TradeStatusCloseClickListener(TradeStatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
