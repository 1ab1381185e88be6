/*
 * Loads up to three recommended-product images for MemberActivity. onPreExecute resets the ad
 * slots and clears adverList. runInBackground posts a signed form flagged for the current list
 * type and passes the response to parseAdverList. displayRecommends then fills the slots from
 * adverList once parsing has finished.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syredor.hljbusinessalliance2.bean.Recommend;
import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.util.HashMap;
import java.util.Map;

class RecommendLoadTask extends BaseAsyncTask
{
    final MemberActivity activity;

    RecommendLoadTask(MemberActivity memberactivity, Context context, View view)
    {
        super(context, view);
        activity = memberactivity;
    }

    @Override
    protected void onPostExecute(Void obj)
    {
        displayRecommends(obj);
    }

    @Override
    protected void onPreExecute()
    {
        activity.adverLayout.setVisibility(View.GONE);
        // Each slot gets the placeholder drawable first, so a slot with no matching entry keeps it
        // rather than an image from an earlier load.
        activity.adver1Image.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_zhaoshang));
        activity.adver2Image.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_zhaoshang));
        activity.adver3Image.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_zhaoshang));
        // Cleared before the request so that parseAdverList starts from an empty list.
        activity.adverList.clear();
        // On a retry the list stays visible and no loading bar is shown. Otherwise the bar shows
        // and the list is INVISIBLE, which keeps its layout space.
        if (activity.retryRequested)
        {
            activity.loadingBar.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
            return;
        } else
        {
            activity.loadingBar.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.INVISIBLE);
            return;
        }
    }

    @Override
    protected Void runInBackground(Void... params)
    {
        Map<String, String> map = new HashMap<String, String>();
        map.put("auth", ApplicationData.appAccount);
        map.put("areaCode", ApplicationData.shopInfo.getAreaCode());
        if (ApplicationData.lastLocation != null)
        {
            map.put("longitude", (new StringBuilder(String.valueOf(ApplicationData.lastLocation.getLongitude()))).toString());
            map.put("dimensionality", (new StringBuilder(String.valueOf(ApplicationData.lastLocation.getLatitude()))).toString());
        }
        // listType 1 sends qianggou=1 and any other value sends zhekou=1; only one of the two
        // fields is ever present.
        if (activity.listType == 1)
        {
            map.put("qianggou", "1");
        } else
        {
            map.put("zhekou", "1");
        }
        // Request signature over the sent fields
        map.put("key", SignUtil.digest((new StringBuilder(String.valueOf(ApplicationData.appAccount))).append(ApplicationData.shopInfo.getAreaCode()).append(ApplicationData.appUser).toString()));
        String response = HttpUtil.readResponse(HttpUtil.postForm(map, "http://wap.service.example/mobilewap/GetRecommendProductInfo", activity));
        System.out.println((new StringBuilder("\u5f97\u5230\u7684\u6570\u636e\uff1a======")).append(response).toString());
        activity.parseAdverList(response);
        return null;
    }

    protected void displayRecommends(Void result)
    {
        // noData shows the error view and leaves the ad layout hidden as onPreExecute set it.
        if (activity.noData)
        {
            activity.errorView.setVisibility(View.VISIBLE);
            return;
        }
        if (activity.adverList.size() == 0)
        {
            activity.adverLayout.setVisibility(View.GONE);
            return;
        }
        activity.adverLayout.setVisibility(View.VISIBLE);
        // Entries map to slots by index. Two entries fill slots one and two and leave the third on
        // its placeholder; entries past the third are ignored.
        for (int i = 0; i < activity.adverList.size(); i++)
        {
            if (i == 0)
            {
                ImageLoader.getInstance().displayImage(activity.adverList.get(i).getImageUrl(), activity.adver1Image, ApplicationData.imageOptionsWithDefault, null);
            } else
            if (i == 1)
            {
                ImageLoader.getInstance().displayImage(activity.adverList.get(i).getImageUrl(), activity.adver2Image, ApplicationData.imageOptionsWithDefault, null);
            } else
            if (i == 2)
            {
                ImageLoader.getInstance().displayImage(activity.adverList.get(i).getImageUrl(), activity.adver3Image, ApplicationData.imageOptionsWithDefault, null);
            }
        }

    }
}
