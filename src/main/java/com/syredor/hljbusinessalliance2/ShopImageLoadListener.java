/*
 * Resizes an ImageView once Universal Image Loader has loaded its bitmap, so that three images fit
 * side by side and keep their aspect ratio. Start, failure and cancel events are ignored, leaving
 * the view at whatever size it had.
 */
package com.syredor.hljbusinessalliance2;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.syredor.hljbusinessalliance2.common.DensityUtil;

class ShopImageLoadListener implements ImageLoadingListener {

    final LifeServiceActivity activity;

	/**
	 * The view that gets resized; the view argument passed to the callbacks is not used.
	 */
	private final ImageView imageView;
	ShopImageLoadListener(LifeServiceActivity lifeServiceActivity, ImageView im) {
		activity = lifeServiceActivity;
		imageView = im;
	}
    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // a third of the width, height kept in the image's proportions
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((ApplicationData.screenWidth-16)/3, (int) ((float) ((ApplicationData.screenWidth-16) / 3) / loadedImage.getWidth() * loadedImage.getHeight()));
        // Only the right margin is non-zero: 2 dp, converted to pixels through DensityUtil, to
        // space the images apart.
        layoutParams.setMargins(DensityUtil.dip2px(activity,0), DensityUtil.dip2px(activity,0), DensityUtil.dip2px(activity,2), DensityUtil.dip2px(activity,0));
        imageView.setLayoutParams(layoutParams);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
