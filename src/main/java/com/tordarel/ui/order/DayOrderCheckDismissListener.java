/*
 * Clears the activity's popupShown flag whenever the popup window it watches is dismissed, however
 * it was closed.
 */
package com.tordarel.ui.order;

import android.widget.PopupWindow;

class DayOrderCheckDismissListener implements PopupWindow.OnDismissListener {
	final DayOderCheckActivity activity;

	DayOrderCheckDismissListener(DayOderCheckActivity a) {
		activity = a;

	}

	@Override
	public void onDismiss() {
		activity.popupShown = false;
	}
}
