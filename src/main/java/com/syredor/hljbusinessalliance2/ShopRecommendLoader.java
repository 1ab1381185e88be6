/*
 * Loads up to three recommended shops for LifeServiceActivity's advert strip. onPreExecute empties
 * adShops, puts the placeholder drawable in all three ad images, and shows either the list (when
 * refreshing) or progressBar. runInBackground posts the same filters as the shop list plus page 1,
 * three per page and isRecommend, then hands the reply to activity.parseAdverts. showShopResults
 * loads each advert picture into its image slot.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.util.HashMap;
import java.util.Map;

class ShopRecommendLoader extends BaseAsyncTask {

    final LifeServiceActivity activity;

    ShopRecommendLoader(LifeServiceActivity lifeServiceActivity, Context context, View view) {
        super(context, view);
        activity = lifeServiceActivity;
    }

    @Override
    protected void onPreExecute() {
        // Clearing adShops and resetting the images first means a request that brings nothing back
        // shows placeholders instead of the previous adverts.
        activity.adShops.clear();
        activity.adImage1.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_zhaoshang));
        activity.adImage2.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_zhaoshang));
        activity.adImage3.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_zhaoshang));
        // During a refresh the current list stays visible. Otherwise the list is made INVISIBLE
        // rather than GONE, so it keeps its layout space while loading.
        if (activity.refreshing) {
            activity.progressBar.setVisibility(View.GONE);
            activity.dataList.setVisibility(View.VISIBLE);
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.dataList.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected Void runInBackground(Void... params) {
        Map<String, String> params1 = new HashMap<String, String>();
        params1.put("auth", ApplicationData.appAccount);
        params1.put("areaCode", ApplicationData.shopInfo.getAreaCode());
        params1.put("pid", activity.categoryId);
        params1.put("regionId", ApplicationData.shopInfo.getRegionId() + "");
        if (ApplicationData.lastLocation != null) {
            params1.put("longitude", String.valueOf(ApplicationData.lastLocation.getLongitude()));
            params1.put("dimensionality", String.valueOf(ApplicationData.lastLocation.getLatitude()));
        }
        params1.put("sortType", activity.sortType);
        if (activity.categoryId == activity.pid){
            params1.put("recommendFlag", "1");
        }else{
            params1.put("recommendFlag", "2");
        }
        params1.put("isRecommend", "1");
        // A fixed page 1 of size 3 matches the three image slots; this request never pages
        // further.
        params1.put("page","1");
        params1.put("pageNum","3");
        // request signature over the main parameters
        String key = ApplicationData.appAccount + ApplicationData.shopInfo.getAreaCode()
                + activity.categoryId + activity.sortType + ApplicationData.appUser;
        // The key is built exactly as in ShopPageLoader, so recommendFlag, isRecommend and the
        // paging values are not covered by it.
        params1.put("key", SignUtil.digest(key));
        String url = "http://wap.alliance.example/cylmwap/GetShopListNew";
        String responseStr = HttpUtil.readResponse(HttpUtil.postForm(params1, url, activity));
        System.out.println("得到的数据：======" + responseStr);
        activity.parseAdverts(responseStr);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        showShopResults(result);
    }

    protected void showShopResults(Void result) {
        // hasNoData shows errorView and skips the advert strip entirely, leaving adLayout's
        // visibility as it was.
        if (activity.hasNoData) {
            activity.errorView.setVisibility(View.VISIBLE);
        }else{
            if(activity.adShops.size()==0){
                activity.adLayout.setVisibility(View.GONE);
            }else{
                activity.adLayout.setVisibility(View.VISIBLE);
                // Indexes 0 to 2 map to adImage1 to adImage3 and anything past the third is
                // ignored. With fewer than three adverts, the remaining slots keep the placeholder
                // set in onPreExecute.
                for (int i = 0; i < activity.adShops.size(); i++) {
                    if (i == 0) {
                        ImageLoader.getInstance().displayImage(activity.adShops.get(i).getPic(),
                                activity.adImage1, ApplicationData.imageOptionsWithDefault, null);
                    } else if (i == 1) {
                        ImageLoader.getInstance().displayImage(activity.adShops.get(i).getPic(),
                                activity.adImage2, ApplicationData.imageOptionsWithDefault, null);
                    } else if (i == 2) {
                        ImageLoader.getInstance().displayImage(activity.adShops.get(i).getPic(),
                                activity.adImage3, ApplicationData.imageOptionsWithDefault, null);
                    }
                }
            }
        }
    }
}
