package com.syredor.hljbusinessalliance2.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.syredor.hljbusinessalliance2.bean.ProductInfo;

/**
 * Calls the shop phone shown on a detail page (CouponDetailAdapter, CodeGoodDetailAdapter,
 * GoodsAdapter).
 */
class PhoneClickListener implements View.OnClickListener {
	final Context context;
	final ProductInfo product;

	PhoneClickListener(CouponDetailAdapter host) {
		this.context = host.context;
		this.product = host.couponInfo;
	}

	PhoneClickListener(CodeGoodDetailAdapter host) {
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
