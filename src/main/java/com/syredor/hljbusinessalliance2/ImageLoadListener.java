package com.syredor.hljbusinessalliance2;

import android.graphics.Bitmap;
import android.view.View;

import com.e.a.b.a.b_2;
import com.e.a.b.a.d;

class ImageLoadListener implements d {
	final ConpenSecondActivity activity;
	ImageLoadListener(ConpenSecondActivity activity) {
		this.activity = activity;
	}
	@Override
	public void a(String imageUri, View view) {
		
	}
	@Override
	public void a(String imageUri, View view, b_2 reason) {
		
	}
	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		
	}
	@Override
	public void b(String imageUri, View view) {
		
	}
}
