/*
 * CouponDetailAdapter hands this listener to ImageLoader for the product's main image. Only
 * onLoadingComplete acts; the start, failure and cancel callbacks leave the view's layout
 * unchanged. The adapter is passed in so that its context can turn dp margins into pixels.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.syredor.hljbusinessalliance2.ApplicationData;
import com.syredor.hljbusinessalliance2.common.DensityUtil;

/**
 * Stretches the detail image to full width with height scaled from screenWidth; null bitmaps are
 * ignored.
 */
class CouponImageLoadListener implements ImageLoadingListener {

    CouponImageLoadListener(CouponDetailAdapter coupondetailadapter, ImageView imageview) {
        adapter = coupondetailadapter;
        imageView = imageview;
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        if (bitmap != null) {
            // With screenWidth 720 and a 360x200 bitmap, the height is 720 /
            // 360 * 200 = 400.
            android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, (int) ((float) ApplicationData.screenWidth / (float) bitmap.getWidth() * (float) bitmap.getHeight()));
            // Each side gets a 2dp margin, but the height is still computed from the full
            // screenWidth and not from the width left after the margins.
            layoutparams.setMargins(DensityUtil.dip2px(adapter.context, 2.0F),
                    DensityUtil.dip2px(adapter.context, 2.0F),
                    DensityUtil.dip2px(adapter.context, 2.0F),
                    DensityUtil.dip2px(adapter.context, 2.0F));
            imageView.setLayoutParams(layoutparams);
        }
    }

    @Override
    public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason failreason) {
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    /**
     * Only its context field is read here.
     */
    final CouponDetailAdapter adapter;
    private final ImageView imageView;
}
