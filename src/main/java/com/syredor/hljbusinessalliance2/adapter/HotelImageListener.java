package com.syredor.hljbusinessalliance2.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.syredor.hljbusinessalliance2.ApplicationData;
import com.syredor.hljbusinessalliance2.common.DensityUtil;

/**
 * Sets a hotel image's height from the loaded bitmap's aspect ratio.
 */
class HotelImageListener implements ImageLoadingListener {
	final HotelListAdapter owner;

	HotelImageListener(HotelListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			// The height is screenWidth scaled by height/width. For example, screenWidth 720 with
			// a 400x300 bitmap gives 540. The float cast stops int division from rounding the
			// ratio to 0.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, (int) ((float) ApplicationData.screenWidth / loadedImage.getWidth() * loadedImage.getHeight()));

			// Margins of 2dp on each side.
			params.setMargins(DensityUtil.dip2px(owner.context, 2),
					DensityUtil.dip2px(owner.context, 2), DensityUtil.dip2px(owner.context, 2),
					DensityUtil.dip2px(owner.context, 2));
			// The params are applied to the view passed in, the one that loaded this bitmap.
			view.setLayoutParams(params);
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
