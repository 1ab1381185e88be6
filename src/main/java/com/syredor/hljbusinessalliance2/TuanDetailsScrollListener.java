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
	 * The bottom buy-now bar is shown once the list headers (the picture) have scrolled away.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem >= ((ListView) view).getHeaderViewsCount()) {
			activity.buyNowLayout.setVisibility(View.VISIBLE);
		} else {
			activity.buyNowLayout.setVisibility(View.GONE);
		}
	}
}
