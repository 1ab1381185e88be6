package com.syredor.hljbusinessalliance2;

import android.view.View;

class ConpenDistanceHideProgressRunnable implements Runnable {
	final ConpenSecondActivity activity;
	ConpenDistanceHideProgressRunnable(ConpenSecondActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.loadingBar.setVisibility(View.GONE);
	}
}
