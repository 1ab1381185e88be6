package com.syredor.hljbusinessalliance2;

import android.view.View;

class EquityCloseListener implements View.OnClickListener {

	final EquityActivity activity;

	EquityCloseListener(EquityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}


}
