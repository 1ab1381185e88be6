/*
 * Clicking the no-prize panel hides it and clears canShake, so startShaking is no longer blocked,
 * then restarts the loop and detector.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class ShakeFragmentHideNoAwardListener implements View.OnClickListener {

	final ShakeFragment fragment;

	ShakeFragmentHideNoAwardListener(ShakeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.noPrizeLayout.setVisibility(View.GONE);
		fragment.canShake = false;
		fragment.startShaking();
	}
}
