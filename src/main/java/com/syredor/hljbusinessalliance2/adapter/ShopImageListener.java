/*
 * Resizes a GoodsAdapter image once the image loader finishes. The view is stretched to full
 * width, its height is scaled to keep the bitmap's aspect ratio, and a margin of 2 is set on each
 * side. The other callbacks do nothing.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.syredor.hljbusinessalliance2.ApplicationData;
import com.syredor.hljbusinessalliance2.common.DensityUtil;

class ShopImageListener implements ImageLoadingListener {
	final GoodsAdapter owner;
	/**
	 * The view given at construction, not the callback's view argument, receives the new params.
	 */
	private final ImageView imageView;

	ShopImageListener(GoodsAdapter owner, ImageView view) {
		this.owner = owner;
		this.imageView = view;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap leaves the view's layout untouched.
		if (loadedImage != null) {
			// The height scales to the width screenWidth. Example: screenWidth 720 with a 1080x810
			// bitmap gives 720/1080*810 = 540. The float cast matters, because int division would
			// give 720/1080 = 0 and a height of 0.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					(int) ((float) ApplicationData.screenWidth / loadedImage.getWidth() * loadedImage.getHeight()));
			params.setMargins(DensityUtil.dip2px(owner.context, 2), DensityUtil.dip2px(owner.context, 2), DensityUtil.dip2px(owner.context, 2),
					DensityUtil.dip2px(owner.context, 2));
			// LinearLayout params are used, so the image's parent is expected to be a
			// LinearLayout.
			imageView.setLayoutParams(params);
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
