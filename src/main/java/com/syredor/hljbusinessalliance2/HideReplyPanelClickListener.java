/*
 * Hides the details activity's add-comment layout on click, removing it from the layout entirely.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class HideReplyPanelClickListener implements View.OnClickListener {
	final CouponDetailsActivity activity;

	HideReplyPanelClickListener(CouponDetailsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.addCommentLayout.setVisibility(View.GONE);
	}
}
