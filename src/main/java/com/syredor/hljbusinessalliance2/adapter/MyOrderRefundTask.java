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

class MyOrderRefundTask extends AsyncTask<Void, Void, Void> {
	final MyOrderAdapter activity;
	private final String orderId;

	MyOrderRefundTask(MyOrderAdapter activity, String orderId) {
		this.activity = activity;
		this.orderId = orderId;
	}

	@Override
	protected void onPreExecute() {
		ToastUtil.show("正在提交申请,请稍等...");
	}

	@Override
	protected Void doInBackground(Void... params) {
		return requestRefund(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showRefundResult(result);
	}

	protected Void requestRefund(Void... params) {
		Map<String, String> pairs = new HashMap<String, String>();
		pairs.put("auth", ApplicationData.appAccount);
		pairs.put("userId", ApplicationData.userInfo.getUserId());
		pairs.put("orderId", orderId);
		pairs.put("sessionId", ApplicationData.userInfo.getSessionId());
		pairs.put("key",
				SignUtil.digest(ApplicationData.appAccount + ApplicationData.userInfo.getUserId()
						+ orderId + ApplicationData.userInfo.getSessionId() + ApplicationData.appUser));
		String result = HttpUtil.postForm(pairs,
				"http://wap.service.example/cylmwap/RefundSerivceNEW", activity.activity);
		result = HttpUtil.readResponse(result);
		try {
			if (!TextUtils.isEmpty(result)) {
				Log.i("dataStr", result);
				JSONObject jasonObject = new JSONObject(result);
				activity.refundStatus = jasonObject.getString("status");
				activity.refundMessage = jasonObject.getString("message");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void showRefundResult(Void result) {
		if("0".equals(activity.refundStatus)) {
			activity.activity.showConfirmDialog();
			activity.refundButton.setBackgroundResource(R.drawable.shape_checkpicdetails1);
			activity.refundButton.setOnClickListener(new RefundDisabledListener(this));
		}else if("未登录".equals(activity.refundMessage)){
			ToastUtil.show("登录验证已过期，请重新登录");
			Intent intent = new Intent();
			intent.setClass(activity.activity, RefundLoginActivity.class);
			activity.activity.startActivity(intent);
		}else{
			ToastUtil.show(activity.refundMessage);
		}
	}
}
