/*
 * Sets the activity's popup width to the product label's width plus the product icon's width; both
 * read zero before layout.
 */
package com.tordarel.ui.order;

class DayOrderCheckMeasureRunnable implements Runnable {
	final DayOderCheckActivity activity;

	DayOrderCheckMeasureRunnable(DayOderCheckActivity a) {
		this.activity = a;
	}

	@Override
	public void run() {
		activity.popupWidth = activity.productText.getWidth() + activity.productIcon.getWidth();
	}
}
