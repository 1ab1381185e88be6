package com.syredor.hljbusinessalliance2.adapter;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.syredor.hljbusinessalliance2.ApplicationData;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ShopOrderRefundTask extends AsyncTask {
	final ShopOrderAdapter parent;
	private final String orderId;

	ShopOrderRefundTask(ShopOrderAdapter orderAdapter2, String orderId) {
		parent = orderAdapter2;
		this.orderId = orderId;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return requestRefund();
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((Void) result);
	}

	protected Void requestRefund(Void... params) {

		Map<String, String> map = new HashMap<String, String>();
		map.put("auth", ApplicationData.appAccount);
		map.put("userId", ApplicationData.userInfo.getUserId());
		map.put("orderId", orderId);
		map.put("key", SignUtil.digest(ApplicationData.appAccount
				+ ApplicationData.userInfo.getUserId()
				+ orderId
				+ ApplicationData.appUser));

		String dataStr = HttpUtil.readResponse(HttpUtil.postForm(map,
				"http://wap.example/mobile/RefundSerivce", parent.context));
		try {
			if (!TextUtils.isEmpty(dataStr)) {
				Log.i("dataStr", dataStr);
				JSONObject obj = new JSONObject(dataStr);

				parent.title = obj.getString("status");
				parent.subtitle = obj.getString("message");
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

	protected void showResult(Void result) {
		if ("0".equals(parent.title)) {
			ToastUtil.show("申请退款成功");
		} else {
			ToastUtil.show(parent.subtitle);
		}
	}
}
