package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class TuanListItemClickListener implements AdapterView.OnItemClickListener {

	final TuanListActivity activity;

	TuanListItemClickListener(TuanListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 商家详情
		Intent intent = new Intent(activity, ShopDetailsActivity.class);
		activity.startActivity(intent);
	}
}
