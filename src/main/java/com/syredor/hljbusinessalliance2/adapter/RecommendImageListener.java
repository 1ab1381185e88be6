/*
 * Sizes a recommendation row's picture once its image has loaded: 150 dp wide, height kept to the
 * image's proportions, and 2 dp margins all round. Other load events change nothing.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.syredor.hljbusinessalliance2.common.DensityUtil;

class RecommendImageListener implements ImageLoadingListener {

	final RecommendAdapter adapter;
	private final RecommendAdapter.RecommendHolder holder;

	RecommendImageListener(RecommendAdapter adapter, RecommendAdapter.RecommendHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// scale the icon to a fixed width, keeping the image's aspect ratio
		int len = DensityUtil.dip2px(adapter.context, 150f);
		// At a 300 px width, a 640 by 480 image gives 300 / 640 × 480 = 225 px high, truncated to
		// an int. LinearLayout parameters assume the icon's parent is a LinearLayout.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(len,
				(int) ((float) len / loadedImage.getWidth() * loadedImage.getHeight()));
		params.setMargins(DensityUtil.dip2px(adapter.context, 2f),
				DensityUtil.dip2px(adapter.context, 2f),
				DensityUtil.dip2px(adapter.context, 2f),
				DensityUtil.dip2px(adapter.context, 2f));
		holder.icon.setLayoutParams(params);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

}
