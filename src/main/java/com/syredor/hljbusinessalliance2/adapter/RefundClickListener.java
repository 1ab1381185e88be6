/*
 * Click handler for the refund action on one order, holding the owning ShopOrderAdapter and that
 * order.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.ApplicationData;
import com.syredor.hljbusinessalliance2.LoginActivity;
import com.syredor.hljbusinessalliance2.bean.OrderBean;

class RefundClickListener implements View.OnClickListener {
	final ShopOrderAdapter parent;
	private final OrderBean order;

	RefundClickListener(ShopOrderAdapter orderAdapter2, OrderBean order) {
		parent = orderAdapter2;
		this.order = order;
	}

	@Override
	public void onClick(View v) {

		// A non-null user means someone is logged in, so the order id goes to the adapter's
		// loadData; otherwise the login screen is opened from the adapter's context.
		if (ApplicationData.userInfo != null) {
			parent.loadData(order.getOrderId());

		} else {
			Intent intent = new Intent(parent.context, LoginActivity.class);
			parent.context.startActivity(intent);

		}
	}
}
