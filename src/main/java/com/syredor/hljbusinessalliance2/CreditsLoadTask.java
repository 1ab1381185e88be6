package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;

class CreditsLoadTask extends BaseAsyncTask {

	final CreditsActivity activity;

	private static CreditsLoadTask latest;

	CreditsLoadTask(CreditsActivity activity, Context context, View button) {
		super(context, button);
		this.activity = activity;
	}

	@Override
	protected Void runInBackground(Void... params) {
		String jsonData = HttpUtil.readResponse(HttpUtil.postForm(activity.params,
				"http://api.credits-service.example/goods/credits", activity));
		synchronized (CreditsLoadTask.class) {
			if (latest == this) {
				activity.parseCredits(jsonData);
			}
		}
		return null;
	}

	protected void updateCreditsView(Void v) {
		synchronized (CreditsLoadTask.class) {
			if (latest != this) {
				return;
			}
		}
		if (activity.noData) {
			activity.errorView.setVisibility(View.VISIBLE);
		} else {

			activity.loadingBar.setVisibility(View.GONE);
			if (activity.dataLoaded) {
				activity.listView.onRefreshComplete();
			}
			activity.coupons.addAll(activity.parsedCoupons);
			activity.adapter.notifyDataSetChanged();
			activity.listView.setVisibility(View.VISIBLE);
		}
		activity.loading = false;

	}

	@Override
	protected void onPostExecute(Void result) {
		updateCreditsView(result);

	}

	@Override
	protected void onPreExecute() {
		synchronized (CreditsLoadTask.class) {
			latest = this;
		}
		activity.coupons.clear();
		// the list is told at once, and the next page waits for this one
		activity.adapter.notifyDataSetChanged();
		activity.loading = true;
		activity.pageIndex = 1;
		if (activity.dataLoaded) {
			activity.loadingBar.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
		} else {
			activity.loadingBar.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.INVISIBLE);
		}
	}

}
