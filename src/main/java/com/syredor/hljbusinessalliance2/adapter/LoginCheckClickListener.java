/*
 * On tap, opens the recommend page through the owner's activity when ApplicationData.userInfo is
 * set. Otherwise it shows a login toast and starts LoginActivity.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.syredor.hljbusinessalliance2.ApplicationData;
import com.syredor.hljbusinessalliance2.LoginActivity;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

class LoginCheckClickListener implements OnClickListener {
	final GoodsAdapter owner;

	LoginCheckClickListener(GoodsAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Login is judged only by userInfo being non-null in memory.
		if (ApplicationData.userInfo != null) {
			owner.activity.openRecommendPage();
		} else {
			ToastUtil.show("请您登录");
			Intent i = new Intent();
			i.setClass(owner.context, LoginActivity.class);
			owner.context.startActivity(i);
		}
	}
}
