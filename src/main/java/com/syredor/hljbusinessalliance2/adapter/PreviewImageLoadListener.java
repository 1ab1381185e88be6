package com.syredor.hljbusinessalliance2.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.e.a.b.a.b_2;
import com.e.a.b.a.d;
import com.syredor.hljbusinessalliance2.ApplicationData;
import com.syredor.hljbusinessalliance2.common.DensityUtil;

class PreviewImageLoadListener implements
		d {
	final ImagePreviewClickListener host;
	PreviewImageLoadListener(ImagePreviewClickListener host) {
		this.host = host;
	}

	@Override
	public void b(String imageUri, View view) {
		
	}

	@Override
	public void a(String imageUri, View view,
			Bitmap loadedImage) {
		if(loadedImage != null) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)((float)(ApplicationData.networkType)/loadedImage.getWidth()*loadedImage.getHeight()));
			
			lp.setMargins(DensityUtil.dp(host.host.context, 2.0F), DensityUtil.dp(host.host.context, 2.0F), DensityUtil.dp(host.host.context, 2.0F), DensityUtil.dp(host.host.context, 2.0F));
			
		}
	}

	@Override
	public void a(String imageUri, View view,
			b_2 failReason) {
		
	}

	@Override
	public void a(String imageUri, View view) {
		
	}
}
