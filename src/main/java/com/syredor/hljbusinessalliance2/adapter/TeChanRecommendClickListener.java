package com.syredor.hljbusinessalliance2.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.syredor.hljbusinessalliance2.CouponDetailsActivity;

/**
 * Opens the details screen for one item of the owner's teChanRecommends list.
 */
class TeChanRecommendClickListener implements OnClickListener {
	final GoodsAdapter owner;
	private final int position;

	TeChanRecommendClickListener(GoodsAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The list is read at click time, not at construction. If ExpandTuanListener has swapped
		// in a new list, position indexes the new one, and a shorter list throws
		// IndexOutOfBoundsException.
		Intent intent = new Intent(owner.context, CouponDetailsActivity.class);
		intent.putExtra("id", owner.teChanRecommends.get(position).getGoodsId());
		intent.putExtra("shop_id", owner.teChanRecommends.get(position).getShopId());
		owner.context.startActivity(intent);
	}
}
