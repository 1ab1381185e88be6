/*
 * The error view's retry button sends the prize request again directly, with no new shake and no
 * login check.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class ShakeFragmentRetryListener implements View.OnClickListener {

	final ShakeFragment fragment;

	ShakeFragmentRetryListener(ShakeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.requestPrize();
	}
}
