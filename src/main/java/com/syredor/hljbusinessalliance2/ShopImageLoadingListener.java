package com.syredor.hljbusinessalliance2;

import android.graphics.Bitmap;
import android.view.View;

import com.e.a.b.a.b_2;
import com.e.a.b.a.d;

class ShopImageLoadingListener implements d {

    final HomepageFragment.BannerPagerAdapter adapter;

     ShopImageLoadingListener(HomepageFragment.BannerPagerAdapter adapter) {
         this.adapter = adapter;
     }

    @Override
    public void a(String s, View view) {

    }

    @Override
    public void a(String s, View view, b_2 failReason) {

    }

    @Override
    public void a(String s, View view, Bitmap bitmap) {
        adapter.fragment.bannerPager.post(new ScaleImageRunnable(this, bitmap));

    }

    @Override
    public void b(String s, View view) {

    }
}
