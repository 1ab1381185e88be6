package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class DialogLoginListener implements View.OnClickListener {

	private Intent intent;

	final DialogActivity activity;

	DialogLoginListener(DialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		if (ApplicationData.userInfo == null) {
			ToastUtil.show("尚未登录,请先登录");
			intent = new Intent(activity.getApplicationContext(),
					LoginActivity.class);
			intent.putExtra("id", "1");
		} else {
			intent = new Intent(activity.getApplicationContext(),
					EquityActivity.class);
		}
		activity.startActivity(intent);
	}


}
