/*
 * More button handler: it flags isLoadMore and advances pageIndex before calling loadMore, so the
 * request sees the new page.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class ShopProductMoreListener implements View.OnClickListener {

	final ShopToProductActivity activity;

	ShopProductMoreListener(ShopToProductActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.isLoadMore = true;
		activity.pageIndex++;
		activity.loadMore();
	}
}
