/*
 * Registers an account by digesting the password held in activity.verifyCode and posting it with
 * activity.phone. The JSON reply's status and message decide the outcome. An empty reply sets
 * activity.submitting true, which showResult answers with the error view.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

class SetPasswordRegisterTask extends BaseAsyncTask {

	private String message;
	private String status;
	final SetPasswordActivity activity;

	SetPasswordRegisterTask(SetPasswordActivity activity, Context context, View errorView) {
		super(context, errorView);
		this.activity = activity;
	}

	@Override
	protected void onPostExecute(Void result) {
		showResult(result);
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			String encryptedPassword = SignUtil.digest(activity.verifyCode);
			Map<String, String> map = new HashMap<String, String>();
			map.put("phone", activity.phone);
			map.put("password", encryptedPassword);
			map.put("client", "android");
			String s = HttpUtil.readResponse(HttpUtil.postForm(map, "http://wap.shop.example/wap/UserReg",
					activity));
			// A non-empty reply clears submitting before parsing. If parsing then throws,
			// showResult still takes the status branch, with status and message only as far as
			// they were read.
			if (!TextUtils.isEmpty(s)) {
				activity.submitting = false;
				Log.i("submit", s);
				JSONObject jsonobject = new JSONObject(s);
				status = jsonobject.getString("status");
				message = jsonobject.getString("message");
			} else {
				activity.submitting = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPreExecute() {
		ToastUtil.show("正在提交，请稍等");
	}

	protected void showResult(Void result) {
		if (activity.submitting) {
			activity.errorView.setVisibility(View.VISIBLE);
		} else {
			// Status "1" opens LoginActivity and finishes this screen; any other status shows the
			// server message as a toast.
			if ("1".equals(status)) {
				ToastUtil.show("注册成功");
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivity(intent);
				activity.finish();
			} else {
				ToastUtil.show(message);
			}
		}
		// The base class's post-execute handling runs last, after the result has been shown.
		super.onPostExecute(result);
	}
}
