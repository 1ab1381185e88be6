package com.syredor.hljbusinessalliance2.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.e.a.b.a.b_2;
import com.e.a.b.a.d;

class ImageLoadListener implements d {
	private final ImageView imageView;
	private final CouponDetailAdapter host;

	ImageLoadListener(CouponDetailAdapter host,ImageView imageView) {
		this.host = host;
		this.imageView = imageView;
	}

	@Override
	public void b(String imageUri, View view) {
	}

	@Override
	public void a(String imageUri, View view,
			Bitmap loadedImage) {
		if (loadedImage != null) {
			imageView.setVisibility(View.VISIBLE);
			imageView.setBackgroundDrawable(new BitmapDrawable(loadedImage));
		}

	}

	@Override
	public void a(String imageUri, View view, b_2 failReason) {
		System.out.println("加载图片识别"+failReason.toString());

	}

	@Override
	public void a(String imageUri, View view) {
		System.out.println("开始加载图片");
	}
}
