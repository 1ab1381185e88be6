/*
 * Opens CouponDetailsActivity on click, passing the recommended item's goods id as "id" and the
 * adapter's shopId as "shop_id".
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.CouponDetailsActivity;
import com.syredor.hljbusinessalliance2.bean.Recommend;

class ShopClickListener implements View.OnClickListener {

    final CodeGoodDetailAdapter adapter;

    private final Recommend recommend;

    ShopClickListener(CodeGoodDetailAdapter couponDetailAdapter, Recommend recommend) {
        this.adapter = couponDetailAdapter;
        this.recommend = recommend;
    }
    @Override
    public void onClick(View v) {
        // The adapter's context and shopId are read at click time, not when the listener is built.
        Intent intent = new Intent(adapter.context, CouponDetailsActivity.class);
        intent.putExtra("id", recommend.getGoodsId());
        intent.putExtra("shop_id", adapter.shopId);
        adapter.context.startActivity(intent);
    }
}
