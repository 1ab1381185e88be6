/*
 * Loads nearby shops for the travel detail screen, following the same flow as the product loader.
 * It clears shops and shows progress, posts a signed request, and lets the activity parse the
 * reply. It then shows either the error layout or the nearby views, according to emptyFlag.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.util.HashMap;
import java.util.Map;

class TravelShopListLoadTask extends BaseAsyncTask {
	final TravelDetailActivity activity;

	TravelShopListLoadTask(TravelDetailActivity activity, Context context,
			View view) {
		super(context, view);
		this.activity = activity;
	}

	@Override
	protected void onPostExecute(Void result) {
		showShopList(result);
	}

	@Override
	protected void onPreExecute() {
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.shops.clear();
	}

	@Override
	protected Void doInBackground(Void... params) {
		Map<String, String> data = new HashMap<String, String>();
		data.put("auth", ApplicationData.appAccount);
		data.put("areaCode", ApplicationData.shopInfo.getAreaCode());
		// Sends a fixed pid, sort type "2" and isRecommend "0", and asks for page 1 with five
		// results per page.
		data.put("pid", "1410");
		// The region id is turned into a string by concatenating it with an empty string.
		data.put("regionId", ApplicationData.shopInfo.getRegionId() + "");
		data.put("longitude", activity.longitude);
		data.put("dimensionality", activity.latitude);
		data.put("sortType", "2");
		data.put("isRecommend", "0");
		data.put("page", "1");
		data.put("pageNum", "5");

		// Only account, area code, the literal pid "1410", sortType "2" and the app user are
		// signed. If those form values change, this key must change with them. Region id,
		// coordinates and paging are sent unsigned.
		String key = ApplicationData.appAccount
				+ ApplicationData.shopInfo.getAreaCode() + "1410" + "2"
				+ ApplicationData.appUser;
		key = SignUtil.digest(key);
		data.put("key", key);

		String url = "http://wap.alliance.example/cylmwap/GetShopListNew";
		String response = HttpUtil.readResponse(HttpUtil.postForm(data, url,
				activity));
		System.out.println("得到的数据：======" + response);

		// parseShops runs on the background thread, and the UI update waits for onPostExecute.
		activity.parseShops(response);
		return null;
	}

	protected void showShopList(Void body) {
		// emptyFlag is read after parseShops has run. The progress bar is hidden only when the
		// result is not empty.
		if (activity.emptyFlag) {
			activity.errorLayout.setVisibility(View.VISIBLE);
		} else {
			activity.progressBar.setVisibility(View.GONE);
			activity.goodsAdapter.showNearbyLayouts();
		}
	}
}
