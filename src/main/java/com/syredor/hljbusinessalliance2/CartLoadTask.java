/*
 * Fetches the user's cart list and shows the total number of items on CodeGoodActivity.
 * onPreExecute resets goodsList and itemCount and shows the progress bar. runInBackground posts a
 * signed GetUserCartList request and hands the reply to parseGoodsList. onCartListLoaded then
 * either sums the quantities or shows the error layout, depending on isEmpty. pendingRefresh is
 * cleared at the end whatever the outcome, and userInfo must be non-null.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.syredor.hljbusinessalliance2.bean.CartItem;
import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.util.HashMap;
import java.util.Map;

class CartLoadTask extends BaseAsyncTask {
    final CodeGoodActivity activity;

    CartLoadTask(CodeGoodActivity pActivity, Context context, View layout) {
        super(context, layout);
        activity = pActivity;
    }

    @Override
    protected void onPreExecute() {
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.errorLayout.setVisibility(View.GONE);
        activity.goodsList.clear();
        // itemCount must start at zero here because onCartListLoaded adds to it rather than
        // assigning it.
        activity.itemCount = 0;
    }

    @Override
    protected void onPostExecute(Void result) {
        onCartListLoaded(result);
    }

    @Override
    protected Void runInBackground(Void... params) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("auth", ApplicationData.appAccount);
        paramMap.put("userId", ApplicationData.userInfo.getUserId());
        paramMap.put("mobile", ApplicationData.userInfo.getMobile());
        paramMap.put("sessionId", ApplicationData.userInfo.getSessionId());
        paramMap.put(
                "key",
                SignUtil.digest(ApplicationData.appAccount
                        + ApplicationData.userInfo.getUserId()
                        + ApplicationData.userInfo.getMobile()
                        + ApplicationData.userInfo.getSessionId() + ApplicationData.appUser));
        String responseText = HttpUtil.readResponse(HttpUtil.postForm(paramMap,
                "http://wap.shop.example/cylmwap/GetUserCartList", activity));
        activity.parseGoodsList(responseText);
        return null;
    }

    protected void onCartListLoaded(Void result) {
        activity.progressBar.setVisibility(View.GONE);
        if (!activity.isEmpty) {
            // The total counts quantities, not lines: items with goodsNum "2" and "3" give 5. A
            // non-numeric goodsNum makes parseInt throw on the UI thread.
            for (CartItem cartItem : activity.goodsList) {
                int itemNum = Integer.parseInt(cartItem.getGoodsNum());
                activity.itemCount += itemNum;
            }

            activity.totalCountText.setText(activity.itemCount + "");
        } else {
            activity.errorLayout.setVisibility(View.VISIBLE);
        }
        activity.pendingRefresh = false;
    }

}
