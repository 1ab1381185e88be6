package com.syredor.hljbusinessalliance2;

import android.view.View;

class ConpenHideProgressRunnable2 implements Runnable {
	final ConpenSecondActivity activity;
	ConpenHideProgressRunnable2(ConpenSecondActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.loadingBar.setVisibility(View.GONE);
	}
}
