package com.syredor.hljbusinessalliance2;

import android.os.AsyncTask;

class RefreshDelayTask2 extends AsyncTask<Void, Void, Void> {

	final TuanFragment fragment;

	RefreshDelayTask2(TuanFragment fragment) {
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
