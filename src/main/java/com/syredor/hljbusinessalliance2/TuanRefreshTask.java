/*
 * Waits two seconds off the UI thread and then ends the list's refresh state on the UI thread. An
 * interruption is only printed and ends the wait early.
 */
package com.syredor.hljbusinessalliance2;

import android.os.AsyncTask;

class TuanRefreshTask extends AsyncTask<Void, Void, Void> {

	final TuanListActivity activity ;

	TuanRefreshTask(TuanListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			Thread.currentThread().sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {

		activity.listView.onRefreshComplete();
	}
}
