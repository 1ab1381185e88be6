/*
 * Opens the shop order screen only when a shop is logged in and the permission checker allows
 * "GetShopOrder". If the permission is denied it shows the checker's message. If no shop is logged
 * in it shows a prompt and opens ShopLoginActivity.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class ShopOrderClickListener implements View.OnClickListener {
	final ShopsFragment fragment;

	ShopOrderClickListener(ShopsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (ApplicationData.locationInfo != null) {
			// permissionChecker is created in ShopsFragment.onActivityCreated, so this click
			// relies on that having already run.
			if (fragment.permissionChecker.shouldShow("GetShopOrder")) {

				Intent intent = new Intent(fragment.getActivity(),
						ShopOrderActivity.class);
				fragment.startActivity(intent);
			} else {
				ToastUtil.show(fragment.permissionChecker.getMessage());
			}
		} else {
			ToastUtil.show("请您登录");
			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), ShopLoginActivity.class);
			fragment.startActivity(intent);
		}
	}
}
