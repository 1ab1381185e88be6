/*
 * Fetches the next page of coupons for MyCouponActivity and appends it to the shown list. Before
 * the request runs, onPreExecute raises the activity's isLoading flag and shows the footer. The
 * background step requests the coupon endpoint for activity.page, and parseCoupons fills isEmpty
 * and newCoupons. showMoreCoupons then reads those fields on the UI thread and, on both branches,
 * clears isLoading and hides the footer.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;

class CouponLoadMoreTask extends BaseAsyncTask {
    private final MyCouponActivity activity;

    CouponLoadMoreTask(MyCouponActivity activity, Context context, View view) {
        super(context, view);
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(Void o) {
        showMoreCoupons(o);
    }

    @Override
    protected void onPreExecute() {
        // isLoading stays true until showMoreCoupons resets it, whichever branch it takes.
        activity.isLoading = true;
        activity.loadingFooter.setVisibility(View.VISIBLE);
    }

    @Override
    protected Void runInBackground(Void... params) {
        Map<String, String> map = new HashMap<String, String>();
        // The page number is sent as text; this task reads the page field but never advances it.
        map.put("page", activity.page+"");
        String urlString = HttpUtil.buildUrl(map,
                "http://api.member-service.example/coupon_m/getcoupon", activity);
        String mm = HttpUtil.fetchText(urlString);
        // Results come back only through the activity fields that parseCoupons sets; the task
        // itself returns null.
        activity.parseCoupons(mm);

        return null;
    }

    protected void showMoreCoupons(Void result) {
        if (activity.isEmpty) {
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.loadingFooter.setVisibility(View.GONE);
            activity.isLoading = false;
        } else {
            activity.loadingFooter.setVisibility(View.GONE);
            // Appends rather than replaces, so rows from earlier pages stay above the new ones.
            activity.couponData.addAll(activity.newCoupons);
            activity.adapter.notifyDataSetChanged();
            activity.isLoading = false;
        }
    }

}
