package com.syredor.hljbusinessalliance2;

import android.view.View;

class FeedbackCancelListener implements View.OnClickListener {

	final FeedbackActivity activity;

	FeedbackCancelListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.okText.setTextColor(0xFFFFFF);
		activity.finish();
	}

}
