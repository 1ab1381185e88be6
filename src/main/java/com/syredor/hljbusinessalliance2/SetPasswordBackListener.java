/*
 * Back control on the password screen: a click finishes SetPasswordActivity without submitting
 * anything.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class SetPasswordBackListener implements View.OnClickListener {

	final SetPasswordActivity activity;

	SetPasswordBackListener(SetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
