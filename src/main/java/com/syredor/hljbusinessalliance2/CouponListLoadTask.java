/*
 * Reloads the coupon list from the first page. onPreExecute empties coupons and resets pageNo to
 * 1. runInBackground posts a signed form with area, category and optional location and hands the
 * reply to activity.parseCoupons. showCouponList then either shows the error layout or appends
 * parsedCoupons and refreshes the adapter.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.util.HashMap;
import java.util.Map;

class CouponListLoadTask extends BaseAsyncTask {
	final CouponActivity activity;
	CouponListLoadTask(CouponActivity activity, Context context, View barView) {
		super(context, barView);
		this.activity = activity;
	}
	@Override
	protected void onPostExecute(Void result) {
		showCouponList(result);
	}
	@Override
	protected void onPreExecute() {
		activity.coupons.clear();
		activity.pageNo = 1;
		// During pull-to-refresh the list stays on screen under its own indicator; otherwise the
		// central bar shows and the list is made INVISIBLE, which keeps its layout space.
		if (activity.isRefreshing) {
			activity.loadingBar.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
		} else {
			activity.loadingBar.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.INVISIBLE);
		}
	}
	@Override
	protected Void runInBackground(Void... params) {
		Map<String, String> urlParams = new HashMap<String, String>();
		urlParams.put("auth", ApplicationData.appAccount);
		urlParams.put("areaCode", ApplicationData.shopInfo.getAreaCode());
		urlParams.put("pid", activity.categoryId);
		if (ApplicationData.lastLocation != null) {
			urlParams.put("longitude", ApplicationData.lastLocation
					.getLongitude() + "");
			urlParams.put("dimensionality",
					ApplicationData.lastLocation.getLatitude() + "");
		}
		StringBuilder sb = new StringBuilder();
		// Location fields are sent but not signed; the key covers only account, area code,
		// category and appUser.
		sb.append(ApplicationData.appAccount)
				.append(ApplicationData.shopInfo.getAreaCode())
				.append(activity.categoryId).append(ApplicationData.appUser);
		urlParams.put("key", SignUtil.digest(sb.toString()));
		String json = HttpUtil
				.readResponse(HttpUtil
						.postForm(urlParams,
								"http://wap.alliance.example/cylmwap/GetProductList",
								activity));
		System.out.println("得到的数据：======" + json);
		activity.parseCoupons(json);
		return null;
	}
	protected void showCouponList(Void result) {
		if (activity.noData) {
			activity.loadingBar.setVisibility(View.GONE);
			// onRefreshComplete is called in both branches so a pull-to-refresh indicator stops
			// even when no data came back.
			if (activity.isRefreshing) {
				activity.listView.onRefreshComplete();
			}
			activity.errorLayout.setVisibility(View.VISIBLE);
		} else {
			activity.loadingBar.setVisibility(View.GONE);
			activity.coupons.addAll(activity.parsedCoupons);
			activity.couponAdapter.notifyDataSetChanged();
			if (activity.isRefreshing) {
				activity.listView.onRefreshComplete();
			}
			activity.listView.setVisibility(View.VISIBLE);
		}
	}
}
