/*
 * Image loading callback that DiscountListAdapter passes for each picture. Every callback is
 * empty, so loading start, failure, completion and cancellation add nothing beyond what the image
 * loader does itself.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class DiscountImageListener implements ImageLoadingListener {
	final DiscountListAdapter owner;

	DiscountImageListener(DiscountListAdapter owner) {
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
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
