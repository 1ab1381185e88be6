/*
 * Opens a transparent-themed dialog that shows a comment's image. The image_view layout is
 * inflated and the loader fetches the image into it asynchronously with a
 * PreviewImageLoadListener. The dialog is shown at once, before the image has loaded.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.Comment;

class ImagePreviewClickListener implements View.OnClickListener {
	private final Comment item;
	final CouponDetailAdapter host;

	ImagePreviewClickListener(CouponDetailAdapter host, Comment item) {
		this.host = host;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if(!"".equals(item.getImageUrl())) {
			AlertDialog.Builder builder = new AlertDialog.Builder(host.context,R.style.Theme_Transparent);
			View view = View.inflate(host.context, R.layout.image_view, null);
			ImageView imageView = (ImageView) view.findViewById(R.id.imageView1);
			ImageLoader.getInstance().displayImage(
					"http://"+item.getImageUrl(), imageView,new PreviewImageLoadListener(this));
			builder.setView(view);
			AlertDialog show = builder.create();
			show.show();
		}
	}

}
