/*
 * Checks on a background thread whether the signed-in user may join the activity shown by the
 * detail screen, then routes the user by the result. verifyActive builds a signed form from the
 * shared user data plus activity.activeId, posts it, and hands the raw reply to
 * activity.parseDeleteResponse, which sets deleteEmpty and deleteStatus. onVerifyResult reads
 * those fields on the UI thread, so the parse must finish first.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.LoginPromptDialog;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

class ActiveVerifyTask extends AsyncTask<Void, Void, Void> {

	final BuySendDetailActivity activity;

	ActiveVerifyTask(BuySendDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return verifyActive(params);
	}

	@Override
	protected void onPreExecute() {
		activity.loadingBar.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.GONE);
	}

	@Override
	protected void onPostExecute(Void result) {
		onVerifyResult(result);
	}
	
	protected Void verifyActive(Void... params) {
		Map<String,String> paramMapDelete = new HashMap<String, String>();
		paramMapDelete.put("auth", ApplicationData.appAccount);
		paramMapDelete.put("userId", ApplicationData.userInfo.getUserId());
		paramMapDelete.put("mobile", ApplicationData.userInfo.getMobile());
		paramMapDelete.put("activeId", activity.activeId);
		paramMapDelete.put("sessionId", ApplicationData.userInfo.getSessionId());
		// The key is a digest of account, user id, mobile, activity id, session id and appUser in
		// that order; changing the order or the set of values changes the signature.
		paramMapDelete.put("key",
				SignUtil.digest(ApplicationData.appAccount + ApplicationData.userInfo.getUserId()
						+ ApplicationData.userInfo.getMobile() + activity.activeId + ApplicationData.userInfo.getSessionId() + ApplicationData.appUser));
		String result = HttpUtil.readResponse(HttpUtil.postForm(paramMapDelete,"http://api.example/cylmwap/UserActiveVerify",activity));
		System.out.println("校验用户"+result);
		activity.parseDeleteResponse(result);
		return null;
	}

	protected void onVerifyResult(Void result) {
		activity.loadingBar.setVisibility(View.GONE);
		if(activity.deleteEmpty){
			activity.errorView.setVisibility(View.VISIBLE);
		} else {
			activity.errorView.setVisibility(View.GONE);
			// Status "0" opens the address screen with the product id, chosen quantity and flag 1.
			// "-11" shows a login prompt that cannot be dismissed. Any other status shows a
			// not-eligible toast and clears ordering so the buy button works again.
			if ("0".equals(activity.deleteStatus)) {
				Intent intent = new Intent(activity, SendAddressActivity.class);
				intent.putExtra("goodId", activity.product.getId());
				intent.putExtra("num", activity.quantity);
				intent.putExtra("flag", 1);
				activity.startActivity(intent);
			} else if ("-11".equals(activity.deleteStatus)) {
				LoginPromptDialog f = new LoginPromptDialog(activity);
				f.setCanceledOnTouchOutside(false);
				f.setCancelable(false);
				f.show();
			} else {
				ToastUtil.show("您不具备参与该活动的资格，谢谢");
				activity.ordering = false;
			}
		}
	}
}
