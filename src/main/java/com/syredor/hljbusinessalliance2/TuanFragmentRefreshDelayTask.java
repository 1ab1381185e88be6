package com.syredor.hljbusinessalliance2;

import android.os.AsyncTask;

class TuanFragmentRefreshDelayTask extends AsyncTask<Void, Void, Void> {

	final TuanFragment fragment;

	TuanFragmentRefreshDelayTask(TuanFragment fragment) {
		this.fragment = fragment;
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

		fragment. refreshList.onRefreshComplete();
	}
}
