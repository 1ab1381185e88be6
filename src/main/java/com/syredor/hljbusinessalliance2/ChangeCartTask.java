/*
 * Changes the cart quantity of the product shown by one step, up or down, or removes it, then
 * reloads the detail on success. The new count is worked out from activity.cartState before the
 * request, so cartState must already hold the current count. activity.parseStatusResponse stores
 * isEmptyResponse and lastStatus, which showCartResult reads.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.LoginPromptDialog;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

class ChangeCartTask extends BaseAsyncTask {

	final BuySendDetailActivity activity;

	ChangeCartTask(BuySendDetailActivity activity, Context mcontext,
			View loadingView) {
		super(mcontext, loadingView);
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onPostExecute(Void result) {
		showCartResult(result);
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		Map<String,String> paramMap = new HashMap<String, String>();
		paramMap.put("auth", ApplicationData.appAccount);
		paramMap.put("userId", ApplicationData.userInfo.getUserId());
		paramMap.put("mobile", ApplicationData.userInfo.getMobile());
		paramMap.put("goodsId", activity.product.getId());
		// Example: with cartState 3, an add sends 4, action "del" sends 0 and any other action
		// sends 2.
		if(activity.isAddAction){
			activity.cartState++;
		} else if("del".equals(activity.action)){
			activity.cartState=0;
		}else {
			activity.cartState--;
		}
		paramMap.put("goodsNum", String.valueOf(activity.cartState));
		paramMap.put("method", activity.action);
		paramMap.put("sessionId", ApplicationData.userInfo.getSessionId());
		// The signature covers account, user id, mobile, action, session id and appUser, in that
		// order.
		paramMap.put("key",
				SignUtil.digest(ApplicationData.appAccount + ApplicationData.userInfo.getUserId()
						+ ApplicationData.userInfo.getMobile() + activity.action + ApplicationData.userInfo.getSessionId() + ApplicationData.appUser));
		String reultDataPlus = HttpUtil.readResponse(HttpUtil.postForm(paramMap,"http://api.example/cylmwap/ChangeCart",activity));
		activity.parseStatusResponse(reultDataPlus);
		return null;
	}
	
	protected void showCartResult(Void result) {
		if(activity.isEmptyResponse){
			ToastUtil.show("修改购物车失败，请稍后再试...");
		}else {
			// "0" shows a success toast and calls loadDetail. "-11" shows a login prompt that
			// cannot be dismissed. Any other status shows the failure toast.
			if("0".equals(activity.lastStatus)){
				ToastUtil.show("修改购物车成功");
				activity.loadDetail();
			}else if("-11".equals(activity.lastStatus)){
				LoginPromptDialog f = new LoginPromptDialog(activity);
				f.setCanceledOnTouchOutside(false);
				f.setCancelable(false);
				f.show();
			}else{
				ToastUtil.show("修改购物车失败，请稍后再试...");
			}
		}
	}
}
