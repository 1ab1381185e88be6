/*
 * Fragment counterpart of the activity's shake handler. It does nothing unless
 * fragment.shouldShake is true.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.syredor.hljbusinessalliance2.common.ToastUtil;
import com.syredor.hljbusinessalliance2.widget.ShakeDetector;

class ShakeFragmentDetectListener implements ShakeDetector.ShakeListener {

	final ShakeFragment fragment;

	ShakeFragmentDetectListener(ShakeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onShakeDetected() {
		if (fragment.shouldShake) {
			fragment.stopShaking();
			// A non-empty "userinfo" entry in the "login" preferences counts as logged in.
			// Otherwise LoginActivity opens with the detector still stopped.
			SharedPreferences spf = fragment.getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
			String username = spf.getString("userinfo", "");
			if (!TextUtils.isEmpty(username)) {
				fragment.vibrate();
				// Plays sound key 0 at full left and right volume, priority 0, no loop, 1.2 times
				// normal speed.
				fragment.soundPool.play(fragment.soundIds.get(0), 1.0F, 1.0F, 0, 0, 1.2F);
				fragment.requestPrize();
			} else {
				ToastUtil.show("请您登录");
				Intent intent = new Intent();
				intent.setClass(fragment.getActivity(), LoginActivity.class);
				fragment.startActivity(intent);
			}
		}
	}
}
