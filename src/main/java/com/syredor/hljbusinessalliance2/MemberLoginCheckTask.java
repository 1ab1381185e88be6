package com.syredor.hljbusinessalliance2;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.LoginPromptDialog;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class MemberLoginCheckTask extends AsyncTask
{
    final MemberActivity activity;

    MemberLoginCheckTask(MemberActivity memberactivity)
    {
        super();
        activity = memberactivity;
    }

    @Override
    protected Object doInBackground(Object... params)
    {
        return checkLogin((Void[])params);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        handleLoginResult((Void)obj);
    }

    @Override
    protected void onPreExecute()
    {
    }

    protected Void checkLogin(Void... params)
    {
        Map<String, String> map = new HashMap<String, String>();
        map.put("auth", ApplicationData.appAccount);
        map.put("userId", ApplicationData.userInfo.getUserId());
        map.put("sessionId", ApplicationData.userInfo.getSessionId());
        map.put("key", SignUtil.digest((new StringBuilder(String.valueOf(ApplicationData.appAccount))).append(ApplicationData.userInfo.getUserId()).append(ApplicationData.userInfo.getSessionId()).append(ApplicationData.appUser).toString()));
        String response = HttpUtil.readResponse(HttpUtil.postForm(map, "http://wap.service.example/mobilewap/UserIsLoginNEW", activity));
        try
        {
            if (!TextUtils.isEmpty(response))
            {
                JSONObject object = new JSONObject(response);
                activity.placeholderText = object.getString("status");
                activity.extraText = object.getString("message");
            }
        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        return null;
    }

    protected void handleLoginResult(Void result)
    {
        if ("0".equals(activity.placeholderText))
        {
            if (!"3".equals(ApplicationData.memberLevel) && !"5".equals(ApplicationData.memberLevel))
            {
                ToastUtil.show("\u5c1a\u672a\u5f00\u901a\u4f1a\u5458\uff0c\u5f00\u901a\u540e\u53ef\u53c2\u4e0e\u62bd\u5956");
            } else
            if (!activity.loadingView.isLoaded())
            {
                activity.loadExtraData();
            } else
            if (!activity.loadingView.isRunning())
            {
                activity.startButton.setImageResource(R.drawable.start);
                activity.loadingView.start();
            }
        } else
        if ("-11".equals(activity.placeholderText))
        {
            LoginPromptDialog dialog = new LoginPromptDialog(activity);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
