/*
 * Passes each click on the attached view to the activity's loadMoreData method and does nothing
 * else.
 */
package com.tordarel.ui.order;

import android.view.View;
import android.view.View.OnClickListener;

class StatisticsClickListener implements OnClickListener{
	final StatisticsOrderManagerActivity activity;

	StatisticsClickListener(StatisticsOrderManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.loadMoreData();			
	}
	
	
}
