/*
 * Sends the edited profile from ModifyUserInfoActivity to the update endpoint and acts on the
 * reply. onPreExecute shows progress and sets isCodeSent. doInBackground builds a signed parameter
 * map from ApplicationData and activity fields, fetches the reply and copies its status and
 * message into activity.emailTemp and activity.mobile. showUpdateResult then branches on that
 * status: "0" clears login data and opens LoginActivity, "-11" shows a non-dismissable login
 * prompt, and anything else clears the code field and shows the server message.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.LoginPromptDialog;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

class UpdateUserInfoTask extends AsyncTask<Void, Void, Void> {
    private final ModifyUserInfoActivity activity;

    UpdateUserInfoTask(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        ToastUtil.show("正在修改信息,请稍等...");
        activity.progressBar.setVisibility(View.VISIBLE);
        // isCodeSent stays raised for the whole request and is lowered in showUpdateResult before
        // any branch.
        activity.isCodeSent = true;
    }

    @Override
    protected Void doInBackground(Void... params) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("auth", ApplicationData.appAccount);
        map.put("userId", ApplicationData.userInfo.getUserId());
        map.put("mobile", ApplicationData.userInfo.getMobile());
        map.put("pwd", SignUtil.digest(activity.oldPsw));
        map.put("nickName", activity.encodedNickName);
        map.put("userPhoto", activity.encodedHead);
        // The values sent, as the code maps them: email carries newPsw, pwd carries the digest of
        // oldPsw, oldPwd carries the digest of userId, and verifyCode carries oldNickName.
        map.put("email", activity.newPsw);

        map.put("oldPwd", SignUtil.digest(activity.userId));
        map.put("verifyCode", activity.oldNickName);
        map.put("sessionId", ApplicationData.userInfo.getSessionId());
        // 签名: auth + userId + mobile + oldPwd + pwd + verifyCode + sessionId + appUser
        String key = SignUtil.digest(ApplicationData.appAccount + ApplicationData.userInfo.getUserId() + ApplicationData.userInfo.getMobile()
                + SignUtil.digest(activity.userId) + SignUtil.digest(activity.oldPsw) + activity.oldNickName + ApplicationData.userInfo.getSessionId() + ApplicationData.appUser);
        // The key digests the same values the server receives, in the order of the comment above,
        // with oldPwd and pwd in digest form, plus appUser, which is not sent itself. Any change
        // to one of these parameters needs the same change in the key.
        map.put("key", key);
        String urlString = HttpUtil.buildUrl(map, "http://wap.member-portal.example/cylmwap/UpdateUserInfoNEW",activity);
        String mm = HttpUtil.fetchText(urlString);

        JSONObject jsonObject;
        try {
            // An empty or null reply leaves emailTemp and mobile as they were, so the result step
            // acts on whatever values those fields already hold.
            if (!TextUtils.isEmpty(mm)) {
                jsonObject = new JSONObject(mm);
                // getString throws if a key is missing, and the exception is only printed. If
                // status is read but message is missing, mobile keeps its earlier value.
                activity.emailTemp = jsonObject.getString("status");// status
                activity.mobile = jsonObject.getString("message");
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        showUpdateResult(result);
    }

    protected void showUpdateResult(Void result) {
        activity.progressBar.setVisibility(View.GONE);

        // Lowered before branching, so isCodeSent is false on every outcome.
        activity.isCodeSent = false;
        if ("0".equals(activity.emailTemp)) {
            ToastUtil.show("用户信息修改成功,请重新登录");
            // Login data is cleared before LoginActivity starts, and finish removes this screen so
            // back does not return to it.
            activity.clearLoginData();

            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else if ("-11".equals(activity.emailTemp)) {// 被踢

            LoginPromptDialog dialog1 = new LoginPromptDialog(activity);
            dialog1.setCanceledOnTouchOutside(false);
            // Both calls keep the prompt open until it is answered inside the dialog.
            dialog1.setCancelable(false);
            dialog1.show();

        } else {
            activity.verifyCodeEt.setText("");
            ToastUtil.show(activity.mobile);
        }
    }
}
