package com.syredor.hljbusinessalliance2;

import android.view.View;

class ConpenSalesHideProgressRunnable implements Runnable {
	final ConpenSecondActivity activity;
	ConpenSalesHideProgressRunnable(ConpenSecondActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.loadingBar.setVisibility(View.GONE);
	}
}
