/*
 * Sizes an ImageView in BuySendActivity once its bitmap has loaded. Only onLoadingComplete acts:
 * it sets the width to a third of the screen and the height scaled by the bitmap's aspect ratio,
 * with a right margin only. The start, failure and cancel callbacks leave the view's layout as it
 * was.
 */
package com.syredor.hljbusinessalliance2;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.syredor.hljbusinessalliance2.common.DensityUtil;

final class BuySendImageLoadListener implements ImageLoadingListener {

    BuySendImageLoadListener(BuySendActivity buysendactivity, ImageView imageview) {
        activity = buysendactivity;
        imageView = imageview;
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // Both thirds use integer division before the float scaling. With screenWidth 724 and a
        // 472x300 bitmap, the width is 240 and the height is 236 / 472 * 300 = 150.
        android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(
                (ApplicationData.screenWidth - 4) / 3, (int) ((float) ((ApplicationData.screenWidth - 16) / 3) / (float) bitmap.getWidth() * (float) bitmap.getHeight()));
        // Only the right side gets 2dp; the zero margins still go through dip2px, with the
        // activity as the context.
        layoutparams.setMargins(DensityUtil.dip2px(activity, 0.0F),
                DensityUtil.dip2px(activity, 0.0F),
                DensityUtil.dip2px(activity, 2.0F),
                DensityUtil.dip2px(activity, 0.0F));
        imageView.setLayoutParams(layoutparams);
    }

    @Override
    public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason failreason) {
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    /**
     * Read here only for the context that dip2px needs.
     */
    final BuySendActivity activity;
    private final ImageView imageView;
}
