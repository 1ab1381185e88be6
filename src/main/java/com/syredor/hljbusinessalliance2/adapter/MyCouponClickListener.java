package com.syredor.hljbusinessalliance2.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.syredor.hljbusinessalliance2.LoginActivity;
import com.syredor.hljbusinessalliance2.MyCouponActivity;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

/**
 * Opens My Coupons when a login ("userinfo") is stored, and otherwise opens login.
 */
class MyCouponClickListener implements OnClickListener {
	final CouponDetailsAdapter owner;

	MyCouponClickListener(CouponDetailsAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		// The login check reads the "login" preferences. A missing userinfo defaults to "", which
		// counts as logged out.
		SharedPreferences sp = owner.context.getSharedPreferences("login", Context.MODE_PRIVATE);
		String name = sp.getString("userinfo", "");
		if (!TextUtils.isEmpty(name)) {
			Intent i=new Intent();
			i.setClass(owner.context,MyCouponActivity.class);
			owner.context.startActivity(i);
		}else{
			ToastUtil.show("请您登录");
			Intent i = new Intent();
			i.setClass(owner.context,LoginActivity.class);
			owner.context.startActivity(i);
		}
 
	}
}
