/*
 * Loads the full city list for the city chooser in the background and fills the activity's indexed
 * list with it. onPreExecute empties hotCities and cities and chooses between the loading bar and
 * the list. runInBackground posts a signed request and hands the reply to activity.parseCities.
 * onAreaListLoaded then reads loadFailed and cities as parseCities left them, and either shows the
 * error layout or merges, sorts and shows the cities.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.syredor.hljbusinessalliance2.adapter.IndexedListAdapter;
import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class AreaListTask extends BaseAsyncTask {
    final City_Choose_Activity activity;

    AreaListTask(City_Choose_Activity pActivity, Context context, View layout) {
        super(context, layout);
        activity = pActivity;
    }

    @Override
    protected void onPreExecute() {
        // Both lists are cleared first so that a repeated load does not append to earlier results;
        // this runs on the UI thread before the request.
        activity.hotCities.clear();
        activity.cities.clear();
        // When a search already shows the list, the list stays visible instead of being hidden
        // behind the loading bar.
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
        onAreaListLoaded(result);
    }

    @Override
    protected Void runInBackground(Void... params) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("auth", ApplicationData.appAccount);
        paramMap.put("areaCode", "0");
        // The key is a digest of account, the same literal "0" sent as areaCode, and appUser, in
        // that order, so the sent areaCode and the signed one must change together.
        paramMap.put("key",
                SignUtil.digest(ApplicationData.appAccount + "0"
                        + ApplicationData.appUser));
        String responseText = HttpUtil.readResponse(HttpUtil.postForm(paramMap,
                "http://wap.shop.example/cylmwap/GetAreaListService", activity));
        activity.parseCities(responseText);
        return null;
    }

    protected void onAreaListLoaded(Void result) {
        if (activity.loadFailed) {
            activity.loadingBar.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
        } else {
            activity.loadingBar.setVisibility(View.GONE);
            // cities is copied into hotCities before addHotCities runs, so the adapter gets one
            // combined list, sorted with cityComparator before it is shown.
            activity.hotCities.addAll(activity.cities);
            activity.addHotCities();
            Collections.sort(activity.hotCities, activity.cityComparator);
            // A new adapter is built on every successful load; CitySideBarListener reads
            // cityAdapter and does nothing while it is still null.
            activity.cityAdapter = new IndexedListAdapter(activity,
                    activity.hotCities);
            activity.cityListView.setAdapter(activity.cityAdapter);
            activity.cityAdapter.notifyDataSetChanged();
            activity.cityListView.setVisibility(View.VISIBLE);
        }
    }
}
