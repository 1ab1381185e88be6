package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.syredor.hljbusinessalliance2.bean.CartItem;
import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.util.HashMap;
import java.util.Map;

class CouponDetailsCartLoadTask extends BaseAsyncTask {
	final CouponDetailsActivity activity;
	CouponDetailsCartLoadTask(CouponDetailsActivity activity, Context context, View barView) {
		super(context, barView);
		this.activity = activity;
	}
	@Override
	protected void onPostExecute(Void result) {
		updateCartTotal(result);
	}
	@Override
	protected void onPreExecute() {
		activity.loadingBar.setVisibility(View.VISIBLE);
		activity.specs.clear();
		activity.pageIndex = 0;
	}
	@Override
	protected Void runInBackground(Void... params) {
		Map<String, String> urlParams = new HashMap<String, String>();
		urlParams.put("auth", ApplicationData.appAccount);
		urlParams.put("userId", ApplicationData.userInfo.getUserId());
		urlParams.put("mobile", ApplicationData.userInfo.getMobile());
		if (activity.type == 5) {
			urlParams.put("isHour", "1");
		}
		urlParams.put("sessionId", ApplicationData.userInfo.getSessionId());
		StringBuilder sb = new StringBuilder();
		sb.append(ApplicationData.appAccount)
				.append(ApplicationData.userInfo.getUserId())
				.append(ApplicationData.userInfo.getMobile())
				.append(ApplicationData.userInfo.getSessionId())
				.append(ApplicationData.appUser);
		urlParams.put("key", SignUtil.digest(sb.toString()));
		String json = HttpUtil
				.readResponse(HttpUtil
						.postForm(urlParams,
								"http://wap.alliance.example/cylmwap/GetUserCartList",
								activity));
		activity.parseSpecs(json);
		System.out.print("购物车数据" + json);
		return null;
	}
	protected void updateCartTotal(Void result) {
		activity.loadingBar.setVisibility(View.GONE);
		if (!activity.noSpecData) {
			// sum up the goods counts of all cart entries
			for (CartItem cartItem : activity.specs) {
				int num = Integer.parseInt(cartItem.getGoodsNum());
				activity.pageIndex+=num;
			}
			activity.totalCountView.setText(activity.pageIndex+"");
		}else{
			activity.errorLayout.setVisibility(View.VISIBLE);
		}
		activity.loadingCart = false;
	}
}
