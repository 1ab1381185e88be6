package com.syredor.hljbusinessalliance2;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.e.a.b.a.b_2;
import com.e.a.b.a.d;
import com.syredor.hljbusinessalliance2.common.DensityUtil;

class ScaledImageLoadingListener implements d {
    final HomepageFragment fragment;

    private final ImageView imageView;

     ScaledImageLoadingListener(HomepageFragment fragment, ImageView imageView) {
         this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void a(String s, View view) {

    }

    @Override
    public void a(String s, View view, b_2 failReason) {

    }

    @Override
    public void a(String s, View view, Bitmap bitmap) {
        // fixed width, height keeps the bitmap's aspect ratio
        int width = DensityUtil.dip2px(fragment.getActivity(), 150);
        float ratio = (float) width / bitmap.getWidth();
        float imageHeight = ratio * bitmap.getHeight();
        int height = (int) (imageHeight);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.setMargins(DensityUtil.dip2px(fragment.getActivity(), 2),
                DensityUtil.dip2px(fragment.getActivity(), 2),
                DensityUtil.dip2px(fragment.getActivity(), 2),
                DensityUtil.dip2px(fragment.getActivity(), 2));
        imageView.setLayoutParams(params);
    }

    @Override
    public void b(String s, View view) {

    }
}
