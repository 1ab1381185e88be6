package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class TravelDetailCartClickListener implements View.OnClickListener {
	final TravelDetailActivity activity;

	TravelDetailCartClickListener(TravelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (ApplicationData.userInfo != null) {
			if (!activity.retryFlag) {
				activity.retryFlag = true;
				Intent intent = new Intent(activity, GouWuCheActivity.class);
				intent.putExtra("type", 1);
				activity.startActivity(intent);
			}
		} else {
			ToastUtil.show("请您登录");
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
		}
	}
}
