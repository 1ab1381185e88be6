package com.syredor.hljbusinessalliance2.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.e.a.b.a.b_2;
import com.e.a.b.a.d;
import com.syredor.hljbusinessalliance2.common.DensityUtil;

/**
 * Only the bitmap callback acts: it resizes the shop picture to the bitmap's ratio. The other
 * callbacks are empty.
 */
class ShopListImageListener implements d {
	private final ShopListAdapter.ShopItemViewHolder holder;
	final ShopListAdapter adapter;

	ShopListImageListener(ShopListAdapter adapter,
			ShopListAdapter.ShopItemViewHolder holder) {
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
		// These are LinearLayout params, so the picture's parent in shop_item_layout must be a
		// LinearLayout. Height is truncated: at 200 px width, a 300x200 bitmap gives 133 px.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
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
