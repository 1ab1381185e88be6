package com.syredor.hljbusinessalliance2.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.syredor.hljbusinessalliance2.ApplicationData;
import com.syredor.hljbusinessalliance2.common.DensityUtil;

/**
 * Load callback for the preview dialog. It reaches the adapter's context through owner.owner.
 */
class CodeGoodPreviewImageLoadListener
  implements ImageLoadingListener
{
  final CodeGoodImagePreviewClickListener owner;

  CodeGoodPreviewImageLoadListener(CodeGoodImagePreviewClickListener paramImagePreviewClickListener2)
  {
    this.owner = paramImagePreviewClickListener2;
  }

  @Override
  public void onLoadingCancelled(String paramString, View paramView)
  {
  }

  @Override
  public void onLoadingComplete(String paramString, View paramView, Bitmap paramBitmap)
  {
    if (paramBitmap != null)
    {
      // Full-width params keeping the bitmap's aspect ratio, applied to the loaded view
      float f = (float) ApplicationData.screenWidth / paramBitmap.getWidth() * paramBitmap.getHeight();
      // With screenWidth 720 and a 360×240 bitmap, f = 720 / 360 × 240 = 480. The float cast keeps
      // 720 / 1000 from truncating to 0.
      LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)f);
      // Each margin is 2 dp converted to pixels for the device density.
      localLayoutParams.setMargins(DensityUtil.dip2px(this.owner.owner.context, 2.0F), DensityUtil.dip2px(this.owner.owner.context, 2.0F), DensityUtil.dip2px(this.owner.owner.context, 2.0F), DensityUtil.dip2px(this.owner.owner.context, 2.0F));
      paramView.setLayoutParams(localLayoutParams);
    }
  }

  @Override
  public void onLoadingFailed(String paramString, View paramView, FailReason paramFailReason)
  {
  }

  @Override
  public void onLoadingStarted(String paramString, View paramView)
  {
  }
}
