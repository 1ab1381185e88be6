/*
 * Image loading listener that LoadBannerTask passes when it displays the activity banner; every
 * callback is empty, so the start, failure, completion and cancellation of a load change nothing
 * on screen.
 */
package com.syredor.hljbusinessalliance2;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class EmptyImageLoadingListener implements ImageLoadingListener {
    final LoadBannerTask task;

     EmptyImageLoadingListener(LoadBannerTask task) {
         this.task = task;
     }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
    }

    /**
     * Completion leaves the view exactly as the image loader set it, with no resizing.
     */
    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {


    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }

}
