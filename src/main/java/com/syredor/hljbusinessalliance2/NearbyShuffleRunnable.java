/*
 * Runnable that hides NearbyActivity's progress bar, reorders its shop list randomly in place and
 * tells the adapter to redraw the rows.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

import java.util.Collections;

/**
 * 列表项随机排序
 */
class NearbyShuffleRunnable implements Runnable {

	final NearbyActivity activity;

	NearbyShuffleRunnable(NearbyActivity paramNearbyActivity) {
		this.activity = paramNearbyActivity;
	}

	public void run() {
		this.activity.progressBar.setVisibility(View.GONE);
		Collections.shuffle(this.activity.shops);
		this.activity.shopAdapter.notifyDataSetChanged();
	}
}
