/*
 * Image loading listener for the banner pages. On completion it posts a ScaleImageRunnable
 * carrying the loaded bitmap to the fragment's bannerPager, and it does nothing on start, failure
 * or cancellation.
 */
package com.syredor.hljbusinessalliance2;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ShopImageLoadingListener implements ImageLoadingListener {

    final HomepageFragment.BannerPagerAdapter adapter;

     ShopImageLoadingListener(HomepageFragment.BannerPagerAdapter adapter) {
         this.adapter = adapter;
     }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // View.post queues the runnable on the UI thread's message queue, so it runs after this
        // callback returns rather than inside it.
        adapter.fragment.bannerPager.post(new ScaleImageRunnable(this, bitmap));

    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
