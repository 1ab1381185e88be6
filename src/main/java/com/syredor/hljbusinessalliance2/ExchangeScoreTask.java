package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.os.AsyncTask;

import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 查询用户积分(同QueryScoreTask)，以广播com.gs.message.receive交给兑换页面：积分和每份的积分抵扣
 */
class ExchangeScoreTask extends AsyncTask<Void, Void, String> {
	final ExchangeSubmitOrderActivity activity;

	ExchangeScoreTask(ExchangeSubmitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("auth", ApplicationData.appAccount);
		paramsMap.put("mobile", ApplicationData.userInfo.getMobile());
		paramsMap.put("sessionId", ApplicationData.userInfo.getSessionId());
		paramsMap.put("key", SignUtil.digest(ApplicationData.appAccount + ApplicationData.userInfo.getMobile()
				+ ApplicationData.userInfo.getSessionId() + ApplicationData.appUser));
		return HttpUtil.readResponse(HttpUtil.postForm(paramsMap, "http://api.example/wap/QueryUserScoreNEW", activity));
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			JSONObject obj = new JSONObject(result);
			if ("0".equals(obj.getString("status"))) {
				activity.sendBroadcast(new Intent("com.gs.message.receive").setPackage(activity.getPackageName())
						.putExtra("jifen", obj.getString("message"))
						.putExtra("convertQuannum", String.valueOf(ExchangeSubmitOrderActivity.couponQuantity)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
