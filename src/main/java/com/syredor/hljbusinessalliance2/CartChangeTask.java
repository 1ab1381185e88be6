/*
 * Adds the viewed goods to the user's cart, or raises its quantity by one if it is already there,
 * through a signed ChangeCart request. runInBackground picks the action and count from inCart and
 * cartGoods2, stores the action on the activity, and passes the reply to parseCartResponse.
 * onCartChangeResult then reads responseEmpty and cartStatus from the activity. Status 0 reloads
 * the goods detail, -11 shows a login dialog that cannot be dismissed, and any other outcome shows
 * a failure toast. ApplicationData.userInfo must be non-null when the task runs.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.LoginPromptDialog;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

import java.util.HashMap;
import java.util.Map;

class CartChangeTask extends BaseAsyncTask {
    final CodeGoodActivity activity;

    CartChangeTask(CodeGoodActivity pActivity, Context context, View layout) {
        super(context, layout);
        activity = pActivity;
    }

    @Override
    protected void onPreExecute() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPostExecute(Void result) {
        onCartChangeResult(result);
    }

    @Override
    protected Void runInBackground(Void... params) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("auth", ApplicationData.appAccount);
        paramMap.put("userId", ApplicationData.userInfo.getUserId());
        paramMap.put("mobile", ApplicationData.userInfo.getMobile());
        paramMap.put("goodsId", activity.goodsDetail.getId());
        // If the goods are already in the cart, the new count is the stored count plus one, e.g.
        // goodsNum "2" gives 3 with method update; otherwise the count is 1 with method add. A
        // non-numeric goodsNum makes parseInt throw NumberFormatException.
        int num = 1;
        if (activity.inCart) {
            activity.action = "update";
            num = Integer.parseInt(activity.cartGoods2.getGoodsNum());
            num += 1;
        } else {
            activity.action = "add";
        }
        paramMap.put("goodsNum", num + "");
        paramMap.put("method", activity.action);
        paramMap.put("sessionId", ApplicationData.userInfo.getSessionId());
        // The goods count is not part of the signed string, but the action is, placed between
        // mobile and sessionId.
        paramMap.put(
                "key",
                SignUtil.digest(ApplicationData.appAccount
                        + ApplicationData.userInfo.getUserId()
                        + ApplicationData.userInfo.getMobile() + activity.action
                        + ApplicationData.userInfo.getSessionId() + ApplicationData.appUser));
        String responseText = HttpUtil.readResponse(HttpUtil.postForm(paramMap,
                "http://wap.shop.example/cylmwap/ChangeCart", activity));
        activity.parseCartResponse(responseText);
        return null;
    }

    protected void onCartChangeResult(Void result) {
        activity.progressBar.setVisibility(View.GONE);
        // The empty-reply branch and the unknown-status branch both clear pendingRefresh; the 0
        // and -11 branches leave it as it is.
        if (activity.responseEmpty) {
            ToastUtil.show("添加购物车失败，请稍后再试...");
            activity.pendingRefresh = false;
        }else {
            if ("0".equals(activity.cartStatus)) {
                ToastUtil.show("添加购物车成功");
                activity.requestGoodsDetail();
            } else if ("-11".equals(activity.cartStatus)) {
                final LoginPromptDialog dialog = new LoginPromptDialog(activity);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
            }else {
            	ToastUtil.show("添加购物车失败，请稍后再试...");
                activity.pendingRefresh = false;
			}
        }
    }

}
