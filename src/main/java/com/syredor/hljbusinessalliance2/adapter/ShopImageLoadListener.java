/*
 * Sizes a CouponNewAdapter row's image once it loads: a fixed width of 100dp, a height that keeps
 * the bitmap's aspect ratio, and 2dp margins on every side, all applied to holder.image. The other
 * callbacks do nothing, and the adapter is held only for its context.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.syredor.hljbusinessalliance2.common.DensityUtil;

class ShopImageLoadListener implements ImageLoadingListener {

    ShopImageLoadListener(CouponNewAdapter couponnewadapter, CouponNewAdapter.CouponNewViewHolder couponnewviewholder) {
        parent = couponnewadapter;
        holder = couponnewviewholder;
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        int n = DensityUtil.dip2px(parent.context, 100.0F);
        // With floats, if 100dp is 200px and the bitmap is 400x300, the height is 200 / 400 * 300
        // = 150px; integer division would make 200 / 400 zero.
        android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(n, (int) (((float) n / (float) bitmap.getWidth()) * (float) bitmap.getHeight()));
        layoutparams.setMargins(DensityUtil.dip2px(parent.context, 2.0F), DensityUtil.dip2px(parent.context, 2.0F), DensityUtil.dip2px(parent.context, 2.0F), DensityUtil.dip2px(parent.context, 2.0F));
        holder.image.setLayoutParams(layoutparams);
    }

    @Override
    public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason failreason) {
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    private final CouponNewAdapter.CouponNewViewHolder holder;
    final CouponNewAdapter parent;
}
