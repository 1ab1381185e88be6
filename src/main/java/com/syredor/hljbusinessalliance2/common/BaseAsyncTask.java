/*
 * AsyncTask base that runs subclass work off the UI thread only when a network is available, and
 * toggles a caller-supplied view that is shown while offline.
 */
package com.syredor.hljbusinessalliance2.common;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

public class BaseAsyncTask extends AsyncTask<Void, Void, Void> {

	private View view;
	private Context context;

	public BaseAsyncTask(Context context, View view) {
		this.view = view;
		this.context = context;
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected Void doInBackground(Void... params) {
		// Subclasses override runInBackground instead of doInBackground; the default does nothing.
		return runInBackground(params);
	}
	
	protected Void runInBackground(Void... param) {
		return null;
	}

	/**
	 * Runs the task if a network is available, otherwise shows the given view (if any).
	 */
	public void loadIfConnected() {
		if (NetworkUtil.isNetworkAvailable(context)) {
			if (view != null) view.setVisibility(View.GONE);
			// An AsyncTask instance can execute only once, so callers create a new task for each
			// load.
			this.execute();
		} else if (view != null) {
			view.setVisibility(View.VISIBLE);
		}
	}
}
