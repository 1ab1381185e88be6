/*
 * Click handler that re-sorts RecommendActivity's list by the current pageIndex: 1 sorts by
 * distance, 2 by sales, 3 by newest, and any other value does nothing. The clicked view is not
 * consulted.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class TabClickListener implements View.OnClickListener {

	final RecommendActivity activity;

	TabClickListener(RecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (activity.pageIndex) {
		case 1:
			activity.sortByDistance();
			break;
		case 2:
			activity.sortBySales();
			break;
		case 3:
			activity.sortByNew();
			break;
		default:
			break;
		}
	}

}
