package com.syredor.hljbusinessalliance2;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

class TuanDetailsScrollListener implements AbsListView.OnScrollListener {

	final TuanDetailsActivity activity;

	TuanDetailsScrollListener(TuanDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * The bottom buy-now bar (兑换, 立即购买) is shown whenever the detail row's own buttons are not on
	 * screen: the row shows them only for status "1", and only while it is in view.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		int row = ((ListView) view).getHeaderViewsCount();
		if (!"1".equals(activity.coupon.getStatus()) || firstVisibleItem > row
				|| firstVisibleItem + visibleItemCount <= row) {
			activity.buyNowLayout.setVisibility(View.VISIBLE);
		} else {
			activity.buyNowLayout.setVisibility(View.GONE);
		}
	}
}
