package com.syredor.hljbusinessalliance2.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.e.a.b.a.b_2;
import com.e.a.b.a.d;

/**
 * Every callback here is empty, so passing this listener from FlashSaleAdapter adds nothing to the
 * row.
 */
class FlashSaleImageListener implements d {
	final FlashSaleAdapter adapter;

	FlashSaleImageListener(FlashSaleAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void b(String imageUri, View view) {

	}

	@Override
	public void a(String imageUri, View view, Bitmap bitmap) {
	}

	@Override
	public void a(String imageUri, View view, b_2 failReason) {

	}

	@Override
	public void a(String imageUri, View view) {

	}
}
