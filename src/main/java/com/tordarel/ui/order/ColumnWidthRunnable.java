/*
 * Stores in the activity's popupWidth the sum of the current widths of its statistical text and
 * icon views.
 */
package com.tordarel.ui.order;

class ColumnWidthRunnable implements Runnable{
	final StatisticsOrderManagerActivity activity;

	ColumnWidthRunnable(StatisticsOrderManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.popupWidth=activity.statisticalText.getWidth()+activity.statisticalIcon.getWidth();
	}
	
	
}
