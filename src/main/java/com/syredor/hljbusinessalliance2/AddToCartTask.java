/*
 * Adds the shown product to the user's cart, or raises its count by one when it is already there,
 * then reports the outcome. onPreExecute shows the loading bar. runInBackground posts a signed
 * form and hands the reply to activity.parseCartResult. showAddToCartResult then reads noCartData
 * and cartStatus from the activity to pick a toast, a product reload or a login prompt, since the
 * task returns no result itself.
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

class AddToCartTask extends BaseAsyncTask {
	final CouponDetailsActivity activity;
	AddToCartTask(CouponDetailsActivity activity, Context context, View barView) {
		super(context, barView);
		this.activity = activity;
	}
	@Override
	protected void onPostExecute(Void result) {
		showAddToCartResult(result);
	}
	@Override
	protected void onPreExecute() {
		activity.loadingBar.setVisibility(View.VISIBLE);
	}
	@Override
	protected Void runInBackground(Void... params) {
		Map<String, String> urlParams = new HashMap<String, String>();
		urlParams.put("auth", ApplicationData.appAccount);
		urlParams.put("userId", ApplicationData.userInfo.getUserId());
		urlParams.put("mobile", ApplicationData.userInfo.getMobile());
		urlParams.put("goodsId", activity.product.getId());
		int num = 1;
		// goods already in the cart: raise its count by one
		if (activity.inCart) {
			activity.cartAction = "update";
			// The new total is the spec's stored count plus one, e.g. "2" becomes 3; a non-numeric
			// count makes parseInt throw NumberFormatException.
			num = Integer.parseInt(activity.selectedSpec.getGoodsNum()) + 1;
		} else {
			activity.cartAction = "add";
		}
		if(activity.type == 5){
			urlParams.put("isHour", "1");
		}
		urlParams.put("goodsNum", String.valueOf(num));
		urlParams.put("method", activity.cartAction);
		urlParams.put("sessionId", ApplicationData.userInfo.getSessionId());
		StringBuilder sb = new StringBuilder();
		// The key covers account, user id, mobile, cartAction, session id and appUser in this
		// order, so cartAction must already be set above; goodsId and goodsNum are not part of it.
		sb.append(ApplicationData.appAccount)
				.append(ApplicationData.userInfo.getUserId())
				.append(ApplicationData.userInfo.getMobile()).append(activity.cartAction)
				.append(ApplicationData.userInfo.getSessionId())
				.append(ApplicationData.appUser);
		urlParams.put("key",SignUtil.digest(sb.toString()));
		String json = HttpUtil.readResponse(HttpUtil.postForm(
				urlParams,
				"http://wap.alliance.example/cylmwap/ChangeCart", activity));
		activity.parseCartResult(json);
		return null;
	}
	protected void showAddToCartResult(Void result) {
		activity.loadingBar.setVisibility(View.GONE);
		// noCartData is tested before cartStatus, and on "-11" the login prompt cannot be
		// dismissed by back or by touching outside it.
		if (activity.noCartData) {
			ToastUtil.show("添加购物车失败，请稍后再试...");
			activity.loadingCart = false;
		}else if ("0".equals(activity.cartStatus)) {
			ToastUtil.show("添加购物车成功");
			activity.loadProduct();
		}else if("-11".equals(activity.cartStatus)){
			LoginPromptDialog dialog = new LoginPromptDialog(activity);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
		} else {
			ToastUtil.show("添加购物车失败，请稍后再试...");
			activity.loadingCart = false;
		}
	}
}
