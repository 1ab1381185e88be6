package com.syredor.hljbusinessalliance2.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class OrderDetailImageLoadListener implements ImageLoadingListener {
	final OrderDetailAdapter adapter;
	private final OrderDetailAdapter.OrderDetailViewHolder holder;

	OrderDetailImageLoadListener(OrderDetailAdapter adapter, OrderDetailAdapter.OrderDetailViewHolder holder) {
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
		if (loadedImage != null) {
			holder.image.setBackgroundDrawable(new BitmapDrawable(loadedImage)); 
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
