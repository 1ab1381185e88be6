/*
 * Redeems stored coupon codes on a background thread and, once they are accepted, wipes the
 * "cdkey" preferences. doInBackground reads auth and the user id from the "cookie" preferences,
 * and couponId and discount from "cdkey". It passes these, together with the activity's
 * cdkeyCodes, couponInfo and cdkeyValidities, to CouponApi.addCoupon. onPostExecute then forwards
 * to onRedeemFinished on the UI thread, which reads the outcome.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.syredor.hljbusinessalliance2.api.CouponApi;
import com.syredor.hljbusinessalliance2.common.LogUtils;

class CouponRedeemTask extends AsyncTask<Void, Void, Void> {

    final MainActivity activity;
    /**
     * Written on the background thread and read afterwards in onRedeemFinished; it stays false if
     * addCoupon throws.
     */
    private boolean redeemSuccess;

    CouponRedeemTask(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        LogUtils.save("cdkey", activity.cdkeyCodes);
        try {
            CouponApi couponApi = new CouponApi();
            SharedPreferences userInfo = activity.getSharedPreferences("cookie", Context.MODE_PRIVATE);
            // Missing keys fall back to empty strings, which are sent unchanged.
            String auth = userInfo.getString("auth", "");
            String userId = userInfo.getString("userIdStr", "");
            SharedPreferences cdkeyInfo = activity.getSharedPreferences("cdkey", Context.MODE_PRIVATE);
            String couponId = cdkeyInfo.getString("couponId", "");
            String discount = cdkeyInfo.getString("discount", "");
            redeemSuccess = couponApi.addCoupon(couponId, activity.couponInfo, userId,
                    auth, ApplicationData.userInfo.getUserId(),
                    activity.cdkeyCodes, discount, activity.cdkeyValidities, activity);
        } catch (Exception e) {
            // Any exception is swallowed, so redeemSuccess stays false and the stored coupon data
            // is kept.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        onRedeemFinished(aVoid);
    }

    protected void onRedeemFinished(Void aVoid) {
        super.onPostExecute(aVoid);
        // stored coupon data is no longer needed once redeemed
        if (redeemSuccess) {
            SharedPreferences cdkeyInfo = activity.getSharedPreferences("cdkey", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = cdkeyInfo.edit();
            editor.clear();
            editor.commit();
        }
    }
}
