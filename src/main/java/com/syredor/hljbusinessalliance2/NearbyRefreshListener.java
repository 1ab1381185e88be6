/*
 * Pull-to-refresh handler for the nearby list: when the activity's location is ready it sets
 * loadingMore and starts a shop load; otherwise the pull is ignored.
 */
package com.syredor.hljbusinessalliance2;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

//Inheritance
class NearbyRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	
	//Outer Reference
	final NearbyActivity activity;

	//Constructor
	NearbyRefreshListener(NearbyActivity a)
	{
		activity = a;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		
		if(activity.locationReady)
		{
			activity.loadingMore = true;
			activity.loadShops();
		}
	}
}
