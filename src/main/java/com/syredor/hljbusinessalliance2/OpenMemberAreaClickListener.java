/*
 * Starts the cart refresh for the details screen, sending users who are not logged in to
 * LoginActivity.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class OpenMemberAreaClickListener implements View.OnClickListener {
 final CouponDetailsActivity activity;

 OpenMemberAreaClickListener(CouponDetailsActivity activity) {
    this.activity = activity;
 }

 public void onClick(View view) {
    if(ApplicationData.userInfo == null){
	    ToastUtil.show("请您登录");
	    Intent login = new Intent(this.activity, LoginActivity.class);
	    this.activity.startActivity(login);
    }else{
    	// loadingCart blocks repeated taps. It stays set after a successful call and is cleared
    	// only on the rejection path below or by ResetPurchaseFlagsClickListener.
    	if(this.activity.loadingCart) {
            return;
        }

        this.activity.loadingCart = true;
        // Types 1 and 3 are member-only goods.
        if(this.activity.type == 1 || this.activity.type == 3){
        	if ("3".equals(ApplicationData.memberLevel)) {
        		this.activity.refreshCartState();
            } else {
            	ToastUtil.show("尚未开通会员，开通后可享会员专区商品");
        		// Cleared so the user can tap again after a rejection.
        		this.activity.loadingCart = false;
            }
        } else {
            this.activity.refreshCartState();
        }
    }
 }
}
