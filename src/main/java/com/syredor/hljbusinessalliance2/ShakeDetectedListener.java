/*
 * Handles a detected shake on the shake activity by stopping shaking first, then checking the
 * login preference. A logged-in user gets vibration, sound key 0 at rate 1.2 and an award request.
 * Otherwise a login toast appears and LoginActivity is opened.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.syredor.hljbusinessalliance2.common.ToastUtil;
import com.syredor.hljbusinessalliance2.widget.ShakeDetector;

class ShakeDetectedListener implements ShakeDetector.ShakeListener {

	final ShakeActivity activity;

	ShakeDetectedListener(ShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShakeDetected() {
		activity.stopShaking();
		SharedPreferences spf = activity.getSharedPreferences("login", Context.MODE_PRIVATE);
		String username = spf.getString("userinfo", "");
		if (!TextUtils.isEmpty(username)) {
			activity.vibrate();
			activity.soundPool.play(activity.soundMap.get(0), 1.0F, 1.0F, 0, 0, 1.2F);
			activity.requestAward();
		} else {
			ToastUtil.show("请您登录");
			Intent intent = new Intent();
			intent.setClass(activity, LoginActivity.class);
			activity.startActivity(intent);
		}
	}
}
