/*
 * Touch listener that always returns false, so it never consumes an event and the view still
 * handles every touch itself.
 */
package com.syredor.hljbusinessalliance2;

import android.view.MotionEvent;
import android.view.View;

class InnerBrowserTouchListener implements View.OnTouchListener{
	final InnerBrowserActivity activity;
	InnerBrowserTouchListener(InnerBrowserActivity activity) {
		this.activity=activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	
}
