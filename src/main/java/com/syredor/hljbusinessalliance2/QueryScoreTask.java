/*
 * Queries the user's points and sets up the exchange form from them. The background step posts a
 * signed request and hands the response to activity.parseResultJson, which sets hasError,
 * resultStatus and resultMessage. onScoreResult saves the points to ApplicationData.points and the
 * "jifen" preferences. It derives retryCount, fills in the largest exchange count and finally
 * calls activity.setListeners. On hasError it only shows the error view, so setListeners is not
 * called.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.LoginPromptDialog;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询积分的异步请求任务,可以得到用户的积分
 */
class QueryScoreTask extends BaseAsyncTask {
	final UserCreditsActivity activity;

    QueryScoreTask(UserCreditsActivity activity, Context context, View errorView) {
		super(context, errorView);
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.GONE);
	}

	@Override
	protected Void runInBackground(Void... params) {
        // 访问积分查询的接口
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("auth", ApplicationData.appAccount);
        paramsMap.put("mobile", ApplicationData.userInfo.getMobile());
        paramsMap.put("sessionId", ApplicationData.userInfo.getSessionId());
        // The digest joins appAccount, mobile, sessionId and appUser in this order.
        String signatureString = SignUtil.digest(
                ApplicationData.appAccount + ApplicationData.userInfo.getMobile()
                        + ApplicationData.userInfo.getSessionId() + ApplicationData.appUser);
        paramsMap.put("key", signatureString);
        String result = HttpUtil.readResponse(HttpUtil.postForm(paramsMap,
                "http://api.example/wap/QueryUserScoreNEW", activity));

        // 解析积分查询返回的Json
        activity.parseResultJson(result);

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		onScoreResult(result);
	}

	protected void onScoreResult(Void result) {
		if (activity.hasError) {
			activity.errorView.setVisibility(View.VISIBLE);
		} else {
			activity.progressBar.setVisibility(View.GONE);
			// 得到返回的积分
			String string = "";
			// With status "0", resultMessage holds the points value, not a message.
			if ("0".equals(activity.resultStatus)) {
				string = activity.resultMessage;
			} else if ("-11".equals(activity.resultStatus)) {
				if (UserCreditsActivity.isVisible) {
					LoginPromptDialog loginPromptDialog = new LoginPromptDialog(
							activity);
					loginPromptDialog.setCanceledOnTouchOutside(false);
					loginPromptDialog.setCancelable(false);
					loginPromptDialog.show();
				}
			} else {
				ToastUtil.show(activity.resultMessage);
			}
			ApplicationData.points = string;
			activity.valueText.setText("" + ApplicationData.points);
			// 把积分存储到sp中
			SharedPreferences.Editor editor = activity.getSharedPreferences(
					"jifen", activity.MODE_PRIVATE).edit();
			// commit writes the preference synchronously before the method continues.
			editor.putString("jifen", string);
			editor.commit();
			// 积分存储完毕
			if (ApplicationData.points != null) {
				// A value that is not a number, including "", falls back to retryCount 0.
				try {
					activity.retryCount = Integer.valueOf(ApplicationData.points);
				} catch (NumberFormatException e) {
					e.printStackTrace();
					activity.retryCount = 0;
				}
				if (activity.retryCount >= 84) {
					// For example, 250 points gives 250 / 84 = 2, so "2" is filled in. Below 84
					// the field is cleared.
					activity.exchangeNumEdit.setText(activity.retryCount / 84 + "");
				} else {
					activity.exchangeNumEdit.setText("");
				}
			}
			// setListeners is called after retryCount is set, so the text watcher and confirm
			// button check against the current balance.
			activity.setListeners();

		}
	}
}
