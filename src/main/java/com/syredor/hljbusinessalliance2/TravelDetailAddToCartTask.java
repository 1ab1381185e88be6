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

class TravelDetailAddToCartTask extends BaseAsyncTask {
	final TravelDetailActivity activity;

	TravelDetailAddToCartTask(TravelDetailActivity activity, Context context, View body) {
		super(context, body);
		this.activity = activity;
	}

	@Override
	protected void onPostExecute(Void result) {
		onAddToCartResult(result);
	}

	@Override
	protected void onPreExecute() {
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected Void doInBackground(Void... params) {
		Map<String, String> data = new HashMap<String, String>();
		data.put("auth", ApplicationData.appAccount);
		data.put("userId", ApplicationData.userInfo.getUserId());
		data.put("mobile", ApplicationData.userInfo.getMobile());
		data.put("goodsId", activity.productDetail.getId());
		int quantity = 1;
		if (activity.inCart) {
			activity.action = "update";
			quantity = Integer.parseInt(activity.currentCartItem
					.getGoodsNum()) + 1;
		} else {
			activity.action = "add";
		}

		data.put("goodsNum", String.valueOf(quantity));
		data.put("method", activity.action);
		data.put("sessionId", ApplicationData.userInfo.getSessionId());

		String key = ApplicationData.appAccount + ApplicationData.userInfo.getUserId()
				+ ApplicationData.userInfo.getMobile() + activity.action
				+ ApplicationData.userInfo.getSessionId() + ApplicationData.appUser;
		key = SignUtil.digest(key);

		data.put("key", key);

		String url = "http://wap.alliance.example/cylmwap/ChangeCart";
		String response = HttpUtil.readResponse(HttpUtil.postForm(data, url,
				activity));

		activity.parseStatus(response);
		return null;
	}

	protected void onAddToCartResult(Void body) {
		activity.progressBar.setVisibility(View.GONE);
		if (activity.emptyBody) {
			ToastUtil.show("添加购物车失败，请稍后再试...");
			activity.loaded2 = false;
		} else if ("0".equals(activity.statusCode)) {
			ToastUtil.show("添加购物车成功");
			activity.loadCartInfo();
		} else if ("-11".equals(activity.statusCode)) {
			LoginPromptDialog dialog = new LoginPromptDialog(activity);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
		} else {
			ToastUtil.show("添加购物车失败，请稍后再试...");
			activity.loaded2 = false;
		}
	}
}
