package com.syredor.hljbusinessalliance2.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.syredor.hljbusinessalliance2.common.DensityUtil;

class CouponsAdapterImageListener implements ImageLoadingListener {
	final CouponsAdapter adapter;
	private final CouponsAdapter.CouponViewHolder holder;

	CouponsAdapterImageListener(CouponsAdapter couponsAdapter, CouponsAdapter.CouponViewHolder couponViewHolder) {
		adapter = couponsAdapter;
		holder = couponViewHolder;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		int screenWidth = DensityUtil.dip2px(adapter.context, 100.0F);
		int imageHeight = (int) ((float)screenWidth / loadedImage.getWidth()
				* loadedImage.getHeight());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				screenWidth, imageHeight);
		params.setMargins(
				DensityUtil.dip2px(adapter.context, 2.0F), 
				DensityUtil.dip2px(adapter.context, 2.0F), 
				DensityUtil.dip2px(adapter.context, 2.0F),
				DensityUtil.dip2px(adapter.context, 2.0F)
				);
		holder.image.setLayoutParams(params);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}
}
