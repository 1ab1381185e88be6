/*
 * Fetches credit goods and shows them as page one of the credits list. loadCredits posts the
 * request and lets the activity parse the response into parsedCoupons. showCredits then copies
 * those into the shared coupons list.
 */
package com.syredor.hljbusinessalliance2;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import com.syredor.hljbusinessalliance2.common.HttpUtil;

class LoadCreditsTask extends AsyncTask<Void, Integer, Void> {
	final CreditsActivity activity;

	LoadCreditsTask(CreditsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return this.loadCredits(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		this.showCredits(result);
	}

	protected Void loadCredits(Void... params){
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("client", "android");
		String response = HttpUtil.readResponse(
				HttpUtil.postForm(requestParams, "http://api.credits-mall.example/goods/credits", this.activity));
		activity.parseCredits(response);
		
		return null;
	}
	protected void showCredits(Void result) {
		// The list is refilled in place rather than replaced, and then the adapter is notified.
		// pageIndex returns to 1 so later scroll paging continues from the first page.
		this.activity.coupons.clear();
		this.activity.pageIndex = 1;
		this.activity.coupons.addAll(this.activity.parsedCoupons);
		this.activity.adapter.notifyDataSetChanged();
		this.activity.listView.onRefreshComplete();
	}
}
