/*
 * Hides the details activity's add-comment layout when clicked.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class HideReplyClickListener implements View.OnClickListener {
	final CouponDetailsActivity activity;

	HideReplyClickListener(CouponDetailsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.addCommentLayout.setVisibility(View.GONE);
	}
}
