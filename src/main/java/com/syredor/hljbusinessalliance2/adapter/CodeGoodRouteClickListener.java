package com.syredor.hljbusinessalliance2.adapter;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.RouteActivity;

class CodeGoodRouteClickListener implements View.OnClickListener {
    final CodeGoodDetailAdapter couponDetailAdapter;

    CodeGoodRouteClickListener(CodeGoodDetailAdapter couponDetailAdapter) {
        this.couponDetailAdapter = couponDetailAdapter;
    }

    @Override
    public void onClick(View v) {
        // Reads the coupon's coordinates at click time and hands them to RouteActivity as the
        // latitude and longitude extras.
        Intent intent = new Intent(couponDetailAdapter.context, RouteActivity.class);
        intent.putExtra("latitude", couponDetailAdapter.coupon.getLatitude());
        intent.putExtra("longitude", couponDetailAdapter.coupon.getLongitude());
        couponDetailAdapter.context.startActivity(intent);
    }
}
