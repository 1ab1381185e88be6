/*
 * Hides the flash-sale list activity's loading bar. Because it changes a view, it must run on the
 * UI thread.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class FlashSaleHideLoadingRunnable implements Runnable
{
	final FlashSaleMerchantListActivity activity;
	
	FlashSaleHideLoadingRunnable(FlashSaleMerchantListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		activity.loadingBar.setVisibility(View.GONE);
	}
}
