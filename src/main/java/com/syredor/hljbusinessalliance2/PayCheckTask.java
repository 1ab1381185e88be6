/*
 * Checks that the stored login session is still valid, then opens payment for the current product.
 * doInBackground posts the user id and session id with a signed key and stores the reply's status
 * and message on the activity. showPayResult, which runs on the UI thread, hides the progress bar
 * and branches on that status. Status 0 opens the in-app browser with a signed payment URL, and
 * -11 shows a login prompt that cannot be cancelled. Any other status only hides the progress bar.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.LoginPromptDialog;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//检测登录状态后，进行后续操作： 
class PayCheckTask extends AsyncTask<Void, Void, Void> {


    final CodeGoodActivity activity;


    PayCheckTask(CodeGoodActivity activity) {
        this.activity = activity;
    }


    @Override
    protected void onPreExecute() {
        //显示等待框
        activity.progressBar.setVisibility(View.VISIBLE);
    }


    @Override
    protected Void doInBackground(Void... params) {
        //检测用户登录状态
        Map<String, String> amap = new HashMap();
        amap.put("auth", ApplicationData.appAccount);
        // userInfo is read here without a null check, so the task must be started only for a
        // logged-in user.
        amap.put("userId", ApplicationData.userInfo.getUserId());
        amap.put("sessionId", ApplicationData.userInfo.getSessionId());
        amap.put("key", SignUtil.digest(ApplicationData.appAccount + ApplicationData.userInfo.getUserId() + ApplicationData.userInfo.getSessionId() + ApplicationData.appUser));
        String data = HttpUtil.postForm(amap, "http://wap.alliance.example/cylmwap/UserIsLoginNEW", activity);
        String tmpData = HttpUtil.readResponse(data);
        try {
            // An empty reply or unparsable JSON leaves responseStatus and responseMessage
            // unchanged, so a status from an earlier run can still decide showPayResult.
            if (!TextUtils.isEmpty(tmpData)) {
                JSONObject jsonObject = new JSONObject(tmpData);
                activity.responseStatus = jsonObject.getString("status");
                activity.responseMessage = jsonObject.getString("message");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    protected void onPostExecute(Void result) {
        showPayResult(result);
    }


    //处理登录结果
    protected void showPayResult(Void result) {
        activity.progressBar.setVisibility(View.GONE);
        if ("0".equals(activity.responseStatus)) {
            // The query is built by plain concatenation. The key digests the same values in the
            // same order: account, user id, goods id, mobile, quantity, return URL, session id,
            // then appUser.
            StringBuilder sb = new StringBuilder();
            sb.append("http://wap.alliance.example/cylmwap/PayServiceNEW");
            sb.append("?auth=");
            sb.append(ApplicationData.appAccount);
            sb.append("&userId=");
            sb.append(ApplicationData.userInfo.getUserId());
            sb.append("&goodId=");
            sb.append(activity.goodsDetail.getId());
            sb.append("&mobile=");
            sb.append(ApplicationData.userInfo.getMobile());
            sb.append("&buyNum=");
            // The quantity comes from goodsAdapter, which LoadProductTask must have built before
            // this runs.
            sb.append(activity.goodsAdapter.getQuantity());
            sb.append("&backUrl=http://www.baidu.com");
            sb.append("&sessionId=");
            sb.append(ApplicationData.userInfo.getSessionId());
            sb.append("&key=");
            sb.append(SignUtil.digest(ApplicationData.appAccount + ApplicationData.userInfo.getUserId() + activity.goodsDetail.getId() + ApplicationData.userInfo.getMobile() + activity.goodsAdapter.getQuantity() +
                    "http://www.baidu.com"
                    + ApplicationData.userInfo.getSessionId() + ApplicationData.appUser));
            Intent intent = new Intent(activity, InnerBrowserActivity.class);
            intent.putExtra("url", sb.toString());
            intent.putExtra("title", "支付");
            // The goods id is also passed as a separate extra, alongside the URL and title.
            intent.putExtra("id", activity.goodsDetail.getId());
            activity.startActivity(intent);
        } else if ("-11".equals(activity.responseStatus)) {
            //用户登录状态过期
            LoginPromptDialog errorDialog = new LoginPromptDialog(activity);
            errorDialog.setCanceledOnTouchOutside(false);
            errorDialog.setCancelable(false);
            errorDialog.show();
        }
    }
}
