/*
 * Waits two seconds on a background thread, then marks the coupon list's pull-to-refresh as
 * complete on the UI thread.
 */
package com.syredor.hljbusinessalliance2;

import android.os.AsyncTask;

class DelayedRefreshTask extends AsyncTask<Void, Integer, Void> {
	final CouponListActivity activity;

	DelayedRefreshTask(CouponListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return this.delay(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		this.finishRefresh(result);
	}

	// Keeps the refresh indicator visible for two seconds.
	protected Void delay(Void... params) {
		try {
			Thread.currentThread();
			Thread.sleep(2000L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Runs even when the sleep was interrupted, so the indicator is always dismissed.
	 */
	protected void finishRefresh(Void result) {
		this.activity.listView.onRefreshComplete();
	}
}
