/*
 * Closes the InnerBrowsertwoActivity it was built with when the clicked view is tapped.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class InnerBrowsertwoCloseListener implements View.OnClickListener{
	final InnerBrowsertwoActivity activity;
	InnerBrowsertwoCloseListener(InnerBrowsertwoActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
