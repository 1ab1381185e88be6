/*
 * Toggles the nearby hotel section each time its header is tapped, switching the arrow icon and
 * barExpanded. Expanding sets shopType to 4 and loads hotelProducts from the activity. Collapsing
 * hides both hotel layouts.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.view.View;
import android.widget.ImageView;

import com.syredor.hljbusinessalliance2.R;

class ExpandBarListener implements View.OnClickListener {
	final GoodsAdapter adapter;

	ExpandBarListener(GoodsAdapter goodsadapter, ImageView imageview) {
		this.adapter = goodsadapter;
		iv = imageview;
	}

	private final ImageView iv;

	@Override
	public void onClick(View v) {
		adapter.shopType = 4;
		// Old rows are removed on every click, so rows added later are not stacked onto earlier
		// ones.
		adapter.nearbyHotelLayout.removeAllViews();
		if (!adapter.barExpanded) {
			adapter.barExpanded = true;
			iv.setImageResource(R.drawable.ic_unshow);

			adapter.hotelProducts = adapter.activity.getShops();

		} else {
			adapter.barExpanded = false;
			iv.setImageResource(R.drawable.ic_show);
			adapter.nearbyHotelLayout.setVisibility(View.GONE);
			adapter.emptyHotelLayout.setVisibility(View.GONE);
		}

	}
}
