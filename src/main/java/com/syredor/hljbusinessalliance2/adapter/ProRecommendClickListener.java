package com.syredor.hljbusinessalliance2.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.syredor.hljbusinessalliance2.CouponDetailsActivity;

/**
 * Same as TeChanRecommendClickListener, but it reads from proRecommends.
 */
class ProRecommendClickListener implements OnClickListener {
	final GoodsAdapter owner;
	private final int position;

	ProRecommendClickListener(GoodsAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The position is fixed, but the list is read at click time. If ExpandCouponListener has
		// replaced proRecommends, position points into the replacement.
		Intent intent = new Intent(owner.context, CouponDetailsActivity.class);
		intent.putExtra("id", owner.proRecommends.get(position).getGoodsId());
		intent.putExtra("shop_id", owner.proRecommends.get(position).getShopId());
		owner.context.startActivity(intent);
	}
}
