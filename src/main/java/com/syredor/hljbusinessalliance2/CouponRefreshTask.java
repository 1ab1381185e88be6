/*
 * Reloads the first coupon page for MyCouponActivity, either from a pull-to-refresh gesture or
 * from a plain load. isRefreshing decides how the UI behaves. During a pull, the list's own
 * indicator is used and the progress bar stays hidden; otherwise the progress bar shows and the
 * list is hidden until data arrives. The background step requests the endpoint with no extra
 * parameters, and parseCoupons fills isEmpty and newCoupons, which showCouponResult applies on the
 * UI thread.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;

class CouponRefreshTask extends BaseAsyncTask {
    private final MyCouponActivity activity;

    CouponRefreshTask(MyCouponActivity activity, Context context, View view) {
        super(context, view);
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(Void o) {
        showCouponResult(o);
    }

    @Override
    protected void onPreExecute() {
        // MyCouponRefreshListener sets isRefreshing to true before calling loadFirstPage, so a
        // pull keeps the current rows visible instead of hiding the list.
        if (activity.isRefreshing) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.couponList.setVisibility(View.INVISIBLE);
        }
    }

    protected void showCouponResult(Void result) {
        // Runs BaseAsyncTask's post-execute handling first, because onPostExecute above is
        // overridden and would otherwise skip it.
        super.onPostExecute(result);

        if (activity.isEmpty) {
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.GONE);
            // Only a pull-started refresh needs onRefreshComplete. Clearing the flag makes the
            // next plain load show the progress bar again.
            if (activity.isRefreshing) {
                activity.couponList.onRefreshComplete();
                activity.isRefreshing = false;
            }

        } else {
            activity.progressBar.setVisibility(View.GONE);
            if (activity.isRefreshing) {
                activity.couponList.onRefreshComplete();
                activity.isRefreshing = false;
            } else {
                activity.progressBar.setVisibility(View.GONE);
            }

            // Clearing before adding replaces every loaded page with the fresh first page, unlike
            // the append in CouponLoadMoreTask.
            activity.couponData.clear();
            activity.couponData.addAll(activity.newCoupons);
            activity.adapter.notifyDataSetChanged();
            activity.couponList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Void runInBackground(Void... params) {
        // The empty parameter map means no page number is sent, unlike the load-more request.
        String urlString = HttpUtil.buildUrl(new HashMap<String, String>(),
                "http://api.member-service.example/coupon_m/getcoupon", activity);
        String mm = HttpUtil.fetchText(urlString);
        activity.parseCoupons(mm);
        return null;
    }
}
