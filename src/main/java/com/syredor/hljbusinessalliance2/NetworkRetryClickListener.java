/*
 * Retry handler for Recomend_Second_Activity. With a network available it hides the error view and
 * sets hasPicture to false; without one it shows a toast saying no network is connected.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

import com.syredor.hljbusinessalliance2.common.NetworkUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

class NetworkRetryClickListener implements View.OnClickListener {

	final Recomend_Second_Activity activity;

	NetworkRetryClickListener(Recomend_Second_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean hasNetwork = NetworkUtil.isNetworkAvailable(activity);
		if (hasNetwork) {
			activity.errorView.setVisibility(View.GONE);
			activity.hasPicture = false;
		} else {
			ToastUtil.show("您尚未连接网络！");
		}
	}
}
