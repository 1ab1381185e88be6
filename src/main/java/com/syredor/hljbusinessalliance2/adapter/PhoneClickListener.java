package com.syredor.hljbusinessalliance2.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.syredor.hljbusinessalliance2.bean.ProductInfo2;

/**
 * Calls the shop phone shown on a detail page (CouponDetailAdapter, CouponDetailAdapter2,
 * GoodsAdapter).
 */
class PhoneClickListener implements View.OnClickListener {
	final Context context;
	final ProductInfo2 product;

	PhoneClickListener(CouponDetailAdapter host) {
		this.context = host.context;
		this.product = host.couponInfo;
	}

	PhoneClickListener(CouponDetailAdapter2 host) {
		this.context = host.context;
		this.product = host.coupon;
	}

	PhoneClickListener(GoodsAdapter host) {
		this.context = host.context;
		this.product = host.productInfo;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + product.getShopPhone()));
		context.startActivity(intent);
	}
}
