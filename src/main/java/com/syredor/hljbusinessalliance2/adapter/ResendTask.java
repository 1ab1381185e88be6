/*
 * Sends one request to resend an order's code and reports the result. A toast appears before the
 * request, and performRequest builds a signed URL from the session, fetches it in the background
 * and stores status and message into the owning OrderAdapter. handleResult reads them on the UI
 * thread. Status "1000" means success, "-11" opens a login prompt dialog, and any other status
 * shows the server's message.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.syredor.hljbusinessalliance2.ApplicationData;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.LoginPromptDialog;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ResendTask extends AsyncTask<Void, Void, Void> {
    final OrderAdapter owner;
    private final String orderId;

    ResendTask(OrderAdapter owner, String orderId) {
        this.owner = owner;
        this.orderId = orderId;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return performRequest(params);
    }

    @Override
    protected void onPostExecute(final Void unused) {
        handleResult(unused);
    }

    protected Void performRequest(Void... args) {

        Map<String, String> map = new HashMap<String, String>();

        map.put("auth", ApplicationData.appAccount);
        map.put("orderId", orderId);
        map.put("sessionId", ApplicationData.userInfo.getSessionId());
        // This request is signed with the session id rather than the user id: the key is a digest
        // of appAccount, orderId, sessionId and appUser concatenated in that order.
        map.put(
                "key",
                SignUtil.digest(ApplicationData.appAccount + orderId + ApplicationData.userInfo.getSessionId() + ApplicationData.appUser));
        String url = HttpUtil.buildUrl(map, "http://wap.service.example/app/ReSendCodeServiceNEW", owner.context);

        String dataStr = HttpUtil.fetchText(url);

        try {
            // With an empty response or a JSONException, handleResult reads the status and message
            // left from an earlier call.
            if (!TextUtils.isEmpty(dataStr)) {
                JSONObject jsonObject = new JSONObject(dataStr);
                owner.resendStatus = jsonObject.getString("status");
                owner.resendMessage = jsonObject.getString("message");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPreExecute() {
        ToastUtil.show("正在提交申请,请稍等...");
    }

    protected void handleResult(final Void unused) {
        if ("1000".equals(owner.resendStatus)) {// 申请成功
            ToastUtil.show("申请补发码成功");
        } else if ("-11".equals(owner.resendStatus)) {
            // The dialog cannot be dismissed by touching outside it.
            LoginPromptDialog loginPromptDialog = new LoginPromptDialog(owner.context);
            loginPromptDialog.setCanceledOnTouchOutside(false);
            loginPromptDialog.show();
        } else {
            ToastUtil.show(owner.resendMessage);
        }
    }
}
