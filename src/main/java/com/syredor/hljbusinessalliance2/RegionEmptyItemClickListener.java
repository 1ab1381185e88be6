/*
 * Item clicks given to this listener do nothing; onItemClick ignores its arguments.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class RegionEmptyItemClickListener implements OnItemClickListener {
	final RegionActivity activity;

	RegionEmptyItemClickListener(RegionActivity regionActivity) {
		this.activity = regionActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}
}
