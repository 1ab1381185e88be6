/*
 * Background task that asks the server to send a verification code to ModifyPswActivity's
 * phoneTemp. onPreExecute marks a submission as running, starts the countdown by sending message 0
 * to the activity's handler and recolors the button. doInBackground posts the signed request and
 * stores the reply's status in password1Text and its message in tempCode. showVerifyCodeResult
 * reads those fields on the UI thread and clears isSubmitting.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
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

class VerifyCodeRequestTask extends BaseAsyncTask {

    private final ModifyPswActivity activity;

    VerifyCodeRequestTask(ModifyPswActivity activity, Context context,
                          View blurView) {
        super(context, blurView);
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(Void result) {
        showVerifyCodeResult(result);
    }

    @Override
    protected void onPreExecute() {
        activity.isSubmitting = true;
        // The countdown starts before the request is sent and runs whatever the reply is.
        activity.handler.sendEmptyMessage(0);
        activity.getCodeTv.setBackgroundColor(0xffcccccc);
        activity.getCodeTv.setTextColor(0xff959595);
    }

    @Override
    protected Void doInBackground(Void... params) {
        Map<String, String> nvps = new HashMap<String, String>();
        nvps.put("auth", ApplicationData.appAccount);
        nvps.put("mobile", activity.phoneTemp);
        // The key is SignUtil.digest of account, phone and appUser, concatenated in that order
        // with no separator.
        nvps.put("key", SignUtil.digest(ApplicationData.appAccount
                + activity.phoneTemp + ApplicationData.appUser));

        String urlStr = "http://wap.example/cylmwap/GetVerifyCode";
        String str = HttpUtil.readResponse(HttpUtil.postForm(nvps, urlStr, activity));

        try {
            if (!TextUtils.isEmpty(str)) {
                Log.i("getAuth", str);
                JSONObject jsonObject = new JSONObject(str);
                activity.password1Text = jsonObject.getString("status");
                activity.tempCode = jsonObject.getString("message");
                // The returned object is discarded. Its only effect is that a status-0 reply
                // lacking a "jsonObject" object throws JSONException, which is caught and logged,
                // leaving the status and message already stored.
                if ("0".equals(activity.password1Text)) {
                    jsonObject.getJSONObject("jsonObject");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void showVerifyCodeResult(Void result) {
        // Status "0" gives a fixed confirmation toast. Anything else shows the server message, or
        // the earlier tempCode value if no reply was parsed.
        if ("0".equals(activity.password1Text)) {
            ToastUtil.show("验证码已发往您的手机,请耐心等候!");
        } else {
            ToastUtil.show(activity.tempCode);
        }
        activity.isSubmitting = false;
    }
}
