/*
 * On a tap in the terminal popup, shows the tapped terminal's value, stores that terminal as the
 * selection and closes the popup.
 */
package com.tordarel.ui.order;

import android.view.View;
import android.widget.AdapterView;

import com.project.core.http.entity.TerminalBean;

class DayOrderCheckTerminalItemListener implements AdapterView.OnItemClickListener {
	final DayOderCheckActivity activity;

	DayOrderCheckTerminalItemListener(DayOderCheckActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View arg1, int index,
			long arg3) {
		// The bound index <= size - 1 is the same as index < size; positions beyond the list
		// change nothing and keep the popup open.
		if (index <= activity.terminalAdapter.getTerminals().size() - 1) {
			activity.terminalText.setText((activity.terminalAdapter.getTerminals()
					.get(index)).getTerminalValue());
			activity.selectedTerminal = activity.terminalAdapter
					.getTerminals().get(index);
			activity.popupWindow.dismiss();
		}
	}
}
