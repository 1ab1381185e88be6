/*
 * Expands a comment list on tap. It asks CouponDetailAdapter to add comment views for indices 2 up
 * to limit minus 1 into container, then hides collapseButton.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class ExpandClickListener implements View.OnClickListener {
	private final CouponDetailAdapter host;
	private final int limit;
	private final LinearLayout container;
	private final TextView collapseButton;

	ExpandClickListener(CouponDetailAdapter host, int limit,
			LinearLayout container, TextView collapseButton) {
		this.host = host;
		this.limit = limit;
		this.container = container;
		this.collapseButton = collapseButton;
	}

	@Override
	public void onClick(View v) {
		// With limit 5 this adds indices 2, 3 and 4. With limit 2 or less nothing is added, but
		// the button is still hidden.
		for (int i = 2; i < limit; i++) {
			host.addCommentView(i, container);
		}
		collapseButton.setVisibility(View.GONE);
	}
}
