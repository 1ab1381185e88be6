package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syredor.hljbusinessalliance2.bean.Coupon;

class CouponListItemClickListener implements AdapterView.OnItemClickListener {
	final CouponListActivity activity;

	CouponListItemClickListener(CouponListActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// The list has a header row, so list positions start at 1.
		int index = position - 1;
		Coupon coupon = this.activity.coupons.get(index);
		intent.putExtra("Coupon", coupon);
		intent.setClass(this.activity, TuanDetailsActivity.class);
		this.activity.startActivity(intent);
	}
}
