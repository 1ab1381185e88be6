package com.syredor.hljbusinessalliance2.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.syredor.hljbusinessalliance2.ApplicationData;
import com.syredor.hljbusinessalliance2.common.DensityUtil;

/**
 * Sizes the enlarged comment picture once it loads.
 */
class DialogImageListener implements ImageLoadingListener {
	final CommentImageClickListener clickListener;

	DialogImageListener(CommentImageClickListener commentimageclicklistener) {
		this.clickListener = commentimageclicklistener;
	}


	@Override
	public void onLoadingCancelled(String s, View v) {

	}

	@Override
	public void onLoadingComplete(String s, View v, Bitmap bitmap) {
		if (bitmap != null) {
			// The height scales the bitmap to a width of ApplicationData.screenWidth pixels while
			// keeping its aspect ratio. For example, 720 with a 360x240 bitmap gives 480. The
			// float cast keeps the division from truncating to an integer.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					(int) ((float) ApplicationData.screenWidth / bitmap.getWidth() * bitmap
							.getHeight()));
			// A 2dp margin on every side, converted to pixels for the current density.
			params.setMargins(
					DensityUtil.dip2px(clickListener.adapter.context, 2.0F), DensityUtil
							.dip2px(clickListener.adapter.context, 2.0F),
					DensityUtil.dip2px(clickListener.adapter.context, 2.0F), DensityUtil
							.dip2px(clickListener.adapter.context, 2.0F));
			v.setLayoutParams(params);
		}
	}

	@Override
	public void onLoadingFailed(String s, View v, FailReason failreason) {
	}

	@Override
	public void onLoadingStarted(String s, View v) {
	}
}
