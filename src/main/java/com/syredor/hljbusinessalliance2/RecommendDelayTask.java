package com.syredor.hljbusinessalliance2;

import android.os.AsyncTask;
import android.view.View;

class RecommendDelayTask extends AsyncTask<Void, Void, Void> {

	final EveryDayRecommendActivity activity;

	RecommendDelayTask(EveryDayRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		activity.loadingBar.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.loadingBar.setVisibility(View.VISIBLE);
		activity.listView.setVisibility(View.INVISIBLE);
	}

}
