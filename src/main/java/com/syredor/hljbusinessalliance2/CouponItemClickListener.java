/*
 * Opens CouponDetailsActivity for the tapped coupon, passing its goods id as "id" and its shop id
 * as "shop_id".
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syredor.hljbusinessalliance2.bean.Coupon;

class CouponItemClickListener implements AdapterView.OnItemClickListener {
	final CouponActivity activity;
	CouponItemClickListener(CouponActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// the first two rows are list headers
		if (position > 1 && position - 2 < activity.couponAdapter.getCount()) {
			// Row position maps to adapter index minus two, e.g. position 5 opens item 3, and only
			// when the adapter holds at least four items; header taps do nothing.
			Coupon coupon = activity.couponAdapter.getItemAt(position - 2);
			Intent intent = new Intent(activity,
					CouponDetailsActivity.class);
			intent.putExtra("id", coupon.getGoodsId());
			intent.putExtra("shop_id",coupon.getShopId());
			activity.startActivity(intent);
		}
	}

}
