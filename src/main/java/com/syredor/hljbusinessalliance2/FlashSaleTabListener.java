package com.syredor.hljbusinessalliance2;

import android.view.View;

class FlashSaleTabListener implements View.OnClickListener {


	final FlashSaleMerchantListActivity activity;

	FlashSaleTabListener(FlashSaleMerchantListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (activity.currentPage) {

		case 1:
			activity.sortByDistance();
			break;

		case 3:
			activity.sortByNew();
			break;
		}

	}

}
