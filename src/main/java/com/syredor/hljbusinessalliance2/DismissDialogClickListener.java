/*
 * Click listener that closes the dialog held in the owning MyOrderActivity's dialog field when its
 * view is tapped.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	
	final MyOrderActivity activity;
	
	DismissDialogClickListener(MyOrderActivity paramMyOrderActivity) {
		this.activity = paramMyOrderActivity;
	}

	public void onClick(View paramView) {
		this.activity.dialog.dismiss();
	}
}
