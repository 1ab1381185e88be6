/*
 * Opens a detail screen for a clicked recommend row, choosing the target by adapter.shopType at
 * click time. Type 4 opens ShopToProductActivity for hotelProducts.get(j) with type 1, the id and
 * the name. Other types open CouponDetailsActivity with the goods id of adapter.currentRecommend,
 * which is the last recommend row added, not index j. The shop_id comes from that recommend for
 * types 2 and 3, and from adapter.shopId otherwise.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.CouponDetailsActivity;
import com.syredor.hljbusinessalliance2.ShopToProductActivity;

class ShopItemClickListener implements View.OnClickListener {
	final GoodsAdapter adapter;

	ShopItemClickListener(GoodsAdapter goodsadapter, int i) {
		this.adapter = goodsadapter;
		j = i;
	}

	private final int j;

	@Override
	public void onClick(View v) {
		if (adapter.shopType == 4) {
			Intent intent = new Intent(adapter.context,
					ShopToProductActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("id", adapter.hotelProducts.get(j).getId());
			intent.putExtra("name", adapter.hotelProducts.get(j).getName());

			adapter.context.startActivity(intent);

		} else {
			Intent intent = new Intent(adapter.context,
					CouponDetailsActivity.class);
			intent.putExtra("id", adapter.currentRecommend.getGoodsId());
			if (adapter.shopType == 2 || adapter.shopType == 3) {
				intent.putExtra("shop_id", adapter.currentRecommend.getShopId());
			} else {
				intent.putExtra("shop_id", adapter.shopId);
			}

			adapter.context.startActivity(intent);
		}

	}
}
