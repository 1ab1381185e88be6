/*
 * A click listener that closes the region screen by finishing its activity.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 结束操作
 */
class RegionFinishListener implements OnClickListener {
	final RegionActivity activity;

	RegionFinishListener(RegionActivity regionActivity) {
		this.activity = regionActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
