/*
 * Requests an SMS verification code for the logged-in user's mobile number. onPreExecute sets
 * isCodeSent, sends message 0 to activity.handler and greys the get-code button. The background
 * step signs auth and mobile, fetches the reply, and stores status and message in
 * activity.emailTemp and activity.mobile, the same fields UpdateUserInfoTask uses.
 * showVerifyCodeResult shows a sent notice for status "0" and otherwise shows the server message.
 */
package com.syredor.hljbusinessalliance2;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

class VerifyCodeTask extends AsyncTask<Void, Void, Void> {
    private final ModifyUserInfoActivity activity;
    VerifyCodeTask(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.isCodeSent = true;
        // Message 0 is posted before the request starts, so the handler reacts whether or not the
        // request succeeds.
        activity.handler.sendEmptyMessage(0);
        activity.getCodeTv.setBackgroundColor(0xffcccccc);//灰色
        activity.getCodeTv.setTextColor(0xff959595);//深灰
    }
    @Override
    protected Void doInBackground(Void... params) {
        Map<String, String> map = new HashMap<String, String>();

        map.put("auth", ApplicationData.appAccount);
        map.put("mobile", ApplicationData.userInfo.getMobile());

        // 签名: auth + mobile + appUser
        String key = SignUtil.digest(ApplicationData.appAccount + ApplicationData.userInfo.getMobile() + ApplicationData.appUser);
        // The key covers auth and mobile plus appUser, which is not sent as a parameter.
        map.put("key", key);

        String urlString = HttpUtil.buildUrl(map, "http://wap.member-portal.example/cylmwap/GetVerifyCode",activity);
        String mm = HttpUtil.fetchText(urlString);

        JSONObject jsonObject;
        try {
            if (!TextUtils.isEmpty(mm)) {
                // The raw reply is logged under the getAuth tag before it is parsed.
                Log.i("getAuth",mm);
                jsonObject = new JSONObject(mm);
                activity.emailTemp = jsonObject.getString("status");// status
                activity.mobile = jsonObject.getString("message");
                if ("0".equals(activity.emailTemp)) {
                    // On success the reply must contain a jsonObject member. If it is absent,
                    // getJSONObject throws and only the stack trace is printed, because emailTemp
                    // and mobile are already set.
                    jsonObject.getJSONObject("jsonObject");

                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        showVerifyCodeResult(result);
    }

    protected void showVerifyCodeResult(Void result) {
        if("0".equals(activity.emailTemp)){
            ToastUtil.show("验证码已发往您的手机,请耐心等候!");
        }else{
            ToastUtil.show(activity.mobile);
        }
        // isCodeSent returns to false after either toast.
        activity.isCodeSent = false;
    }
}
