/*
 * Loads the prize wheel configuration for MemberActivity and builds the wheel from it.
 * onPreExecute shows the loading bar and hides the wheel layout. runInBackground posts a signed
 * form and hands the response to parsePrizeNames. onPostExecute then calls showAwardWheel, which
 * reads the adEmpty, prizeNames, prizeIcons and prizeLoaded fields that parsing left on the
 * activity. The task keeps no state of its own; it only reads and writes the activity's fields.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.widget.AwardWheelView;

import java.util.HashMap;
import java.util.Map;

class AwardConfigLoadTask extends BaseAsyncTask
{
    final MemberActivity activity;

    AwardConfigLoadTask(MemberActivity memberactivity, Context context, View view)
    {
        super(context, view);
        activity = memberactivity;
    }

    @Override
    protected void onPostExecute(Void obj)
    {
        showAwardWheel(obj);
    }

    @Override
    protected void onPreExecute()
    {
        activity.loadingBar.setVisibility(View.VISIBLE);
        activity.zhuanpanLayout.setVisibility(View.GONE);
        // Drops the old wheel reference while loading; showAwardWheel assigns a new one unless
        // adEmpty is set.
        activity.loadingView = null;
    }

    @Override
    protected Void runInBackground(Void... params)
    {
        Map<String, String> map = new HashMap<String, String>();
        map.put("auth", ApplicationData.appAccount);
        if (ApplicationData.userInfo != null)
        {
            map.put("userId", ApplicationData.userInfo.getUserId());
            map.put("mobile", ApplicationData.userInfo.getMobile());
            map.put("sessionId", ApplicationData.userInfo.getSessionId());
            // The key is a digest of appAccount, userId, mobile, sessionId and appUser
            // concatenated in that order, the same values that are sent as fields.
            map.put("key", SignUtil.digest((new StringBuilder(String.valueOf(ApplicationData.appAccount))).append(ApplicationData.userInfo.getUserId()).append(ApplicationData.userInfo.getMobile()).append(ApplicationData.userInfo.getSessionId()).append(ApplicationData.appUser).toString()));
        } else
        {
            // Guest values when nobody is logged in
            map.put("userId", "0");
            map.put("mobile", "12345678912");
            map.put("sessionId", "123");
            // Uses the same fixed values as the fields above, so the key matches what is sent.
            map.put("key", SignUtil.digest((new StringBuilder(String.valueOf(ApplicationData.appAccount))).append("0").append("12345678912").append("123").append(ApplicationData.appUser).toString()));
        }
        String response = HttpUtil.readResponse(HttpUtil.postForm(map, "http://wap.service.example/mobilewap/GetAwardCfg", activity));
        System.out.println((new StringBuilder("\u5f97\u5230\u7684\u6570\u636e\uff1a======")).append(response).toString());
        // The parsed result is not returned; it is left on the activity for showAwardWheel.
        activity.parsePrizeNames(response);
        return null;
    }

    protected void showAwardWheel(Void result)
    {
        // When adEmpty is set, the error view replaces the spinner and no wheel is built.
        if (activity.adEmpty)
        {
            activity.loadingBar.setVisibility(View.GONE);
            activity.errorView.setVisibility(View.VISIBLE);
            return;
        }
        activity.loadingBar.setVisibility(View.GONE);
        activity.zhuanpanLayout.setVisibility(View.VISIBLE);
        // On a repeat load the frame still holds the previous wheel, so it is emptied first. Both
        // branches then add a fresh AwardWheelView with 30 px padding on each side and set
        // prizeLoaded, so every later load takes this clearing path.
        if (activity.prizeLoaded)
        {
            activity.wheelFrame.removeAllViews();
            activity.loadingView = new AwardWheelView(activity, activity.prizeNames, activity.prizeIcons);
            activity.loadingView.setPadding(30, 30, 30, 30);
            activity.wheelFrame.addView(activity.loadingView);
            activity.prizeLoaded = true;
            return;
        } else
        {
            activity.loadingView = new AwardWheelView(activity, activity.prizeNames, activity.prizeIcons);
            activity.loadingView.setPadding(30, 30, 30, 30);
            activity.wheelFrame.addView(activity.loadingView);
            activity.prizeLoaded = true;
            return;
        }
    }
}
