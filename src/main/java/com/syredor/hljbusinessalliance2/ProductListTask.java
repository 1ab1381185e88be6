/*
 * Re-fetches the product list for the current area and category and replaces the shown coupons
 * with it. The request carries only account, area code, category and the signed key, with no
 * location fields. showProductList then swaps the list contents and ends a pull-to-refresh.
 */
package com.syredor.hljbusinessalliance2;

import android.os.AsyncTask;

import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.util.HashMap;
import java.util.Map;

class ProductListTask extends AsyncTask<Void, Void, Void> {
	final CouponActivity activity;
	ProductListTask(CouponActivity activity) {
		this.activity = activity;
	}
	@Override
	protected Void doInBackground(Void... params) {
		return loadProductList(params);
	}
	@Override
	protected void onPostExecute(Void result) {
		showProductList(result);
	}
	protected Void loadProductList(Void... params) {
		Map<String, String> urlParams = new HashMap<String, String>();
		urlParams.put("auth", ApplicationData.appAccount);
		urlParams.put("areaCode", ApplicationData.shopInfo.getAreaCode());
		urlParams.put("pid", activity.categoryId);
		StringBuilder sb = new StringBuilder();
		sb.append(ApplicationData.appAccount)
				.append(ApplicationData.shopInfo.getAreaCode())
				.append(activity.categoryId).append(ApplicationData.appUser);
		urlParams.put("key", SignUtil.digest(sb.toString()));
		String json = HttpUtil
				.readResponse(HttpUtil
						.postForm(urlParams,
								"http://wap.alliance.example/cylmwap/GetProductList",
								activity));
		// showProductList reads parsedCoupons as this call leaves them.
		activity.parseCoupons(json);
		return null;
	}
	protected void showProductList(Void result) {
		// Clearing first makes this a full replace rather than an append, unlike
		// CouponRequestTask.
		activity.coupons.clear();
		activity.coupons.addAll(activity.parsedCoupons);
		activity.couponAdapter.notifyDataSetChanged();
		// This runs whether or not a refresh gesture started the load.
		activity.listView.onRefreshComplete();
	}
}
