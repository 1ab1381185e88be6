package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;

class CreditsRefreshTask extends BaseAsyncTask {

	final CreditsActivity activity;

	CreditsRefreshTask(CreditsActivity activity, Context context, View button) {
		super(context, button);
		this.activity = activity;
	}

	@Override
	protected Void runInBackground(Void... params) {
		String jsonData = HttpUtil.readResponse(HttpUtil.postForm(activity.params,
				"http://api.credits-service.example/goods/credits", activity));
		activity.parseCredits(jsonData);
		return null;
	}

	protected void updateCreditsView(Void v) {
		if (activity.noData) {
			activity.errorView.setVisibility(View.VISIBLE);
		} else {

			activity.footerView.setVisibility(View.GONE);
			activity.coupons.addAll(activity.parsedCoupons);
			activity.adapter.notifyDataSetChanged();
		}
		activity.loading = false;

	}

	@Override
	protected void onPostExecute(Void result) {
		updateCreditsView(result);
	}

	@Override
	protected void onPreExecute() {
		activity.footerView.setVisibility(View.VISIBLE);
		activity.loading = true;
	}

}
