/*
 * Opens the shopping cart from the details screen. With no logged-in user, it shows a toast and
 * opens LoginActivity instead.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class OpenCartClickListener implements View.OnClickListener {
 final CouponDetailsActivity activity;

 OpenCartClickListener(CouponDetailsActivity activity) {
    this.activity = activity;
 }

 public void onClick(View view) {
    if(ApplicationData.userInfo == null){
	    ToastUtil.show("请您登录");
	    Intent login = new Intent(this.activity, LoginActivity.class);
	    this.activity.startActivity(login);
    }else{
    	// isLoadingComments is used here as a guard against repeated taps. It stays true after
    	// launching until ResetPurchaseFlagsClickListener clears it.
    	if(this.activity.isLoadingComments) {
            return;
        }

        this.activity.isLoadingComments = true;
        Intent intent = new Intent(this.activity, GouWuCheActivity.class);
        intent.putExtra("sendAddress", this.activity.sendAddress);
        // A details type of 5 becomes cart type 0, and every other type becomes 1.
        if(this.activity.type == 5) {
            intent.putExtra("type", 0);
        } else {
            intent.putExtra("type", 1);
        }

        this.activity.startActivity(intent);
    }
 }
}
