/*
 * Image-loader callback for the preview dialog. For a loaded bitmap it computes LinearLayout
 * parameters that fill the width and scale the height to keep the bitmap's aspect ratio, with 2dp
 * margins. The other callbacks do nothing.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.syredor.hljbusinessalliance2.ApplicationData;
import com.syredor.hljbusinessalliance2.common.DensityUtil;

class PreviewImageLoadListener implements
		ImageLoadingListener {
	final ImagePreviewClickListener host;
	PreviewImageLoadListener(ImagePreviewClickListener host) {
		this.host = host;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		if(loadedImage != null) {
			// The float cast keeps the fraction. With screenWidth 1080 and a 720×400 bitmap,
			// 1080/720 = 1.5 and 1.5 × 400 = 600 px; integer division would give 400.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)((float)(ApplicationData.screenWidth)/loadedImage.getWidth()*loadedImage.getHeight()));
			
			// DensityUtil converts 2dp to pixels, using the adapter context reached through the
			// click listener.
			lp.setMargins(DensityUtil.dip2px(host.host.context, 2.0F), DensityUtil.dip2px(host.host.context, 2.0F), DensityUtil.dip2px(host.host.context, 2.0F), DensityUtil.dip2px(host.host.context, 2.0F));
			
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}
}
