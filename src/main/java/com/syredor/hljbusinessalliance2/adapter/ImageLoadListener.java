/*
 * Universal Image Loader callback that reveals one ImageView when its bitmap arrives. The bitmap
 * is set as the view's background, not its image source. Start and failure are only printed, and
 * cancellation does nothing.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {
	private final ImageView imageView;
	private final CouponDetailAdapter host;

	ImageLoadListener(CouponDetailAdapter host,ImageView imageView) {
		this.host = host;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		// The captured imageView is used, not the callback's view argument. A null bitmap leaves
		// the view's visibility unchanged.
		if (loadedImage != null) {
			imageView.setVisibility(View.VISIBLE);
			imageView.setBackgroundDrawable(new BitmapDrawable(loadedImage));
		}

	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		System.out.println("加载图片识别"+failReason.toString());

	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		System.out.println("开始加载图片");
	}
}
