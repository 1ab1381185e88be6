/*
 * Closes the InnerBrowserActivity it was built with when the clicked view is tapped.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class InnerBrowserCloseListener implements View.OnClickListener{
	final InnerBrowserActivity activity;
	InnerBrowserCloseListener(InnerBrowserActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		
	}

}
