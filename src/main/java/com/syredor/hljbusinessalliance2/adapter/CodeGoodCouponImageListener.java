package com.syredor.hljbusinessalliance2.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.syredor.hljbusinessalliance2.ApplicationData;
import com.syredor.hljbusinessalliance2.common.DensityUtil;

/**
 * Resizes the coupon image once it has loaded, so it spans the screen width and keeps its aspect
 * ratio.
 */
class CodeGoodCouponImageListener implements ImageLoadingListener {
    private final ImageView imageView;

    CodeGoodCouponImageListener(CodeGoodDetailAdapter couponDetailAdapter, ImageView iv_coupon) {
        this.adapter = couponDetailAdapter;
        imageView = iv_coupon;
    }

    final CodeGoodDetailAdapter adapter;

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            // 按屏幕宽度等比缩放图片高度
            float height = (float) ApplicationData.screenWidth / loadedImage.getWidth() * loadedImage.getHeight();
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) height);
            // 2 dp margin on every side, converted to pixels for the current density.
            linearParams.setMargins(DensityUtil.dip2px(adapter.context, 2.0F), DensityUtil.dip2px(adapter.context, 2.0F), DensityUtil.dip2px(adapter.context, 2.0F), DensityUtil.dip2px(adapter.context, 2.0F));
            imageView.setLayoutParams(linearParams);
        }
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }

}
