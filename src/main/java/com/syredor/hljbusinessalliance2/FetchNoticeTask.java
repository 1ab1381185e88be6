/*
 * Requests the system notice list with id "0" and a digest of appAccount, "0" and appUser. The
 * response is only printed to standard output. Nothing is parsed into the activity, and
 * onNoticeResult does nothing.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取通知的异步请求任务,用于获取系统的通知
 */
class FetchNoticeTask extends BaseAsyncTask {
	final ceshijiekou activity;

	FetchNoticeTask(ceshijiekou activity, Context context, View errorView) {
		super(context, errorView);
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Void runInBackground(Void... params) {
		// 访问通知接口
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("auth", ApplicationData.appAccount);
		paramsMap.put("id", "0");
		String signatureString = SignUtil.digest(ApplicationData.appAccount
				+ "0" + ApplicationData.appUser);
		paramsMap.put("key", signatureString);
		// The response is read in the background step; no activity field is set from it.
		String result = HttpUtil.readResponse(HttpUtil.postForm(paramsMap,
				"http://api.example/wap/GetNoticeService",
				activity));

		System.out.println("++++++++++++++++++++");
		System.out.println("" + result);
		System.out.println("++++++++++++++++++++");

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		onNoticeResult(result);
	}

	/**
	 * The hook receives the Void result, which is always null.
	 */
	protected void onNoticeResult(Void result) {
	}

}
