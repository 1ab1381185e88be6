/*
 * Logs the user in and, on success, stores the profile and closes the login screen. onPreExecute
 * shows loadingBar and resets serverResponse. runInBackground posts the phone number (areaCode), a
 * digest of the password (areaName), deviceId and a signed key, then parses the JSON reply into
 * LoginActivity fields. onPostExecute forwards to onLoginResult, which reads those same fields on
 * the UI thread. The activity fields are the only channel between the background half and the UI
 * half.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.syredor.hljbusinessalliance2.bean.UserInfo;
import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class LoginTask extends BaseAsyncTask {

    final LoginActivity activity;

    LoginTask(LoginActivity loginActivity, Context context, View view) {
        super(context, view);
        activity = loginActivity;
    }

    @Override
    protected void onPreExecute() {
        activity.loadingBar.setVisibility(View.VISIBLE);
        activity.serverResponse = "";
    }

    @Override
    protected Void runInBackground(Void... params) {
        Map<String, String> submitParams = new HashMap<String, String>();
        submitParams.put("auth", ApplicationData.appAccount);
        submitParams.put("mobile", activity.areaCode);
        // The raw password never goes into the form; only its SignUtil.digest does.
        submitParams.put("pwd", SignUtil.digest(activity.areaName));
        submitParams.put("IMEI", activity.deviceId);
        // The signature input is appAccount, phone, password digest and appUser joined in that
        // order and digested again; changing any part or the order changes the key.
        String key = ApplicationData.appAccount + activity.areaCode
                + SignUtil.digest(activity.areaName) + ApplicationData.appUser;
        submitParams.put("key", SignUtil.digest(key));
        String url = "http://wap.alliance.example/cylmwap/UserLogin";
        String responseStr = HttpUtil.readResponse(HttpUtil.postForm(submitParams, url, activity));
        try {
            if (!TextUtils.isEmpty(responseStr)) {
                JSONObject rootJson = new JSONObject(responseStr);
                // status goes into accountName and message into passwordText; status "0" marks
                // success and is the value onLoginResult checks.
                activity.accountName = rootJson.getString("status");
                activity.passwordText = rootJson.getString("message");
                if ("0".equals(activity.accountName)) {
                    JSONObject data = rootJson.getJSONObject("data");
                    String email = data.getString("email");
                    String regTime = data.getString("regTime");
                    String type = data.getString("nickName");
                    String userId = data.getString("userId");
                    String userphoto = "http://" + data.getString("userPhoto");
                    String mobile = data.getString("mobile");
                    String sessionId = data.getString("sessionId");

                    // The returned areaCode is kept in serverResponse; it stays empty on any
                    // failure because onPreExecute reset it.
                    activity.serverResponse = data.getString("areaCode");
                    activity.cityInfo = new UserInfo(userId, mobile, email,
                            regTime, type, userphoto, sessionId);
                }
            }
        } catch (JSONException e) {
            // A malformed reply sets accountName to null, so onLoginResult takes the failure
            // branch. An empty response skips parsing and leaves accountName holding whatever it
            // held before this run.
            activity.accountName = null;
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        onLoginResult(result);
    }

    protected void onLoginResult(Void result) {
        super.onPostExecute(result);
        activity.loadingBar.setVisibility(View.GONE);
        if ("0".equals(activity.accountName)) {
            ToastUtil.show("登录成功");
            ApplicationData.userInfo = activity.cityInfo;
            SharedPreferences sharedPreferences = activity.getSharedPreferences("login", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("userinfo", activity.cityInfo.toString());
            activity.runLoginTask();
            Log.i("userInfo-----", activity.cityInfo.toString());
            editor.commit();
            activity.resolveArea();
            // EquityActivity opens only when intentId is exactly "1"; LoginActivity finishes on
            // success either way.
            if (activity.intentId != null && activity.intentId.equals("1")) {
                Intent intent = new Intent(activity.getApplicationContext(), EquityActivity.class);
                activity.startActivity(intent);
            }
            activity.finish();
        } else {
            ToastUtil.show(activity.passwordText);
        }
    }
}
