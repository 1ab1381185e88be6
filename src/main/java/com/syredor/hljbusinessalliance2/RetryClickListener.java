/*
 * Retry tap on the order-detail error view: sets loaded so the next result hides the error view,
 * then calls the activity's loadDetail again.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

	final MyOrderDetailActivity activity;

	RetryClickListener(MyOrderDetailActivity paramMyOrderDetailActivity) {
		this.activity = paramMyOrderDetailActivity;
	}

	public void onClick(View paramView) {
		this.activity.loaded = true;
		this.activity.loadDetail();
	}
}
