/*
 * Loads recommended products for the travel detail screen. onPreExecute shows the progress bar and
 * empties recommendGoods. doInBackground builds a signed form from the account, area code, a pid
 * chosen by loadMode and the coordinates, posts it, and lets the activity parse the reply.
 * onPostExecute then shows either the error layout or the nearby product views, depending on
 * emptyFlag.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.util.HashMap;
import java.util.Map;

class TravelProductListLoadTask extends BaseAsyncTask {
	final TravelDetailActivity activity;

	TravelProductListLoadTask(TravelDetailActivity activity, Context context,
			View view) {
		super(context, view);
		this.activity = activity;
	}

	@Override
	protected void onPostExecute(Void result) {
		showProductList(result);
	}

	@Override
	protected void onPreExecute() {
		activity.progressBar.setVisibility(View.VISIBLE);
		// The list is cleared on the UI thread before the background request starts, so stale
		// items are gone even if parsing adds nothing.
		activity.recommendGoods.clear();
	}

	@Override
	protected Void doInBackground(Void... params) {
		Map<String, String> data = new HashMap<String, String>();
		data.put("auth", ApplicationData.appAccount);
		data.put("areaCode", ApplicationData.shopInfo.getAreaCode());

		// loadMode 0 and 1 each pick a fixed pid. Any other mode sends whatever pid the activity
		// already holds.
		if (activity.loadMode == 0) {
			activity.pid = "1813 ";
		} else if (activity.loadMode == 1) {
			activity.pid = "10";
		}
		data.put("pid", activity.pid);

		data.put("longitude", activity.longitude);
		// The latitude is sent under the field name dimensionality.
		data.put("dimensionality", activity.latitude);

		// The key is signed over account, area code, pid and app user, in that order and with no
		// separators. The coordinates are sent but not signed. The pid string here must be the
		// same one placed in the form.
		String key = ApplicationData.appAccount
				+ ApplicationData.shopInfo.getAreaCode() + activity.pid
				+ ApplicationData.appUser;
		key = SignUtil.digest(key);
		data.put("key", key);
		String url = "http://wap.alliance.example/cylmwap/GetProductList";
		String response = HttpUtil.readResponse(HttpUtil.postForm(data, url,
				activity));
		System.out.println("得到的数据：======" + response);
		// The reply is parsed on the background thread. The result is only applied to views later,
		// in onPostExecute.
		activity.parseRecommendGoods(response);
		return null;
	}

	protected void showProductList(Void body) {
		// emptyFlag is read after parseRecommendGoods has run. The progress bar is hidden only on
		// the non-empty branch.
		if (activity.emptyFlag) {
			activity.errorLayout.setVisibility(View.VISIBLE);
		} else {

			activity.progressBar.setVisibility(View.GONE);
			activity.goodsAdapter.showNearbyLayouts();
		}
	}
}
