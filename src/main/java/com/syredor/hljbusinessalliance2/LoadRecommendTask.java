/*
 * Loads the recommendation list for the home fragment and builds one view per item. onPreExecute
 * empties guessLayout and recommendations and hides the section. runInBackground posts a signed
 * request using the saved goodSort preference and passes the reply to fragment.parseRecommend.
 * handleResult shows the section only if hasMoreRecommend is set and the list is non-empty.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.util.HashMap;
import java.util.Map;

class LoadRecommendTask extends BaseAsyncTask {
    final HomepageFragment fragment;

    LoadRecommendTask(HomepageFragment fragment, Context context,
            View contentView) {
        super(context, contentView);
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        fragment.loadingBar.setVisibility(View.VISIBLE);
        // Clearing both views and items here keeps a previous load's entries from appearing twice
        // once the new list is added.
        fragment.guessLayout.removeAllViews();
        fragment.recommendations.clear();

        fragment.guessLayout.setVisibility(View.GONE);
        fragment.guessText.setVisibility(View.GONE);
    }

    @Override
    protected Void runInBackground(Void... arg0) {
        fragment.prefs = fragment.getActivity()
                .getSharedPreferences("test", Context.MODE_PRIVATE);
        // A missing goodSort preference yields an empty string, which is still sent and signed.
        String coupons = fragment.prefs.getString("goodSort", "");
        Map<String, String> params = new HashMap<String, String>();

        params.put("auth", ApplicationData.appAccount);
        params.put("areaCode", ApplicationData.shopInfo.getAreaCode());
        params.put("goodSort", coupons);
        // The key digests account, area code, goodSort value and appUser in that order, so the
        // same coupons string must go into both the form and the digest.
        String key = SignUtil.digest(ApplicationData.appAccount
                + ApplicationData.shopInfo.getAreaCode() + coupons + ApplicationData.appUser);

        params.put("key", key);

        String dataStr = HttpUtil.readResponse(HttpUtil.postForm(params,"http://server.example/app/GuessYouLikeService", fragment.getActivity()));
        System.out.println("猜你喜欢内容"+dataStr);
        fragment.parseRecommend(dataStr);

        return null;
    }

    @Override
    protected void onPostExecute(Void ret) {
        handleResult(ret);
    }

    protected void handleResult(Void ret) {

        fragment.loadingBar.setVisibility(View.GONE);
            if (fragment.hasMoreRecommend) {

                if (fragment.recommendations.size() == 0) {
                    fragment.guessLayout.setVisibility(View.GONE);
                    fragment.guessText.setVisibility(View.GONE);
                } else {
                    fragment.guessLayout.setVisibility(View.VISIBLE);
                    fragment.guessText.setVisibility(View.VISIBLE);
                    // Each item is added with its index; three items call addRecommendView with 0,
                    // 1 and 2 in list order.
                    for (int i = 0; i < fragment.recommendations.size(); i++) {
                        fragment.addRecommendView(fragment.recommendations.get(i), i);
                    }
                }
            } else {
                fragment.guessLayout.setVisibility(View.GONE);
                fragment.guessText.setVisibility(View.GONE);
            }
    }
}
