/*
 * Resizes the image container so a bitmap fills the screen width while keeping its aspect ratio.
 */
package com.syredor.hljbusinessalliance2;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

class ScaleImageRunnable implements Runnable {
	private final Bitmap bitmap;
	final ShopImageLoadingListener owner;
	ScaleImageRunnable(ShopImageLoadingListener owner,Bitmap bitmap) {
		this.owner=owner;
		this.bitmap = bitmap;
	}
	
	/**
	 * The height is screenWidth divided by the bitmap width, times the bitmap height, in float and
	 * then truncated to int. A 1080-wide screen and a 540x300 bitmap give 2.0 * 300 = 600.
	 */
	@Override
	public void run() {
		// 重设layout
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) ((float) ApplicationData.screenWidth / bitmap
						.getWidth() * bitmap.getHeight()));
		owner.adapter.activity.imageContainer.setLayoutParams(params);
	}
}
