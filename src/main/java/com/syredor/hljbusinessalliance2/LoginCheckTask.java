/*
 * Checks on a background thread that the user's session is still valid and, if it is, opens the
 * payment page in InnerBrowserActivity for the product and quantity shown on
 * CashSubmitOrderActivity. loadLoginStatus posts a signed UserIsLoginNEW request. It stores the
 * reply's status in productId and its message in shopId on the activity. onLoginStatusResult then
 * branches on that stored status on the UI thread. It extends AsyncTask directly, so no loading
 * view is shown or hidden around the request.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.LoginPromptDialog;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCheckTask extends AsyncTask<Void, Void, Void> {
    final CashSubmitOrderActivity activity;

    LoginCheckTask(CashSubmitOrderActivity pActivity) {
        activity = pActivity;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Void doInBackground(Void... params) {
        loadLoginStatus(params);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        onLoginStatusResult(result);
    }

    protected Void loadLoginStatus(Void... params) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("auth", ApplicationData.appAccount);
        paramMap.put("userId", ApplicationData.userInfo.getUserId());
        paramMap.put("sessionId", ApplicationData.userInfo.getSessionId());
        paramMap.put(
                "key",
                SignUtil.digest(ApplicationData.appAccount
                        + ApplicationData.userInfo.getUserId()
                        + ApplicationData.userInfo.getSessionId() + ApplicationData.appUser));
        String responseText = HttpUtil.readResponse(HttpUtil.postForm(paramMap,
                "http://wap.shop.example/cylmwap/UserIsLoginNEW", activity));
        try {
            // An empty reply or malformed JSON leaves productId and shopId as they were, so the
            // result step acts on whatever status was stored before.
            if (!TextUtils.isEmpty(responseText)) {
                JSONObject jsonObj = new JSONObject(responseText);
                activity.productId = jsonObj.getString("status");
                activity.shopId = jsonObj.getString("message");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void onLoginStatusResult(Void result) {
        // Status 0 builds a payment URL whose key is a digest of account, userId, product id,
        // mobile, quantity, the back URL and sessionId, followed by appUser, in the same order as
        // the query parameters. Changing any query value therefore means changing the signed
        // string in step.
        if ("0".equals(activity.productId)) {
            String pUrl = "http://wap.shop.example/cylmwap/PayServiceNEW" + "?auth="
                    + ApplicationData.appAccount + "&"
                    + "userId=" + ApplicationData.userInfo.getUserId()+ "&" + "goodId="
                    + activity.product.getId() + "&" + "mobile="
                    + ApplicationData.userInfo.getMobile() + "&" + "buyNum="
                    + activity.goodsNumEdit.getText().toString() + "&"
                    + "backUrl=http://www.baidu.com&"
                    + "sessionId=" + ApplicationData.userInfo.getSessionId() + "&" + "key="
                    + SignUtil.digest(ApplicationData.appAccount
                            + ApplicationData.userInfo.getUserId()
                            + activity.product.getId()
                            + ApplicationData.userInfo.getMobile()
                            + activity.goodsNumEdit.getText().toString()
                            + "http://www.baidu.com"
                            + ApplicationData.userInfo.getSessionId()
                            + ApplicationData.appUser);
            Intent intent = new Intent(activity, InnerBrowserActivity.class);
            intent.putExtra("url", pUrl);
            intent.putExtra("title", "支付");
            // The product id also travels as a separate "id" extra next to the URL and the title.
            intent.putExtra("id", activity.product.getId());
            activity.startActivity(intent);
            
        }
        else if("-11".equals(activity.productId)){
            final LoginPromptDialog dialog = new LoginPromptDialog(activity);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
