/*
 * Opens the detail screen for a tapped product. List types 0 and 2 open CouponDetailsActivity, and
 * any other type opens TravelDetailActivity with the activity's flag.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syredor.hljbusinessalliance2.bean.Recommend;

class ShopProductItemClickListener implements AdapterView.OnItemClickListener {
	final ShopToProductActivity activity;

	ShopProductItemClickListener(ShopToProductActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.listType == 0
				|| activity.listType == 2) {
			Recommend deal = activity.productAdapter.getRecommend(position);
			Intent intent = new Intent(activity,
					CouponDetailsActivity.class);
			// Type 2 rows pass the product's own shop id, its open time and the default address
			// with type 5; type 0 passes categoryId as the shop id.
			if (activity.listType == 2) {
				intent.putExtra("id", deal.getGoodsId());
				// Unlike the order list there is no header offset, so position indexes products
				// and the adapter directly.
				intent.putExtra("shop_id", activity.products.get(position)
						.getShopId());
				intent.putExtra("sendTime", (activity.products.get(
						position)).getOpenTime());
				intent.putExtra("sendAddress", activity.defaultAddress);
				intent.putExtra("type", 5);
			} else {
				intent.putExtra("id", deal.getGoodsId());
				intent.putExtra("shop_id", activity.categoryId);
			}
			activity.startActivity(intent);
		} else {
			Recommend product = activity.productAdapter.getRecommend(position);
			Intent intent = new Intent(activity,
					TravelDetailActivity.class);
			intent.putExtra("id", product.getGoodsId());
			intent.putExtra("shop_id", activity.categoryId);
			intent.putExtra("flag", activity.flag);
			activity.startActivity(intent);
		}
	}
}
