/*
 * A retry listener for the registration screen: with a network it hides errorView, and without one
 * it toasts that there is no connection.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;
import android.view.View.OnClickListener;

import com.syredor.hljbusinessalliance2.common.NetworkUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

class RegeditNetworkListener implements OnClickListener {
	final RegeditActivity activity;

	RegeditNetworkListener(RegeditActivity regeditActivity) {
		this.activity = regeditActivity;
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
