package com.syredor.hljbusinessalliance2;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {

	final RefondModifyPsdActivity activity;

	BackClickListener2(RefondModifyPsdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
