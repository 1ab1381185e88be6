/*
 * Handles a tap on the buy-now button of a coupon detail row: it copies the owning adapter's
 * coupon into a new ProductInfo and starts CashSubmitOrderActivity with it.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.syredor.hljbusinessalliance2.CashSubmitOrderActivity;
import com.syredor.hljbusinessalliance2.bean.Coupon;
import com.syredor.hljbusinessalliance2.bean.ProductInfo;

class CashClickListener implements OnClickListener {
	final CouponDetailsAdapter owner;

	CashClickListener(CouponDetailsAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		i.setClass(owner.context, CashSubmitOrderActivity.class);
		// CashSubmitOrderActivity reads a ProductInfo under "productInfo" (id, name, price, VIP price).
		Coupon coupon = owner.coupon.getCoupon();
		// Only four fields are copied: the goods id becomes the product id and the coupon title
		// becomes its name.
		ProductInfo product = new ProductInfo();
		product.setId(coupon.getGoodsId());
		product.setName(coupon.getTitle());
		product.setPrice(coupon.getPrice());
		product.setVipMemberPrice(coupon.getVipPrice());
		i.putExtra("productInfo", product);
		owner.context.startActivity(i);
	}
}
