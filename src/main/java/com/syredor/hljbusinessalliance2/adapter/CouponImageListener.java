/*
 * Reacts to a finished coupon image load by sizing the row's icon: fixed width, proportional
 * height and 2 dp margins on every side. Start, failure and cancellation are ignored and leave the
 * icon's layout as it was.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.syredor.hljbusinessalliance2.common.DensityUtil;

class CouponImageListener implements ImageLoadingListener {

	final CouponAdapter adapter;
	private final CouponAdapter.CouponHolder holder;

	CouponImageListener(CouponAdapter adapter, CouponAdapter.CouponHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// scale the icon to a fixed width, keeping the image's aspect ratio
		int length = DensityUtil.dip2px(adapter.context, 100f);
		// Height is the width divided by the image width, times the image height, then truncated.
		// With a 200 px width and a 400 by 300 image it is 200 / 400 × 300 = 150 px.
		// RelativeLayout parameters assume the icon sits in a RelativeLayout.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				length, (int) ((float) length
						/ loadedImage.getWidth() * loadedImage.getHeight()));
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
