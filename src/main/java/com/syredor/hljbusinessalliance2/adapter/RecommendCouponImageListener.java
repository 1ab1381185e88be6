package com.syredor.hljbusinessalliance2.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.syredor.hljbusinessalliance2.common.DensityUtil;

/**
 * Only the bitmap callback acts: it resizes the holder's picture. The other callbacks are empty.
 */
class RecommendCouponImageListener implements ImageLoadingListener {
	private final RecommendCouponAdapter.CouponViewHolder holder;
	final RecommendCouponAdapter adapter;

	RecommendCouponImageListener(RecommendCouponAdapter adapter,
			RecommendCouponAdapter.CouponViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		// Show the picture 100dp wide, keeping the bitmap's aspect ratio
		int width = DensityUtil.dip2px(adapter.context, 100);
		// Height is truncated to int: at 200 px width, a 400x300 bitmap gives 150 px. These are
		// RelativeLayout params, so the picture's parent in item_coupons_new must be a
		// RelativeLayout.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				width, (int)((float)width / (float)bitmap.getWidth() * (float)bitmap.getHeight()));

		layoutParams.setMargins(DensityUtil.dip2px(this.adapter.context, 2),
				DensityUtil.dip2px(this.adapter.context, 2),
				DensityUtil.dip2px(this.adapter.context, 2),
				DensityUtil.dip2px(this.adapter.context, 2));
		this.holder.picture.setLayoutParams(layoutParams);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}
}
