/*
 * Opens coupon details for one recommendation item, passing its goods id as the id extra.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.bean.Recommend;

class OpenCouponListener implements View.OnClickListener {
    final HomepageFragment fragment;

     OpenCouponListener(HomepageFragment fragment, Recommend recommend) {
        this.fragment = fragment;
        this.recommend = recommend;
    }

    /**
     * Bound per item at construction, so each recommendation view needs its own listener instance.
     */
    private final Recommend recommend;

    @Override
    public void onClick(View view) {
         Intent intent = new Intent(fragment.getActivity(), CouponDetailsActivity.class);
        intent.putExtra("id", recommend.getGoodsId());
        fragment.startActivity(intent);
    }
}
