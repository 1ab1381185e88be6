/*
 * Opens CouponDetailsActivity for a recommended product when its view is clicked, passing the
 * goods id as "id" and the adapter's shopId as "shop_id". The adapter's context both builds the
 * Intent and starts it.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.CouponDetailsActivity;
import com.syredor.hljbusinessalliance2.bean.Recommend;

class RecommendClickListener implements android.view.View.OnClickListener {

    RecommendClickListener(CouponDetailAdapter coupondetailadapter, Recommend recommend) {
        adapter = coupondetailadapter;
        product = recommend;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, CouponDetailsActivity.class);
        intent.putExtra("id", product.getGoodsId());
        intent.putExtra("shop_id", adapter.shopId);
        adapter.context.startActivity(intent);
    }

    final CouponDetailAdapter adapter;
    private final Recommend product;
}
