/*
 * Sends one refund request for an order and reports the outcome with toasts. onPreExecute shows a
 * waiting toast, and performRequest builds a signed URL from the login data, fetches it on a
 * background thread and parses status and message into the owning OrderAdapter. handleResult then
 * runs on the UI thread and reads those fields. Status "0" disables the clicked button, a "未登录"
 * message opens the login screen, and any other result shows the server's message.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.syredor.hljbusinessalliance2.ApplicationData;
import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.RefundLoginActivity;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class RefundTask extends AsyncTask<Void, Void, Void> {
    final OrderAdapter owner;
    private final String orderId;

    RefundTask(OrderAdapter owner, String orderId) {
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
        map.put("userId", ApplicationData.userInfo.getUserId());
        map.put("orderId", orderId);
        // The key is a digest of appAccount, userId, orderId and appUser joined without separators
        // in that order, so changing any value or their order changes the key.
        map.put(
                "key",
                SignUtil.digest(ApplicationData.appAccount + ApplicationData.userInfo.getUserId() + orderId + ApplicationData.appUser));
        String url = HttpUtil.buildUrl(map, "http://wap.service.example/app/RefundSerivce", this.owner.context);

        String dataStr = HttpUtil.fetchText(url);

        try {
            // An empty response leaves the owner's fields unchanged, and a missing status or
            // message key throws JSONException, which is only printed.
            if (!TextUtils.isEmpty(dataStr)) {
                Log.i("dataStr", dataStr);
                JSONObject jsonObject = new JSONObject(dataStr);
                owner.refundStatus = jsonObject.getString("status");
                owner.refundMessage = jsonObject.getString("message");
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
        // Status "0" is success: the button held in refundButton gets the inactive background and
        // a listener that only shows a toast, so it cannot start another refund.
        if ("0".equals(owner.refundStatus)) {
            ToastUtil.show("申请退款成功");
            owner.refundButton
                    .setBackgroundResource(R.drawable.shape_checkpicdetails1);
            owner.refundButton.setOnClickListener(new NoRefundTaskClickListener(this));
        } else {
            if ("未登录".equals(owner.refundMessage)) {// 未登录，跳转到登陆界面
                ToastUtil.show("登录验证已过期，请重新登录");
                Intent intent = new Intent();
                intent.setClass(owner.context, RefundLoginActivity.class);
                owner.context.startActivity(intent);
            } else {
                // Any other failure shows the server's message text as received.
                ToastUtil.show(owner.refundMessage);
            }
        }
    }
}
