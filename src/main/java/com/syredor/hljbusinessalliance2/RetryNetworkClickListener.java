/*
 * Retry handler for RefondModifyPsdActivity. With a network available it only hides the error view
 * and starts no request; without one it shows a toast saying no network is connected.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

import com.syredor.hljbusinessalliance2.common.NetworkUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

class RetryNetworkClickListener implements View.OnClickListener {

	final RefondModifyPsdActivity activity;

	RetryNetworkClickListener(RefondModifyPsdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean hasNetwork = NetworkUtil.isNetworkAvailable(activity);
		if (hasNetwork) {
			activity.errorView.setVisibility(View.GONE);
		} else {
			ToastUtil.show("您尚未连接网络！");
		}

	}
}
