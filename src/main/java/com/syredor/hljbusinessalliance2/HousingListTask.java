/*
 * Loads the housing areas for the current shop's area code and shows them, sorted and indexed, in
 * the city chooser list. onPreExecute empties areas and chooses between the loading bar and the
 * list based on searchActive. runInBackground posts a signed GetHousingList request and hands the
 * reply to parseAreas. onHousingListLoaded then shows the error layout if loadFailed is set, or
 * builds a new IndexableCityAdapter over the sorted areas. ApplicationData.shopInfo must be
 * non-null.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.syredor.hljbusinessalliance2.adapter.IndexableCityAdapter;
import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class HousingListTask extends BaseAsyncTask {
    final City_Choose_Activity activity;

    HousingListTask(City_Choose_Activity pActivity, Context context, View layout) {
        super(context, layout);
        activity = pActivity;
    }

    @Override
    protected void onPreExecute() {
        // areas is cleared before the request so that a reload does not keep earlier results;
        // CityTextWatcher skips filtering while it is empty.
        activity.areas.clear();
        if (activity.searchActive) {
            activity.loadingBar.setVisibility(View.GONE);
            activity.cityListView.setVisibility(View.VISIBLE);
        } else {
            activity.loadingBar.setVisibility(View.VISIBLE);
            activity.cityListView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        onHousingListLoaded(result);
    }

    @Override
    protected Void runInBackground(Void... params) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("auth", ApplicationData.appAccount);
        paramMap.put("areaCode", ApplicationData.shopInfo.getAreaCode());
        // The signature covers account, the same area code sent as areaCode, and appUser, in that
        // order.
        paramMap.put("key", SignUtil.digest(ApplicationData.appAccount
                + ApplicationData.shopInfo.getAreaCode() + ApplicationData.appUser));
        String responseText = HttpUtil.readResponse(HttpUtil.postForm(paramMap,
                "http://wap.shop.example/cylmwap/GetHousingList", activity));

        System.out.println(responseText);
        activity.parseAreas(responseText);
        return null;
    }

    protected void onHousingListLoaded(Void result) {
        if (activity.loadFailed) {
            activity.loadingBar.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
        } else {
            activity.loadingBar.setVisibility(View.GONE);
            // sort when has analysed
            Collections.sort(activity.areas, activity.areaComparator);
            // areaAdapter is replaced on each load; CitySideBarListener and CityItemClickListener
            // use it when chooseMode is not 0.
            activity.areaAdapter = new IndexableCityAdapter(activity,
                    activity.areas);
            activity.cityListView.setAdapter(activity.areaAdapter);
            activity.areaAdapter.notifyDataSetChanged();
            activity.cityListView.setVisibility(View.VISIBLE);
        }
    }
}
