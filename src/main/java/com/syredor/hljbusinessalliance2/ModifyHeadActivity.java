/*
 * Lets the user pick a new profile picture from the album or the camera, then routes the result
 * through cropping and back to the caller. The sourceType read from the launching intent goes to
 * each DownloadHelper call. onActivityResult sorts each returned result by the size of its request
 * code.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.common.DownloadHelper;

/**
 * 个人中心内编辑/修改头像activity
 *
 */

public class ModifyHeadActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView cancelView;
	private TextView albumView;
	private TextView photoView;

	private int sourceType;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_person_head);

		// sourceType is -1 when the launching intent carries no "extra" value.
		sourceType = getIntent().getIntExtra("extra", -1);

		initViews();
	}

	private void initViews() {
		cancelView = (TextView) findViewById(R.id.tv_cancle_modify_person_head);
		albumView = (TextView) findViewById(R.id.tv_from_photo_album_modify_person_head);
		photoView = (TextView) findViewById(R.id.tv_photograph_modify_person_head);

		cancelView.setOnClickListener(this);
		albumView.setOnClickListener(this);
		photoView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_from_photo_album_modify_person_head:
			DownloadHelper.pickFromAlbum(this, sourceType);
			break;
		case R.id.tv_photograph_modify_person_head:
			// The camera option works only while external storage is mounted; otherwise the tap
			// does nothing.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				DownloadHelper.takePhoto(this, sourceType);
			}
			break;
		case R.id.tv_cancle_modify_person_head:
			finish();
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes of 100000000 and above are handed back: the returned intent is wrapped
		// under "data", the same result code is returned, and this screen closes.
		if (requestCode >= 100000000) {
			Intent intent = new Intent();
			intent.putExtra("data", data);
			setResult(resultCode, intent);
			finish();
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
		} else if (requestCode < 10000) {
			// Codes below 10000 crop the file from getPhotoFile, if there is one, and keep the
			// code unchanged.
			if (DownloadHelper.getPhotoFile() != null) {
				DownloadHelper.cropImage(this,
						Uri.fromFile(DownloadHelper.getPhotoFile()), requestCode);
			}
		} else {
			if (data != null) {
				// The remaining codes crop the returned image with the code divided by 10000 and
				// then by 2 in integer steps, so 20000 becomes 1 and 50000 becomes 2; a null
				// intent leaves the screen open.
				DownloadHelper.cropImage(this, data.getData(), requestCode / 10000 / 2);
			}
		}
	}

}
