/*
 * Click handler for an order-detail row's button that builds an intent for CodeGoodActivity from
 * the row's ProductDetail and starts it from the adapter's package-visible context.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.CodeGoodActivity;
import com.syredor.hljbusinessalliance2.bean.ProductDetail;

class GoodClickListener implements View.OnClickListener {
	final OrderDetailAdapter adapter;
	private final ProductDetail good;

	GoodClickListener(OrderDetailAdapter adapter, ProductDetail good) {
		this.adapter = adapter;
		this.good = good;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, CodeGoodActivity.class);
		// The "id" extra carries getLongitude() and "shop_id" carries getMemberPrice(), as
		// written.
		intent.putExtra("id", good.getLongitude());
		intent.putExtra("shop_id",good.getMemberPrice());
		adapter.context.startActivity(intent);
	}
}
