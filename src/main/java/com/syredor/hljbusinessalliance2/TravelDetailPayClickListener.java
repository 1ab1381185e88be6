package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class TravelDetailPayClickListener implements View.OnClickListener {
	final TravelDetailActivity activity;

	TravelDetailPayClickListener(TravelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (ApplicationData.userInfo != null) {
			if (activity.goodsAdapter.getQuantity() == 0) {
				ToastUtil.show("您还没有添加任何商品");
				return;
			}
			if (activity.client.shouldShow("PayServiceNEW")) {
				if (!activity.loadingFlag) {
					activity.loadingFlag = true;
					activity.loadDetail();
				}
			} else {
				ToastUtil.show(activity.client.getMessage());
			}
		} else {
			ToastUtil.show("请您登录");
			Intent intent = new Intent();
			intent.setClass(activity, LoginActivity.class);
			activity.startActivity(intent);
		}
	}
}
