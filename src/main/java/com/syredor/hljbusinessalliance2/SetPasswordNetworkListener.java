/*
 * Retry control for the password screen. With a network available it hides the error view;
 * otherwise the view stays and a no-connection toast appears.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

import com.syredor.hljbusinessalliance2.common.NetworkUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

class SetPasswordNetworkListener implements View.OnClickListener {

	final SetPasswordActivity activity;

	SetPasswordNetworkListener(SetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtil.isNetworkAvailable(activity)) {
			activity.errorView.setVisibility(View.GONE);
		} else {
			ToastUtil.show("您尚未连接网络！");
		}
	}
}
