/*
 * Toggles the nearby product section of a GoodsAdapter, keeping its open state in
 * owner.otherExpanded. Each tap sets shopType to 3 and clears nearbyProLayout. Opening swaps the
 * icon and loads recent recommends from the activity; closing hides both the list and its empty
 * view.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.syredor.hljbusinessalliance2.R;

class ExpandCouponListener implements OnClickListener {
	final GoodsAdapter owner;
	private final ImageView toggleIcon;

	ExpandCouponListener(GoodsAdapter owner, ImageView toggleIcon) {
		this.owner = owner;
		this.toggleIcon = toggleIcon;
	}

	@Override
	public void onClick(View v) {
		owner.shopType=3;
		// Children are removed on both paths, so reopening starts from an empty layout.
		owner.nearbyProLayout.removeAllViews();
		if (owner.otherExpanded == false) {
			owner.otherExpanded = true;
			toggleIcon.setImageResource(R.drawable.ic_unshow);
			owner.proRecommends =owner.activity.getRecentRecommends();
		} else {
			owner.otherExpanded = false;
			toggleIcon.setImageResource(R.drawable.ic_show);
			owner.nearbyProLayout.setVisibility(View.GONE);
			owner.emptyProLayout.setVisibility(View.GONE);
		}
	}
}
