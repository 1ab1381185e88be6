package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syredor.hljbusinessalliance2.bean.Coupon;

class FlashSaleItemClickListener implements AdapterView.OnItemClickListener {

	final FlashSaleMerchantListActivity activity;

	FlashSaleItemClickListener(FlashSaleMerchantListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		int index = position - 2;
		if (index >= 0) {
			Coupon coupon = activity.goodsAdapter.getCoupon(index);
			Intent intent = new Intent(activity,
					CouponDetailsActivity.class);
			intent.putExtra("id", coupon.getGoodsId());
			activity.startActivity(intent);
		}

	}


}
