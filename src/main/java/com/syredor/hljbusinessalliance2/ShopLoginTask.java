/*
 * Performs the shop account login in the background and stores the result. doInBackground digests
 * the password, signs the request, posts it and passes the reply to handleLoginResponse, which
 * leaves resultStatus, message and userInfo on the activity for showResult. On success the shop
 * user info is kept in ApplicationData.locationInfo, which ShopOrderLoadTask later reads for the
 * shop id, and is also saved to preferences.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

class ShopLoginTask extends BaseAsyncTask {
	final ShopLoginActivity activity;
	ShopLoginTask(ShopLoginActivity shopLoginActivity,
			Context context, View layout) {
		super(context, layout);
		activity=shopLoginActivity;
	}
	@Override
	protected void onPostExecute(Void result) {
		showResult(result);
	}

	@Override
	protected void onPreExecute() {
		activity.loadingBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected Void doInBackground(Void... params) {

		// 登陆密码加密
		String enc_pwd = SignUtil.digest(activity.savedPassword);
		// 签名验证
		String allStr = ApplicationData.appAccount + activity.savedUsername
				+ enc_pwd + ApplicationData.userPhone + activity.imei
				+ ApplicationData.appUser;
		// The signature covers the sent values in send order, with userPhone in the softVersion
		// slot, plus ApplicationData.appUser, which is never sent itself.
		String keySign = SignUtil.digest(allStr);
		Map<String, String> reqData = new HashMap<String, String>();
		reqData.put("auth", ApplicationData.appAccount);
		reqData.put("shopCode", activity.savedUsername);
		reqData.put("pwd", enc_pwd);
		reqData.put("softVersion", ApplicationData.userPhone);
		reqData.put("deviceID", activity.imei);
		reqData.put("key", keySign);
		// 设置数据接口地址
		String url = "http://wap.shop-service.example/cylmwap/ShopUserLogin";
		String resStr = HttpUtil.postForm(reqData, url, activity);
		resStr = HttpUtil.readResponse(resStr);
		System.out.println("返回数据");
		System.out.println(resStr);
		System.out.println("+++++++");
		activity.handleLoginResponse(resStr);

		return null;
	}

	protected void showResult(Void result) {
		super.onPostExecute(result);
		
		activity.loadingBar.setVisibility(View.GONE);
		// Only status "0" counts as success; any other value, including null, takes the error
		// branch.
		if ("0".equals(activity.resultStatus)) {// 登录成功
			ToastUtil.show("登录成功");
			ApplicationData.locationInfo = activity.userInfo;
			SharedPreferences sharedPreferences = activity
					.getSharedPreferences("shoplogin", activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("shopuserinfo", activity.userInfo.toString());
			Log.i("userInfo", activity.userInfo.toString());
			// commit writes synchronously, so the info is stored before the screen finishes.
			editor.commit();
			activity.finish();
		} else {
			// An empty server message falls back to the generic wrong account or password text.
			if ("".equals(activity.message)) {// 密码错误
				ToastUtil.show("账号或密码错误，请重新输入");
			} else {
				ToastUtil.show(activity.message);
			}
		}
	}
}
