package com.syredor.hljbusinessalliance2;

import android.widget.AbsListView;

class CouponPageScrollListener implements AbsListView.OnScrollListener {
	final CouponActivity activity;
	private int shownCount;

	CouponPageScrollListener(CouponActivity activity) {
		this.activity = activity;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 滑到底部时加载下一页，上一页没有新数据时不再加载
		if (firstVisibleItem + visibleItemCount == totalItemCount
				&& totalItemCount != 0) {
			if (!activity.isLoading && !activity.coupons.isEmpty()
					&& (activity.pageNo == 1 || activity.coupons.size() > shownCount)) {
				shownCount = activity.coupons.size();
				activity.pageNo = activity.pageNo + 1;
				activity.requestParams.put("frame", String.valueOf(activity.pageNo));
				activity.loadNextPage();
			}
		}
	}
}
