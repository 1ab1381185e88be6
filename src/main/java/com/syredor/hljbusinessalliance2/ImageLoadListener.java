/*
 * Receives image-loading events for ConpenSecondActivity and reacts to none of them: the start,
 * failure, completion and cancel callbacks are all empty, so no view or activity state changes on
 * any of these events.
 */
package com.syredor.hljbusinessalliance2;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {
	final ConpenSecondActivity activity;
	ImageLoadListener(ConpenSecondActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason reason) {
		
	}
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		
	}
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}
}
