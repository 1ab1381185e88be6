/*
 * Resizes a product image view once its bitmap has loaded, giving it a third of the screen width
 * and a height that follows the bitmap's proportions. The start, cancel and failure callbacks do
 * nothing, so a failed load keeps the view's existing layout.
 */
package com.syredor.hljbusinessalliance2;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.syredor.hljbusinessalliance2.common.DensityUtil;

class ProductImageLoadListener
    implements ImageLoadingListener
{
    final MemberActivity activity;
    private final ImageView imageView;

    ProductImageLoadListener(MemberActivity memberactivity, ImageView imageview)
    {
        super();
        activity = memberactivity;
        imageView = imageview;
    }

    @Override
    public void onLoadingCancelled(String s, View view)
    {
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap)
    {
        // Three images per row; the height keeps the bitmap's aspect ratio
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((ApplicationData.screenWidth - 4) / 3, (int)((float)((ApplicationData.screenWidth - 16) / 3) / (float)bitmap.getWidth() * (float)bitmap.getHeight()));
        // Only a 2 dp right margin separates the images. For example, a 720 px screen and a
        // 200x300 bitmap give a width of 716/3 = 238 and a height of (704/3 = 234) / 200 * 300 =
        // 351 px.
        params.setMargins(DensityUtil.dip2px(activity, 0.0F), DensityUtil.dip2px(activity, 0.0F), DensityUtil.dip2px(activity, 2.0F), DensityUtil.dip2px(activity, 0.0F));
        imageView.setLayoutParams(params);
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failreason)
    {
    }

    @Override
    public void onLoadingStarted(String s, View view)
    {
    }
}
