/*
 * On a tap in the account-type popup list, copies the string at the tapped position into the
 * activity's selected value and its label, then closes the popup.
 */
package com.tordarel.ui.order;

import android.view.View;
import android.widget.AdapterView;

import com.tordarel.ui.adapter.StringListAdapter;

class DayOrderCheckItemClickListener implements AdapterView.OnItemClickListener {
	final DayOderCheckActivity activity;
	private final StringListAdapter adapter;

	DayOrderCheckItemClickListener(DayOderCheckActivity a, StringListAdapter adapter) {
		activity = a;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View arg1, int index, long arg3) {
		// The tapped index is used as is, so it must lie within the adapter's values.
		activity.selectedAccountType = adapter.getValues().get(index);
		activity.accountTypeText.setText(adapter.getValues().get(index));
		activity.popupWindow.dismiss();
	}
}
