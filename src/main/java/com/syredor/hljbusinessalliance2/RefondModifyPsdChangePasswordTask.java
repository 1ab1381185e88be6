package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

class RefondModifyPsdChangePasswordTask extends BaseAsyncTask {

	final RefondModifyPsdActivity activity;

	RefondModifyPsdChangePasswordTask(RefondModifyPsdActivity activity, Context context,
			View requestingView) {
		super(context, requestingView);
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.isSending = true;
	}

	@Override
	protected Void doInBackground(Void... args) {
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("auth", ApplicationData.appAccount);
		requestParams.put("mobile", activity.authCode);
		requestParams.put("pwd", SignUtil.digest(activity.pwd));
		requestParams.put("areaCode", ApplicationData.shopInfo.getAreaCode());
		requestParams.put("verifyCode", activity.confirmPassword);
		
		// signature over the request parameters
		String key = ApplicationData.appAccount + activity.authCode
				+ SignUtil.digest(activity.pwd) + activity.confirmPassword
				+ ApplicationData.appUser;
		requestParams.put("key", SignUtil.digest(key));
		
		String resetUrl = HttpUtil.buildUrl(requestParams,
				"http://wap.shop.example/shopwap/ChangeUserPwd", activity);
		String resetStr = HttpUtil.fetchText(resetUrl);
		JSONObject resetObj;
		try {
			if (!TextUtils.isEmpty(resetStr)) {
				Log.i("regedit", resetStr);
				activity.isCodeSent = false;
				resetObj = new JSONObject(resetStr);
				String status = resetObj.getString("status");
				
				activity.smsContent=resetObj.getString("message");
				if ("0".equals(status)) {
					activity.isCounting = true;
				}
			} else {
				activity.isCodeSent = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		onPasswordChanged(result);
	}

	protected void onPasswordChanged(Void result) {
		if (activity.isCodeSent) {
			activity.errorView.setVisibility(View.VISIBLE);
		} else {
			if (activity.isCounting) {
				ToastUtil.show("修改成功");
				activity.finish();
			} else {
				ToastUtil.show(activity.smsContent);
				activity.verifyEdit.setText("");
			}
		}
		activity.isSending = false;
	}

}
