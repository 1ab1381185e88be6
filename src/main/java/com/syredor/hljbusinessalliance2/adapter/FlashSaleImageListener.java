/*
 * Receives the image loader's four loading callbacks for FlashSaleAdapter rows. Every callback
 * body is empty, so the loader's own display options alone decide what the view shows.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class FlashSaleImageListener implements ImageLoadingListener {
	/**
	 * Stored but not read by any callback.
	 */
	final FlashSaleAdapter adapter;

	FlashSaleImageListener(FlashSaleAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}
}
