/*
 * Handles the add-to-cart click on CodeGoodActivity. A logged-out user gets a login toast and is
 * sent to LoginActivity, and an empty selection is refused with a toast. Otherwise a background
 * fetch starts only when dataManager allows PayServiceNEW, and the manager's message is shown when
 * it does not.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class CartAddClickListener implements View.OnClickListener {
    final CodeGoodActivity activity;

    CartAddClickListener(CodeGoodActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public void onClick(View v) {
        if (ApplicationData.userInfo != null) {
            if (activity.goodsAdapter.getQuantity() == 0) {
                ToastUtil.show("您还没有添加任何商品");

            } else if (activity.dataManager
                    .shouldShow("PayServiceNEW")) {
                
            	// isLoading is set before fetchInBackground is called, so repeated taps start
            	// nothing while the flag stays true.
            	if (!activity.isLoading) {
                    activity.isLoading = true;
                    activity.fetchInBackground();
                }
            } else {
                ToastUtil.show(activity.dataManager.getMessage());
            }
        } else {
        	ToastUtil.show("请您登录");
        	Intent intent = new Intent();
			intent.setClass(activity, LoginActivity.class);
			activity.startActivity(intent);
        }
    }
}
