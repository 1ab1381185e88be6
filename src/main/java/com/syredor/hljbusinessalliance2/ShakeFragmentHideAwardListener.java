/*
 * Clicking the prize panel hides it and clears canShake, so startShaking is no longer blocked,
 * then restarts the animation loop and detector.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class ShakeFragmentHideAwardListener implements View.OnClickListener {

	final ShakeFragment fragment;

	ShakeFragmentHideAwardListener(ShakeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.prizeLayout.setVisibility(View.GONE);
		fragment.canShake = false;
		fragment.startShaking();
	}
}
