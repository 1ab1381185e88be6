package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.syredor.hljbusinessalliance2.bean.UserInfo;
import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录操作
 */
class RefundLoginTask extends BaseAsyncTask {
	final RefundLoginActivity activity;

	RefundLoginTask(RefundLoginActivity refundloginActivity, Context context, View view) {
		super(context, view);
		this.activity = refundloginActivity;
	}

	@Override
	protected void onPreExecute() {
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onPostExecute(Void result) {
		showLoginResult(result);
	}

	@Override
	protected Void doInBackground(Void... params) {
		Map<String, String> tempMap = new HashMap<String, String>();
		tempMap.put("auth", ApplicationData.appAccount);
		tempMap.put("mobile", activity.usernameText);
		tempMap.put("pwd", SignUtil.digest(activity.passwordText));
		tempMap.put("IMEI", activity.deviceId);
		// 参数拼接后摘要作为签名
		StringBuilder builder1 = new StringBuilder();
		builder1.append(ApplicationData.appAccount);
		builder1.append(activity.usernameText);
		builder1.append(SignUtil.digest(activity.passwordText));
		builder1.append(ApplicationData.appUser);
		tempMap.put("key", SignUtil.digest(builder1.toString()));
		String loginUrl = "http://wap.bizportal.example/cylmwap/UserLogin";
		String dataStr = HttpUtil.readResponse(HttpUtil.postForm(tempMap, loginUrl, activity));
		try {
			if (!TextUtils.isEmpty(dataStr)) {
				JSONObject object = new JSONObject(dataStr);
				activity.account = object.getString("status");
				activity.token = object.getString("message");

				if ("0".equals(activity.account)) {
					JSONObject dataObj = object.getJSONObject("data");
					String email = dataObj.getString("email");
					String regTime = dataObj.getString("regTime");
					String nickName = dataObj.getString("nickName");
					String userId = dataObj.getString("userId");
					String userPhoto = "http://" + dataObj.getString("userPhoto");
					String mobile = dataObj.getString("mobile");
					String sessionId = dataObj.getString("sessionId");
					activity.userInfo = new UserInfo(userId, mobile, email, regTime, nickName, userPhoto, sessionId);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.account = null;
		}
		return null;
	}

	protected void showLoginResult(Void result) {
		super.onPostExecute(result);
		activity.progressBar.setVisibility(View.GONE);
		if ("0".equals(activity.account)) {
			ToastUtil.show("登录成功");
			ApplicationData.userInfo = activity.userInfo;
			SharedPreferences.Editor editor = activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
			editor.putString("userinfo", activity.userInfo.toString());
			editor.commit();

			activity.finish();
		} else {
			ToastUtil.show(activity.token);
		}
	}
}
