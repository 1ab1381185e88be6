package com.syredor.hljbusinessalliance2;

import android.view.View;

class ExchangeCloseListener implements View.OnClickListener {

	final ExchangeSubmitOrderActivity activity;

	ExchangeCloseListener(ExchangeSubmitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();

	}


}
