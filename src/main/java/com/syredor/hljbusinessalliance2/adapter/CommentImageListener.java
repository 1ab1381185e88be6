/*
 * Image-loading callbacks for a comment thumbnail. The target view is kept from construction and
 * is made visible only when a bitmap is delivered. Start and failure are printed to standard
 * output, and cancellation does nothing.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class CommentImageListener implements ImageLoadingListener {
	final GoodsAdapter adapter;

	CommentImageListener(GoodsAdapter goodsadapter, ImageView imageview) {
		this.adapter = goodsadapter;
		iv = imageview;
	}

	private final ImageView iv;

	@Override
	public void onLoadingCancelled(String s, View v) {

	}

	@Override
	public void onLoadingComplete(String s, View v, Bitmap bitmap) {
		if (bitmap != null) {
			iv.setVisibility(View.VISIBLE);
			// The bitmap is set as the background drawable, not as the image source, so it
			// stretches to the view's bounds.
			iv.setBackgroundDrawable(new BitmapDrawable(bitmap));

		}
	}

	@Override
	public void onLoadingFailed(String s, View v, FailReason failreason) {
		System.out.println("加载图片识别" + failreason.toString());
	}

	@Override
	public void onLoadingStarted(String s, View v) {
		System.out.println("开始加载图片");
	}
}
