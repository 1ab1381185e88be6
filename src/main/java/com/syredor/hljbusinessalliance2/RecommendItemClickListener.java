/*
 * Opens CouponDetailsActivity for the tapped row of RecommendActivity's list and passes the item's
 * goods id as the "id" extra.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syredor.hljbusinessalliance2.bean.Recommend;

class RecommendItemClickListener implements AdapterView.OnItemClickListener {

	final RecommendActivity activity;

	RecommendItemClickListener(RecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The click position goes straight to the adapter's getRecommend as an index, so list
		// positions must line up with the adapter's items.
		Recommend recommend = activity.adapter.getRecommend(position);
		Intent intent = new Intent(activity, CouponDetailsActivity.class);
		intent.putExtra("id", recommend.getGoodsId());
		activity.startActivity(intent);
	}

}
