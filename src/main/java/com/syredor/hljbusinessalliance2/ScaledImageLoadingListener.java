/*
 * Resizes an image view once its bitmap has loaded, giving it a fixed width, a height that follows
 * the bitmap's proportions and small equal margins. Only completion does anything; start, failure
 * and cancellation leave the view unchanged.
 */
package com.syredor.hljbusinessalliance2;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.syredor.hljbusinessalliance2.common.DensityUtil;

class ScaledImageLoadingListener implements ImageLoadingListener {
    final HomepageFragment fragment;

    private final ImageView imageView;

     ScaledImageLoadingListener(HomepageFragment fragment, ImageView imageView) {
         this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // fixed width, height keeps the bitmap's aspect ratio
        int width = DensityUtil.dip2px(fragment.getActivity(), 150);
        // If 150dp converts to 300px and the bitmap is 600 by 400, the ratio is 0.5 and the height
        // 200px.
        float ratio = (float) width / bitmap.getWidth();
        float imageHeight = ratio * bitmap.getHeight();
        // The cast drops the fraction, so 200.9 becomes 200.
        int height = (int) (imageHeight);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.setMargins(DensityUtil.dip2px(fragment.getActivity(), 2),
                DensityUtil.dip2px(fragment.getActivity(), 2),
                DensityUtil.dip2px(fragment.getActivity(), 2),
                DensityUtil.dip2px(fragment.getActivity(), 2));
        // The stored imageView is resized, not the view argument passed to the callback.
        imageView.setLayoutParams(params);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
