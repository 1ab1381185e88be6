package com.syredor.hljbusinessalliance2;

import java.util.Collections;

class NearbyShuffleRunnableB implements Runnable {

	final NearbyActivity activity;

	NearbyShuffleRunnableB(NearbyActivity paramNearbyActivity) {
		this.activity = paramNearbyActivity;
	}

	public void run() {
		this.activity.progressBar.setVisibility(8);
		Collections.shuffle(this.activity.shops);
		this.activity.shopAdapter.notifyDataSetChanged();
	}
}
