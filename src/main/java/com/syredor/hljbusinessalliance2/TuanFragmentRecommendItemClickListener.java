package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syredor.hljbusinessalliance2.bean.OrderItem;

class TuanFragmentRecommendItemClickListener implements AdapterView.OnItemClickListener {

	final TuanFragment fragment ;

	TuanFragmentRecommendItemClickListener(TuanFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		OrderItem sel = fragment.shopAdapter.getSeller(position);
		if (sel.isEntered()) {
			Intent intent = new Intent(fragment.getActivity(), CouponListActivity.class);
			intent.putExtra("ShopId", sel.getShopId());
			fragment. startActivity(intent);
		}
	}

}
