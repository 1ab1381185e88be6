package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

class FeedbackHistoryListener implements View.OnClickListener {

	final FeedbackActivity activity;

	FeedbackHistoryListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ReturnFeedBackActivity.class);
		activity.startActivity(intent);
	}

}
