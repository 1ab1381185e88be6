package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class PickPhotoListener implements View.OnClickListener {

	final Recomend_Second_Activity activity;

	PickPhotoListener(Recomend_Second_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 从相册选择图片
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent,
				Recomend_Second_Activity.REQUEST_PICK_IMAGE);
	}
}
