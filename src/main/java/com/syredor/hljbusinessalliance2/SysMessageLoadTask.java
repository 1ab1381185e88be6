/*
 * Fetches the system notice for MessageActivity on an AsyncTask. loadSysMessage runs in the
 * background, posts a signed form, and writes the status, the message and one parsed SysMessage
 * onto the activity. showMessages then runs on the main thread and shows the error view, a
 * MessageAdapter, or both, based on those fields.
 */
package com.syredor.hljbusinessalliance2;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.syredor.hljbusinessalliance2.adapter.MessageAdapter;
import com.syredor.hljbusinessalliance2.bean.SysMessage;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class SysMessageLoadTask extends AsyncTask
{
    final MessageActivity activity;

    SysMessageLoadTask(MessageActivity messageactivity)
    {
        super();
        activity = messageactivity;
    }

    @Override
    protected Object doInBackground(Object... params)
    {
        // doInBackground runs off the main thread, so the network call happens here and the UI is
        // touched only in onPostExecute.
        return loadSysMessage();
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        showMessages((Void)obj);
    }

    @Override
    protected void onPreExecute()
    {
    }

    protected Void loadSysMessage(Void... params)
    {
        Map<String, String> map = new HashMap<String, String>();
        map.put("auth", ApplicationData.appAccount);
        map.put("areaCode", ApplicationData.shopInfo.getAreaCode());
        map.put("key", SignUtil.digest((new StringBuilder(String.valueOf(ApplicationData.appAccount))).append(ApplicationData.shopInfo.getAreaCode()).append(ApplicationData.appUser).toString()));
        String response = HttpUtil.readResponse(HttpUtil.postForm(map, "http://wap.service.example/mobilewap/GetSysMessage", activity));
        System.out.println((new StringBuilder("\u6d88\u606f\uff1a\uff1a\uff1a\uff1a\uff1a")).append(response).toString());
        try
        {
            // An empty or null response sets loading to true, which makes showMessages show the
            // error view.
            if (!TextUtils.isEmpty(response))
            {
                activity.loading = false;
                Log.i("dataStr", response);
                JSONObject object = new JSONObject(response);
                // The status string goes into userId and the message into authToken; showMessages
                // reads userId as the status.
                activity.userId = object.getString("status");
                activity.authToken = object.getString("message");
                JSONObject data = object.getJSONObject("data");
                String content = data.getString("content");
                String id = data.getString("id");
                String title = data.getString("title");
                String updateTime = data.getString("updateTime");
                // Only one message comes from data, labeled with a fixed type string. It is
                // appended to messages, which this task never clears.
                SysMessage message = new SysMessage(id, title, updateTime, content, "\u901a\u77e5");
                activity.messages.add(message);
            } else
            {
                activity.loading = true;
            }
        }
        catch (JSONException jsonexception)
        {
            // On a parse error the stack trace is printed, and any fields set before the failure
            // keep their values; loading has already been set to false.
            jsonexception.printStackTrace();
        }
        return null;
    }

    protected void showMessages(Void result)
    {
        if (activity.loading)
        {
            activity.errorView.setVisibility(View.VISIBLE);
        }
        // The adapter is attached only for status "0"; otherwise the list is left as it was.
        if ("0".equals(activity.userId))
        {
            MessageAdapter adapter = new MessageAdapter(activity, activity.messages);
            activity.messageList.setAdapter(adapter);
        }
    }
}
