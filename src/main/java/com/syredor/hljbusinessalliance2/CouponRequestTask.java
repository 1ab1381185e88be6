/*
 * Fetches more coupons by posting activity.requestParams as they stand, with no signing here, then
 * appends parsedCoupons to the list. isLoading stays true from onPreExecute until showCoupons
 * ends, whatever the outcome, marking a request in flight.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;

class CouponRequestTask extends BaseAsyncTask {
	final CouponActivity activity;
	CouponRequestTask(CouponActivity activity, Context context, View barView) {
		super(context, barView);
		this.activity = activity;
	}
	@Override
	protected void onPostExecute(Void result) {
		showCoupons(result);
	}
	@Override
	protected void onPreExecute() {
		activity.isLoading = true;
		activity.footerView.setVisibility(View.VISIBLE);
	}
	@Override
	protected Void runInBackground(Void... params) {
		String json = HttpUtil.readResponse(HttpUtil.postForm(
				activity.requestParams,
				"http://api.alliance.example/goods/coupon", activity));
		activity.parseCoupons(json);
		return null;
	}
	protected void showCoupons(Void result) {
		// On noData the footer stays visible beside the error layout; it is hidden only after a
		// successful append.
		if (activity.noData) {
			activity.errorLayout.setVisibility(View.VISIBLE);
		} else {
			activity.footerView.setVisibility(View.GONE);
			activity.coupons.addAll(activity.parsedCoupons);
			activity.couponAdapter.notifyDataSetChanged();
		}
		activity.isLoading = false;
	}
}
