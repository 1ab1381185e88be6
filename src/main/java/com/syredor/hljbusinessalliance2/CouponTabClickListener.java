/*
 * Re-applies the activity's current sort when tapped: sortType 1 sorts by distance, 2 by sales and
 * 3 by newest, and any other value does nothing.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class CouponTabClickListener implements View.OnClickListener {
	final CouponActivity activity;
	CouponTabClickListener(CouponActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		switch (activity.sortType) {
		case 1:
			activity.sortByDistance();
			break;
		case 2:
			activity.sortBySales();
			break;
		case 3:
			activity.sortByNew();
			break;
		}
	}
}
