/*
 * Touch listener that always returns false, so touches are never consumed and reach the view's own
 * handling unchanged.
 */
package com.syredor.hljbusinessalliance2;

import android.view.MotionEvent;
import android.view.View;

class InnerBrowsertwoTouchListener implements View.OnTouchListener {
	final InnerBrowsertwoActivity activity;
	InnerBrowsertwoTouchListener(InnerBrowsertwoActivity activity) {
		this.activity=activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

}
