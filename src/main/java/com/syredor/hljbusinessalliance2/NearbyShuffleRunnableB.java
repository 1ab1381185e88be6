/*
 * Does the same work as NearbyShuffleRunnable: hides the spinner, shuffles NearbyActivity's shops
 * in place, then refreshes the adapter so the new order shows.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

import java.util.Collections;

class NearbyShuffleRunnableB implements Runnable {

	final NearbyActivity activity;

	NearbyShuffleRunnableB(NearbyActivity paramNearbyActivity) {
		this.activity = paramNearbyActivity;
	}

	public void run() {
		this.activity.progressBar.setVisibility(View.GONE);
		Collections.shuffle(this.activity.shops);
		this.activity.shopAdapter.notifyDataSetChanged();
	}
}
