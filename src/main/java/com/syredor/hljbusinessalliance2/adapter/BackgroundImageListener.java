/*
 * Receives Universal Image Loader callbacks for one ImageView. When a bitmap arrives, it makes
 * that view visible and paints the bitmap as the view's background instead of its image source.
 * The start and failure events are only printed to standard output, and cancellation does nothing.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class BackgroundImageListener
  implements ImageLoadingListener
{
  final CodeGoodDetailAdapter owner;
  private final ImageView imageView;

  BackgroundImageListener(CodeGoodDetailAdapter paramOwner, ImageView paramImageView)
  {
    this.owner = paramOwner;
    this.imageView = paramImageView;
  }

  @Override
  public void onLoadingCancelled(String paramString, View paramView)
  {
  }

  @Override
  public void onLoadingComplete(String paramString, View paramView, Bitmap paramBitmap)
  {
    // A null bitmap leaves the view's visibility and background unchanged, so a view hidden before
    // loading stays hidden.
    if (paramBitmap != null)
    {
      this.imageView.setVisibility(View.VISIBLE);
      this.imageView.setBackgroundDrawable(new BitmapDrawable(paramBitmap));
    }
  }

  @Override
  public void onLoadingFailed(String paramString, View paramView, FailReason paramFailReason)
  {
    System.out.println("加载图片识别" + paramFailReason.toString());
  }

  @Override
  public void onLoadingStarted(String paramString, View paramView)
  {
    System.out.println("开始加载图片");
  }
}
