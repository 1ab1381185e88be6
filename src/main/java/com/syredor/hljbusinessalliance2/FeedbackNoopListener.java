package com.syredor.hljbusinessalliance2;

import android.view.View;

class FeedbackNoopListener implements View.OnClickListener {

	final FeedbackActivity activity;

	FeedbackNoopListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

	}

}
