/*
 * Runs the delete request for a shipping address in the background and shows the outcome on
 * AddAddressActivity's views. onPreExecute swaps the data layout for the loading bar.
 * doInBackground posts a signed form and hands the raw reply to the activity's parseResponse.
 * showResult then reads the isEmptyResponse and status fields that parsing left on the activity,
 * because the task keeps no state of its own.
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

class DeleteAddressTask extends BaseAsyncTask {
	final AddAddressActivity activity;
	DeleteAddressTask(AddAddressActivity activity,Context arg0, View arg1) {
		super(arg0, arg1);
		this.activity=activity;
	}

	@Override
	protected void onPostExecute(Void result) {
		showResult(result);
	}

	@Override
	protected void onPreExecute() {
		activity.loadingBar.setVisibility(View.VISIBLE);
		activity.dataLayout.setVisibility(View.GONE);
	}


	/**
	 * The outcome is chosen from fields set during doInBackground. An empty reply reveals the
	 * error layout. Status "0" shows a success toast and closes the screen. Status "-11" opens a
	 * login prompt that neither back nor an outside tap can dismiss. Any other status shows a
	 * failure toast and leaves the form open.
	 */
	protected void showResult(Void arg0) {
		if (activity.isEmptyResponse) {// 如果服务器返回信息为空
			activity.errorLayout.setVisibility(View.VISIBLE);
		} else {
			activity.loadingBar.setVisibility(View.GONE);
			activity.dataLayout.setVisibility(View.VISIBLE);
			if ("0".equals(activity.status)) {
				ToastUtil.show("删除收货地址成功");
				activity.finish();
			} else if("-11".equals(activity.status)){
				LoginPromptDialog dialog=new LoginPromptDialog(activity);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(false);
				dialog.show();
			}else{
				ToastUtil.show("删除收货地址失败");
			}
		}
	}
	@Override
	protected Void doInBackground(Void... params) {
		Map<String, String> loginParams = new HashMap<String, String>();
		loginParams.put("auth", ApplicationData.appAccount);// 加密串
		loginParams.put("userId", ApplicationData.userInfo.getUserId());// 用户名
		// Only the address id, the action and the flag carry data for this call; the contact
		// fields are sent empty.
		loginParams.put("userName", "");// 联系人
		loginParams.put("id", activity.address.getId());// 收货地址id
		loginParams.put("mobile", "");// 联系电话
		loginParams.put("area", "");// 联系地址
		loginParams.put("address", "");
		loginParams.put("method", activity.action);// 动作
		loginParams.put("flag",String.valueOf(activity.isActive));
		loginParams.put("sessionId", ApplicationData.userInfo.getSessionId());// sessionID
		// 生成加密串，规则为auth+userId+method+sessionId+appUser
		loginParams.put("key", SignUtil.digest(ApplicationData.appAccount
				+ ApplicationData.userInfo.getUserId() + activity.action
				+ ApplicationData.userInfo.getSessionId()
				+ ApplicationData.appUser));
		String result = HttpUtil.readResponse(HttpUtil.postForm(loginParams,
				"http://shop.example/wap/ChangeAddress", activity));
		System.out.println("得到的数据：======" + result);

		// Parsing runs here on the worker thread, so the activity's status fields are already set
		// when onPostExecute calls showResult.
		activity.parseResponse(result);
		return null;
	}
}
