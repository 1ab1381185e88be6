/*
 * Opens the details screen for a tapped credits row, passing that coupon's goods id as the "id"
 * extra.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syredor.hljbusinessalliance2.bean.Coupon;

class CreditsItemClickListener implements AdapterView.OnItemClickListener {
	final CreditsActivity activity;

	CreditsItemClickListener(CreditsActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The first two list rows are headers.
		if (position > 1) {
			// Row 2 maps to adapter item 0 and row 3 to item 1. Taps on rows 0 and 1 do nothing.
			int index = position - 2;
			Coupon coupon = this.activity.adapter.getItemAt(index);
			Intent intent = new Intent(this.activity, CouponDetailsActivity.class);
			intent.putExtra("id", coupon.getGoodsId());
			this.activity.startActivity(intent);
		}

	}
}
