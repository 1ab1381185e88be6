package com.syredor.hljbusinessalliance2;

import android.view.View;

class RefondModifyPsdBackClickListener implements View.OnClickListener {

	final RefondModifyPsdActivity activity;

	RefondModifyPsdBackClickListener(RefondModifyPsdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
