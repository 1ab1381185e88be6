/*
 * Routes a tap to a recommendation page when a user is logged in, choosing the screen by the
 * adapter's displayType. Otherwise it asks the user to log in and starts LoginActivity.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.ApplicationData;
import com.syredor.hljbusinessalliance2.LoginActivity;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

class MemberButtonListener implements View.OnClickListener {
	private final CouponDetailAdapter host;

	MemberButtonListener(CouponDetailAdapter host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		if (ApplicationData.userInfo != null) {
			// displayType 0 uses buySendActivity; any other value uses couponActivity.
			if (host.displayType == 0) {
				host.buySendActivity.openRecommendPage();
			} else {
				host.couponActivity.openRecommend();
			}
		} else {
			ToastUtil.show("请您登录");
			Intent intent = new Intent();
			intent.setClass(host.context, LoginActivity.class);
			host.context.startActivity(intent);
		}
	}
}
