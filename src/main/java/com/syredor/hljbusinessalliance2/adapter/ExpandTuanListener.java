/*
 * Toggles the special-product section of a GoodsAdapter, keeping its open state in
 * owner.tuanExpanded. Each tap sets shopType to 2 and clears teChanLayout. Opening swaps the icon
 * and loads recommends from the activity; closing hides both the list and its empty view.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.syredor.hljbusinessalliance2.R;

class ExpandTuanListener implements OnClickListener {
	final GoodsAdapter owner;
	private final ImageView toggleIcon;

	ExpandTuanListener(GoodsAdapter owner, ImageView toggleIcon) {
		this.owner = owner;
		this.toggleIcon = toggleIcon;
	}

	@Override
	public void onClick(View v) {
		owner.shopType=2;
		// Children are removed on both paths, so reopening starts from an empty layout.
		owner.teChanLayout.removeAllViews();
		if (owner.tuanExpanded == false) {
			owner.tuanExpanded = true;
			toggleIcon.setImageResource(R.drawable.ic_unshow);
			owner.teChanRecommends =owner.activity.getRecommends();
		} else {
			owner.tuanExpanded = false;
			toggleIcon.setImageResource(R.drawable.ic_show);
			owner.teChanLayout.setVisibility(View.GONE);
			owner.emptyTeChanLayout.setVisibility(View.GONE);
		}
	}
}
