package com.syredor.hljbusinessalliance2;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FlashSaleRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {



	final FlashSaleMerchantListActivity activity;

	FlashSaleRefreshListener(FlashSaleMerchantListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.refreshing = true;
		activity.requestParams.remove("frame");
		activity.loadGoods();

	}

}
