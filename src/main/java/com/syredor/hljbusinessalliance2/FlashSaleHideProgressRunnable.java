/*
 * Hides the same loading bar as FlashSaleHideLoadingRunnable. Because it changes a view, it must
 * run on the UI thread.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class FlashSaleHideProgressRunnable implements Runnable
{
	final FlashSaleMerchantListActivity activity;
	
	FlashSaleHideProgressRunnable(FlashSaleMerchantListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		activity.loadingBar.setVisibility(View.GONE);
	}
}
