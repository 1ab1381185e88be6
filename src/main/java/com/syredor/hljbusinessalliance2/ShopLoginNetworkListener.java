/*
 * Click handler on the shop login error layout: when a network is available it hides the layout,
 * otherwise it shows a message that no network is connected.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

import com.syredor.hljbusinessalliance2.common.NetworkUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

class ShopLoginNetworkListener implements View.OnClickListener {

	ShopLoginNetworkListener(ShopLoginActivity activity) {
		this.activity = activity;
	}

	final ShopLoginActivity activity;
	public void onClick(View v) {
		if (NetworkUtil.isNetworkAvailable(activity)) {
			activity.errorLayout.setVisibility(View.GONE);
		} else {
			ToastUtil.show("您尚未连接网络！");
		}
	}
}
