/*
 * Click handler that reloads products with isRefreshing set. List type 2 goes through loadMore and
 * every other type through loadFirstPage.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class ShopProductFilterListener implements View.OnClickListener {
	final ShopToProductActivity activity;

	ShopProductFilterListener(ShopToProductActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.isRefreshing = true;
		if (activity.listType == 2) {
			activity.loadMore();
		} else {
			activity.loadFirstPage();
		}
	}
}
