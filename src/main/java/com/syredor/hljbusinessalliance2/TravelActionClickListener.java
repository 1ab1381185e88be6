/*
 * Handles the travel detail action button. A logged-in user triggers checkCartState at most once,
 * guarded by the activity's loaded2 flag. Without a user it shows a prompt and opens
 * LoginActivity.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class TravelActionClickListener implements View.OnClickListener {
	final TravelDetailActivity activity;

	TravelActionClickListener(TravelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (ApplicationData.userInfo != null) {
			if (!activity.loaded2) {
				// The flag is set before the call, so repeated taps do nothing until something
				// resets loaded2.
				activity.loaded2 = true;
				activity.checkCartState();
			}
		} else {
			ToastUtil.show("请您登录");
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
		}
	}
}
