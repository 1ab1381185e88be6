/*
 * Background task that posts ModifyPswActivity's phone, new password, area code and verification
 * code to the server, then shows the outcome. The phases communicate only through activity fields:
 * onPreExecute sets isSubmitting, doInBackground writes isVoiceMode, tempCode and isCodeSent, and
 * showResetResult reads them on the UI thread and clears isSubmitting. ApplicationData.shopInfo
 * must be non-null, since its area code is read.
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

class ResetPasswordTask extends BaseAsyncTask {

    private final ModifyPswActivity activity;

    ResetPasswordTask(ModifyPswActivity activity, Context context, View blurView) {
        super(context, blurView);
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(Void result) {
        showResetResult(result);
    }

    @Override
    protected void onPreExecute() {
        activity.isSubmitting = true;
    }

    @Override
    protected Void doInBackground(Void... params) {
        Map<String, String> nvps = new HashMap<String, String>();
        nvps.put("auth", ApplicationData.appAccount);
        nvps.put("mobile", activity.phoneTemp);
        // The password is sent only as SignUtil.digest of codeTemp, and that same digest, not the
        // plain text, goes into the key below.
        nvps.put("pwd", SignUtil.digest(activity.codeTemp));
        nvps.put("areaCode", ApplicationData.shopInfo.getAreaCode());
        nvps.put("verifyCode", activity.password2Text);
        nvps.put("key", SignUtil.digest(ApplicationData.appAccount + activity.phoneTemp
                        + SignUtil.digest(activity.codeTemp) + activity.password2Text
                        + ApplicationData.appUser)
        );

        String urlStr = "http://wap.example/cylmwap/ChangeUserPwd";
        String str = HttpUtil.readResponse(HttpUtil.postForm(nvps, urlStr, activity));

        // An empty reply sets isVoiceMode true, which showResetResult turns into the error layout.
        // A reply with status "0" sets isCodeSent; a JSONException is only logged.
        try {
            if (!TextUtils.isEmpty(str)) {
                Log.i("regedit", str);
                activity.isVoiceMode = false;
                JSONObject jsonObject = new JSONObject(str);
                String status = jsonObject.getString("status");
                activity.tempCode = jsonObject.getString("message");
                if ("0".equals(status)) {
                    activity.isCodeSent = true;
                }
            } else {
                activity.isVoiceMode = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    protected void showResetResult(Void result) {
        if (activity.isVoiceMode) {
            // 显示加载失败的布局
            activity.errorLayout.setVisibility(View.VISIBLE);
        } else if (activity.isCodeSent) {
            ToastUtil.show("修改成功");
            activity.finish();
        } else {
            ToastUtil.show(activity.tempCode);
            // A refused reply shows the server message kept in tempCode and clears the
            // verification code field so a new code can be entered.
            activity.codeEt.setText("");
        }
        // Cleared in every branch, which lets ModifyPswSubmitListener accept clicks again.
        activity.isSubmitting = false;
    }
}
