package com.syredor.hljbusinessalliance2;

import android.view.View;

class ConpenHideProgressRunnable3 implements Runnable {
	final ConpenSecondActivity activity;
	ConpenHideProgressRunnable3(ConpenSecondActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.loadingBar.setVisibility(View.GONE);
	}
}
