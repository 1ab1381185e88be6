/*
 * Background task that sends the new password from ModifyPasswordActivity to the server and reacts
 * to the reply. doInBackground builds a signed form, posts it and writes the reply's status and
 * message into the activity's fields. onPostExecute hands off to showChangeResult, which reads
 * those same fields on the UI thread. The activity's newPassword must be set before execute, and
 * ApplicationData.userInfo must be non-null because its mobile is read.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ChangePasswordTask extends BaseAsyncTask {
    private final ModifyPasswordActivity activity;

    ChangePasswordTask(ModifyPasswordActivity activity, Context context,
                       View blurView) {
        super(context, blurView);
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(Void result) {
        showChangeResult(result);
    }

    @Override
    protected Void doInBackground(Void... params) {
        Map<String, String> nvps = new HashMap<String, String>();
        nvps.put("auth", ApplicationData.appAccount);
        nvps.put("mobile", ApplicationData.userInfo.getMobile());
        nvps.put("pwd", activity.newPassword);
        // The key is SignUtil.digest over account, mobile, new password and appUser, concatenated
        // in that order with no separators.
        nvps.put("key", SignUtil.digest(ApplicationData.appAccount
                + ApplicationData.userInfo.getMobile() + activity.newPassword
                + ApplicationData.appUser));

        String urlStr = "http://wap.example/cylmwap/ChangeUserPwd";
        String str = HttpUtil.readResponse(HttpUtil.postForm(nvps, urlStr, activity));

        // If the reply is empty, status and message keep their earlier values; a reply that is not
        // valid JSON or lacks a key throws JSONException, which is only logged.
        try {
            if (!TextUtils.isEmpty(str)) {
                Log.i("login", str);
                JSONObject jsonObject = new JSONObject(str);
                activity.status = jsonObject.getString("status");
                activity.message = jsonObject.getString("message");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void showChangeResult(Void result) {
        // Calls BaseAsyncTask's onPostExecute first, because the override above replaces it.
        super.onPostExecute(result);
        // Status "0" means success: login state is cleared, LoginActivity is opened and this
        // screen is finished. Any other status shows the server's message.
        if ("0".equals(activity.status)) {
            ToastUtil.show("密码修改成功，请重新登录");
            // 跳转到登陆页面
            activity.clearLoginState();
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else {
            ToastUtil.show(activity.message);
        }
    }
}
