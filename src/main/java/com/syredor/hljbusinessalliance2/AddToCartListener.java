/*
 * Buy-button handler. A guest gets a toast and is sent to the login screen. A signed-in user
 * triggers activity.loadComments once, and the ordering flag blocks repeat taps until another step
 * clears it.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class AddToCartListener implements View.OnClickListener {
	final BuySendDetailActivity activity;

	AddToCartListener(BuySendDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(ApplicationData.userInfo != null){
			if(!activity.ordering){
				activity.ordering = true;
				activity.loadComments();
			}
		} else {
			ToastUtil.show("请您登录");
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
		}
	}
}
