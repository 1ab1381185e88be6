/*
 * Handles clicks in the region screen's left list. It marks the tapped row as selected and puts a
 * new CategoryRightAdapter on the right list, then makes that list visible.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.syredor.hljbusinessalliance2.adapter.CategoryRightAdapter;
import com.syredor.hljbusinessalliance2.bean.Category;
import com.syredor.hljbusinessalliance2.bean.LoginInfo;

import java.util.ArrayList;
import java.util.List;

/**
 *选择地区
 */
class RegionItemClickListener implements OnItemClickListener {
	final RegionActivity activity;

	RegionItemClickListener(RegionActivity regionActivity) {
		this.activity = regionActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// notifyDataSetChanged is needed so the left list redraws with the new selected row.
		activity.leftAdapter.setSelectedPosition(position);
		activity.leftAdapter.notifyDataSetChanged();
		Category category2 = activity.regions.get(position);

		ArrayList<LoginInfo> list = new ArrayList<LoginInfo>();
		for (int i = 0; i < 12; i++) {
			LoginInfo info = new LoginInfo();
			list.add(info);
		}
		// Each click builds a new adapter and list for the right pane.
		activity.rightAdapter = new CategoryRightAdapter(activity, list);
		activity.rightList.setAdapter(activity.rightAdapter);
		activity.rightList.setVisibility(View.VISIBLE);
	}
}
