/*
 * Exchanges points for an electronic voucher. onPreExecute sets activity.smsReceived, which blocks
 * ExchangeConfirmListener while the request runs. The background step posts a signed request and
 * hands the response to activity.parseStatus. onExchangeResult then reads hasError, status and
 * message to refresh the points, ask for login again, or show the server's message.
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

/**
 * 兑换积分的异步请求任务,用于请求兑换结果的数据
 */
class ExchangeTask extends BaseAsyncTask {
	final UserCreditsActivity activity;

	ExchangeTask(UserCreditsActivity activity, Context context, View error) {
		super(context, error);
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.errorView.setVisibility(View.GONE);
		ToastUtil.show("");
		// smsReceived is cleared again only in onExchangeResult's non-error branch, so after an
		// error further confirm clicks are ignored.
		activity.smsReceived = true;
	}

	@Override
	protected Void runInBackground(Void... params) {
		activity.exchangeCode = activity.exchangeNumEdit.getText().toString();
		// The count was already checked by ExchangeConfirmListener, so the field is expected to
		// hold digits here.
		Integer integer = Integer.valueOf(activity.exchangeCode);

		// 访问积分兑换电子券的接口
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("auth", ApplicationData.appAccount);
        paramsMap.put("userId", ApplicationData.userInfo.getUserId());
        paramsMap.put("mobile", ApplicationData.userInfo.getMobile());
        // The score sent is the voucher count times 84; for example, 3 vouchers send "252".
        paramsMap.put("score", integer * 84 + "");
        paramsMap.put("verifyCode", activity.verifyCodeEdit
                .getText().toString().trim());
        paramsMap.put("sessionId", ApplicationData.userInfo.getSessionId());
        // The digest repeats the sent values in field order: account, userId, mobile, score,
        // verify code, sessionId, then appUser.
        String signatureString = SignUtil.digest(
                ApplicationData.appAccount + ApplicationData.userInfo.getUserId()
                        + ApplicationData.userInfo.getMobile() + integer * 84
                        + activity.verifyCodeEdit.getText().toString().trim() + ApplicationData.userInfo.getSessionId()
                        + ApplicationData.appUser);
        paramsMap.put("key", signatureString);
        System.out.println("userId:"+ApplicationData.userInfo.getUserId()+"userPhone:"+ApplicationData.userInfo.getMobile()+"exchangeNumStr:"+activity.exchangeCode);
        String result = HttpUtil.readResponse(HttpUtil.postForm(paramsMap, "http://api.example/wap/ExchangeUserScoreNEW", activity));

		// 解析返回的Json
		activity.parseStatus(result);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		onExchangeResult(result);
	}

	protected void onExchangeResult(Void result) {
		if (activity.hasError)
			activity.errorView.setVisibility(View.VISIBLE);
		else {
			activity.smsReceived = false;
			// 兑换成功后刷新积分,提示"兑换积分成功!"
			if ("0".equals(activity.status)) {
				ToastUtil.show("积分兑换成功！");
				activity.refreshCredits();
			}
			// 如果status=-11，要重新登录
			else if ("-11".equals(activity.status)) {
				if (UserCreditsActivity.isVisible) {
					LoginPromptDialog dialog = new LoginPromptDialog(
							activity);
					dialog.setCanceledOnTouchOutside(false);
					dialog.setCancelable(false);
					dialog.show();
				}
			} else {
				// Any other status clears the verify code field so a new code must be entered,
				// then shows the server's message.
				activity.verifyCodeEdit.setText("");
				ToastUtil.show(activity.message);
			}
		}
	}
}
