package com.syredor.hljbusinessalliance2.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.e.a.b.a.b_2;
import com.e.a.b.a.d;
import com.syredor.hljbusinessalliance2.common.DensityUtil;

/**
 * Only the bitmap callback acts: it resizes the holder's picture. The other callbacks are empty.
 */
class CouponImageListener2 implements d {
	private final CouponAdapter2.CouponViewHolder holder;
	final CouponAdapter2 adapter;

	CouponImageListener2(CouponAdapter2 adapter,
			CouponAdapter2.CouponViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void b(String imageUri, View view) {

	}

	@Override
	public void a(String imageUri, View view, Bitmap bitmap) {
		// Show the picture 100dp wide, keeping the bitmap's aspect ratio
		int width = DensityUtil.dipToPx(adapter.context, 100);
		// Height is truncated to int: at 200 px width, a 400x300 bitmap gives 150 px. These are
		// RelativeLayout params, so the picture's parent in item_coupons_new must be a
		// RelativeLayout.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				width, (int)((float)width / (float)bitmap.getWidth() * (float)bitmap.getHeight()));

		layoutParams.setMargins(DensityUtil.dipToPx(this.adapter.context, 2),
				DensityUtil.dipToPx(this.adapter.context, 2),
				DensityUtil.dipToPx(this.adapter.context, 2),
				DensityUtil.dipToPx(this.adapter.context, 2));
		this.holder.picture.setLayoutParams(layoutParams);
	}

	@Override
	public void a(String imageUri, View view, b_2 failReason) {

	}

	@Override
	public void a(String imageUri, View view) {

	}
}
