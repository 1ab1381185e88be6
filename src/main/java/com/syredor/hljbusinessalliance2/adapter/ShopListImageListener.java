/*
 * Resizes a ShopListAdapter row's picture once its image has loaded, and does nothing on start,
 * failure or cancel. It uses the adapter's context for dp-to-pixel conversion and the holder
 * captured at bind time to reach the ImageView.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.syredor.hljbusinessalliance2.common.DensityUtil;

class ShopListImageListener implements ImageLoadingListener {
	private final ShopListAdapter.ShopItemViewHolder holder;
	final ShopListAdapter adapter;

	ShopListImageListener(ShopListAdapter adapter,
			ShopListAdapter.ShopItemViewHolder holder) {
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
		// The height scales with the bitmap's aspect ratio. If dip2px(100) returns 200 and the
		// bitmap is 400 by 300, the height is 200 / 400 × 300 = 150 pixels. The float arithmetic
		// avoids integer division rounding the ratio to zero.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				width, (int)((float)width / (float)bitmap.getWidth() * (float)bitmap.getHeight()));

		// Applies a 2dp margin on all four sides, each converted separately through dip2px.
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
