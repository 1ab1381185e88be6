package com.syredor.hljbusinessalliance2;

import android.view.View;

class FeedbackSubmitListener implements View.OnClickListener {

	final FeedbackActivity activity;

	FeedbackSubmitListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {

		activity.updateVisibility();

	}

}
