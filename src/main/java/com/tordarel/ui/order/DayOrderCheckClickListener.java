/*
 * Forwards any click on the view it is attached to straight to the activity's loadNextPage method.
 */
package com.tordarel.ui.order;

import android.view.View;

class DayOrderCheckClickListener implements View.OnClickListener {
	final DayOderCheckActivity activity;

	DayOrderCheckClickListener(DayOderCheckActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View view) {
		activity.loadNextPage();
	}
}
