package com.syredor.hljbusinessalliance2.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.e.a.b.a.d;
import com.syredor.hljbusinessalliance2.ApplicationData;
import com.syredor.hljbusinessalliance2.common.DensityUtil;

/**
 * Stretches the detail image to full width with height scaled from networkType; null bitmaps are
 * ignored.
 */
class CouponImageLoadListener implements d {

    CouponImageLoadListener(CouponDetailAdapter coupondetailadapter, ImageView imageview) {
        adapter = coupondetailadapter;
        imageView = imageview;
    }

    @Override
    public void b(String s, View view) {
    }

    @Override
    public void a(String s, View view, Bitmap bitmap) {
        if (bitmap != null) {
            // -1 is MATCH_PARENT. With networkType 720 and a 360x200 bitmap, the height is 720 /
            // 360 * 200 = 400.
            android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(-1, (int) ((float) ApplicationData.networkType / (float) bitmap.getWidth() * (float) bitmap.getHeight()));
            layoutparams.setMargins(DensityUtil.dip2px(adapter.context, 2.0F),
                    DensityUtil.dip2px(adapter.context, 2.0F),
                    DensityUtil.dip2px(adapter.context, 2.0F),
                    DensityUtil.dip2px(adapter.context, 2.0F));
            imageView.setLayoutParams(layoutparams);
        }
    }

    @Override
    public void a(String s, View view, com.e.a.b.a.b_2 failreason) {
    }

    @Override
    public void a(String s, View view) {
    }

    final CouponDetailAdapter adapter;
    private final ImageView imageView;
}
