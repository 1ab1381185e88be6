package com.syredor.hljbusinessalliance2;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.e.a.b.a.b_2;
import com.e.a.b.a.d;
import com.syredor.hljbusinessalliance2.common.DensityUtil;

class ShopImageLoadListener implements d {

    final LifeServiceActivity activity;

	private final ImageView imageView;
	ShopImageLoadListener(LifeServiceActivity lifeServiceActivity, ImageView im) {
		activity = lifeServiceActivity;
		imageView = im;
	}
    @Override
    public void a(String imageUri, View view) {

    }

    @Override
    public void a(String imageUri, View view, b_2 failReason) {

    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        // a third of the width, height kept in the image's proportions
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((ApplicationData.networkType-16)/3, (int) ((float) ((ApplicationData.networkType-16) / 3) / loadedImage.getWidth() * loadedImage.getHeight()));
        layoutParams.setMargins(DensityUtil.dpToPx(activity,0), DensityUtil.dpToPx(activity,0), DensityUtil.dpToPx(activity,2), DensityUtil.dpToPx(activity,0));
        imageView.setLayoutParams(layoutParams);
    }

    @Override
    public void b(String imageUri, View view) {

    }
}
