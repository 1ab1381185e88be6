/*
 * Asks the server for a lottery draw for the logged-in user on MemberActivity. runInBackground
 * posts a signed form and passes the response to parseShopInfo. handleAwardResult then reads
 * noShopData, status, goodsId and responseMessage from the activity. It uses them to stop the
 * wheel on the prize won, show a message, or ask the user to log in.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.LoginPromptDialog;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

import java.util.HashMap;
import java.util.Map;

class UserAwardLoadTask extends BaseAsyncTask
{
    final MemberActivity activity;

    UserAwardLoadTask(MemberActivity memberactivity, Context context, View view)
    {
        super(context, view);
        activity = memberactivity;
    }

    @Override
    protected void onPostExecute(Void obj)
    {
        handleAwardResult(obj);
    }

    @Override
    protected void onPreExecute()
    {
    }

    @Override
    protected Void runInBackground(Void... params)
    {
        Map<String, String> map = new HashMap<String, String>();
        map.put("auth", ApplicationData.appAccount);
        // userInfo is used without a null check, so a logged-in user is a precondition for running
        // this task.
        map.put("userId", ApplicationData.userInfo.getUserId());
        map.put("mobile", ApplicationData.userInfo.getMobile());
        map.put("sessionId", ApplicationData.userInfo.getSessionId());
        map.put("key", SignUtil.digest((new StringBuilder(String.valueOf(ApplicationData.appAccount))).append(ApplicationData.userInfo.getUserId()).append(ApplicationData.userInfo.getMobile()).append(ApplicationData.userInfo.getSessionId()).append(ApplicationData.appUser).toString()));
        String response = HttpUtil.readResponse(HttpUtil.postForm(map, "http://wap.service.example/mobilewap/UserAward", activity));
        System.out.println((new StringBuilder("\u5f97\u5230\u7684\u6570\u636e\uff1a======")).append(response).toString());
        activity.parseShopInfo(response);
        return null;
    }

    protected void handleAwardResult(Void result)
    {
        if (activity.noShopData)
        {
            activity.errorView.setVisibility(View.VISIBLE);
        } else
        {
            if ("0".equals(activity.status))
            {
                activity.startButton.setImageResource(R.drawable.stop);
                // Stop the wheel on the prize the server returned
                int i = 0;
                while (i < activity.prizeNames.length) 
                {
                    // prizeIds must be at least as long as prizeNames. For example, prizeIds
                    // {"a","b","c"} with goodsId "b" calls stopAt(1); with no match the wheel is
                    // never told where to stop.
                    if (activity.goodsId != null && activity.goodsId.equals(activity.prizeIds[i]))
                    {
                        activity.loadingView.stopAt(i);
                    }
                    i++;
                }
            } else
            if ("-29".equals(activity.status))
            {
                // Status -29 shows the server's message as a toast.
                ToastUtil.show(activity.responseMessage);
            } else
            if (!"-30".equals(activity.status) && "-11".equals(activity.status))
            {
                // Status -11 opens a login prompt that neither back nor an outside touch can
                // dismiss; -30 and all other statuses show nothing.
                LoginPromptDialog dialog = new LoginPromptDialog(activity);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
            }
        }
        // Cleared in every case, including noShopData, so the next click on the start button is
        // handled again.
        activity.needReload = false;
    }
}
