/*
 * Loads one page of the shop list for LifeServiceActivity. onPreExecute shows progressBar and,
 * unless loadingMore is set, hides dataList while a fresh list loads. runInBackground posts the
 * area, category, region, location, sort and paging values with a signed key, then hands the reply
 * to activity.parseShops. showNextShopPage reads the outcome back through hasNoData, parsedShops
 * and totalPage. It then appends the page, sets the add-more button and sort bar, and clears
 * loadingMore and categoryLoading.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.util.HashMap;
import java.util.Map;

class ShopPageLoader extends BaseAsyncTask {

    final LifeServiceActivity activity;

    ShopPageLoader(LifeServiceActivity lifeServiceActivity, Context context, View view) {
        super(context, view);
        activity = lifeServiceActivity;
    }

    @Override
    protected void onPreExecute() {
        if (activity.loadingMore) {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.dataList.setVisibility(View.VISIBLE);
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.dataList.setVisibility(View.GONE);
        }
    }

    @Override
    protected Void runInBackground(Void... params) {
        Map<String, String> params1 = new HashMap<String, String>();
        params1.put("auth", ApplicationData.appAccount);
        params1.put("areaCode", ApplicationData.shopInfo.getAreaCode());
        params1.put("pid", activity.categoryId);
        params1.put("regionId", ApplicationData.shopInfo.getRegionId() + "");
        // Coordinates are sent only when a last location exists, with latitude under the key
        // "dimensionality"; otherwise both keys are left out.
        if (ApplicationData.lastLocation != null) {
            params1.put("longitude", String.valueOf(ApplicationData.lastLocation.getLongitude()));
            params1.put("dimensionality", String.valueOf(ApplicationData.lastLocation.getLatitude()));
        }
        params1.put("sortType", activity.sortType);
        // page and pageSize are taken from the activity as they stand; nothing here advances page,
        // so the caller sets it before execute.
        params1.put("page", String.valueOf(activity.page));
        params1.put("pageNum", activity.pageSize);
        // request signature over the main parameters
        String key = ApplicationData.appAccount + ApplicationData.shopInfo.getAreaCode()
                + activity.categoryId + activity.sortType + ApplicationData.appUser;
        // The key covers only account, area, category, sort and appUser, so changing the region,
        // location or page does not change it.
        params1.put("key", SignUtil.digest(key));
        String url = "http://wap.alliance.example/cylmwap/GetShopListNew";
        String responseStr = HttpUtil.readResponse(HttpUtil.postForm(params1, url, activity));
        System.out.println("得到的数据：======" + responseStr);
        activity.parseShops(responseStr);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        showNextShopPage(result);
    }

    protected void showNextShopPage(Void result) {
        // When hasNoData is set, only errorView is shown; progressBar and both loading flags are
        // left as they are, so loadingMore stays true.
        if (activity.hasNoData) {
            activity.errorView.setVisibility(View.VISIBLE);
        } else {
            // Pages accumulate in shops and nothing here empties it for a fresh load; loadingMore
            // only decides whether the list scrolls back to just after its header.
            activity.shops.addAll(activity.parsedShops);
            if (!activity.loadingMore)
                activity.dataList.setSelectionAfterHeaderView();
            if (activity.parsingData){
                activity.shops.clear();
            }
            activity.shopAdapter.notifyDataSetChanged();
            activity.progressBar.setVisibility(View.GONE);
            activity.dataList.setVisibility(View.VISIBLE);
            // An empty list hides both the add-more button and the sort bar. Otherwise the button
            // shows until page equals totalPage; for example, page 3 of 3 hides it.
            if(activity.shops.size()==0){
                activity.addMoreButton.setVisibility(View.GONE);
                activity.sortLayout.setVisibility(View.GONE);
            }else{
                activity.addMoreButton.setVisibility(View.VISIBLE);
                activity.sortLayout.setVisibility(View.VISIBLE);
                if (activity.page == activity.totalPage) {
                    activity.addMoreButton.setVisibility(View.GONE);
                } else {
                    activity.addMoreButton.setVisibility(View.VISIBLE);
                }
            }
            // The flags are reset only on this data branch, never when hasNoData was set.
            activity.loadingMore = false;
            activity.categoryLoading = false;
        }
    }
}
