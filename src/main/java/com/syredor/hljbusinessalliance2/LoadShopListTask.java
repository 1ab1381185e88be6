/*
 * Background task that loads up to six recommended shops for the banner area of the coupon list
 * screen. onPreExecute clears bannerShops, hides the banner layout and resets all six banner
 * images to a placeholder. It then shows either the list or the loading bar, depending on
 * categoryChanged. doInBackground posts a signed query for page 1 with six items and passes the
 * reply to parseBanners. onPostExecute shows the error view when noData is set; otherwise it shows
 * or hides the header and banner and loads each shop picture into its image.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.util.HashMap;
import java.util.Map;

class LoadShopListTask extends BaseAsyncTask {


    final ConpenSecondActivity activity;

    LoadShopListTask(ConpenSecondActivity activity, Context context, View container) {
        super(context, container);
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.bannerShops.clear();
        activity.adverLayout.setVisibility(View.GONE);
        // All six images are reset because showShopList only overwrites as many images as shops
        // arrived. With three shops, images 4 to 6 keep this placeholder.
        activity.adImage1.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_zhaoshang));
        activity.adImage2.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_zhaoshang));
        activity.adImage3.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_zhaoshang));
        activity.adImage4.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_zhaoshang));
        activity.adImage5.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_zhaoshang));
        activity.adImage6.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_zhaoshang));
        // categoryChanged, which RefreshListener sets, keeps the list visible during a refresh
        // instead of swapping it for the loading bar.
        if (activity.categoryChanged) {
            activity.loadingBar.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
        } else {
            activity.loadingBar.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Map<String, String> amap = new HashMap();
        amap.put("auth", ApplicationData.appAccount);
        amap.put("areaCode", ApplicationData.shopInfo.getAreaCode());
        amap.put("pid", activity.categoryId);
        amap.put("regionId", ApplicationData.shopInfo.getRegionId() + "");
        if (ApplicationData.lastLocation != null) {
            amap.put("longitude", String.valueOf(ApplicationData.lastLocation.getLongitude()));
            amap.put("dimensionality", String.valueOf(ApplicationData.lastLocation.getLatitude()));
        }
        amap.put("sortType", activity.sortType);
        // The default category sends recommendFlag 1, and any other category sends 2.
        if (activity.categoryId == activity.defaultCategoryId) {
            amap.put("recommendFlag", "1");
        } else {
            amap.put("recommendFlag", "2");
        }
        amap.put("isRecommend", "1");
        amap.put("page", "1");
        // A page size of 6 matches the six banner image views that showShopList fills.
        amap.put("pageNum", "6");
        // The key covers the account, area code, category, sort type and appUser. It does not
        // cover the region, location, flags or paging.
        amap.put("key", SignUtil.digest(ApplicationData.appAccount + ApplicationData.shopInfo.getAreaCode() + activity.categoryId + activity.sortType + ApplicationData.appUser));
        String data = HttpUtil.postForm(amap, "http://wap.alliance.example/cylmwap/GetShopListNew", activity);
        String adver = HttpUtil.readResponse(data);
        System.out.println("得到的数据：======" + adver);
        activity.parseBanners(adver);
        return null;
    }


    @Override
    protected void onPostExecute(Void result) {
        showShopList(result);
    }


    protected void showShopList(Void result) {
        if (activity.noData) {
            activity.errorView.setVisibility(View.VISIBLE);
        } else {
            // noData is checked first and shows the error view. An empty shop list instead hides
            // the header text and the banner layout.
            if (activity.bannerShops.size() == 0) {
                activity.headerTv.setVisibility(View.GONE);
                activity.adverLayout.setVisibility(View.GONE);
            } else {
                activity.headerTv.setVisibility(View.VISIBLE);
                activity.adverLayout.setVisibility(View.VISIBLE);
                // Index i fills image i+1, and entries past the sixth are ignored. For example,
                // eight shops fill all six images and the last two are dropped.
                for (int i = 0; i < activity.bannerShops.size(); i++) {
                    if (i == 0) {
                        activity.loadImage(activity.bannerShops.get(i).getPic(), activity.adImage1);
                    } else if (i == 1) {
                        activity.loadImage(activity.bannerShops.get(i).getPic(), activity.adImage2);
                    } else if (i == 2) {
                        activity.loadImage(activity.bannerShops.get(i).getPic(), activity.adImage3);
                    } else if (i == 3) {
                        activity.loadImage(activity.bannerShops.get(i).getPic(), activity.adImage4);
                    } else if (i == 4) {
                        activity.loadImage(activity.bannerShops.get(i).getPic(), activity.adImage5);
                    } else if (i == 5) {
                        activity.loadImage(activity.bannerShops.get(i).getPic(), activity.adImage6);
                    }
                }
            }

        }
    }

}
