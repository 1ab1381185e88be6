/*
 * Guards checkout: a logged-out user gets a toast and the login screen, and otherwise the selected
 * quantity must be above zero before activity.loadComments runs. Types 1 and 3 also need
 * memberLevel "3" and a true helper.shouldShow("PayServiceNEW"), else a toast explains why.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class CheckoutClickListener implements View.OnClickListener {
	final CouponDetailsActivity activity;
	CheckoutClickListener(CouponDetailsActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if(ApplicationData.userInfo!=null){
			if ( (activity.type == 1)|| (activity.type == 3)) {
		        if ("3".equals(ApplicationData.memberLevel)) {
		          if (activity.specAdapter.getQuantity() == 0) {
		            ToastUtil.show("您还没有添加任何商品");
		          }
		          else if (activity.helper.shouldShow("PayServiceNEW")) {
		            // isLoadingGoods is set before loadComments so repeated taps start only one
		            // load; this listener never clears it.
		            if (!activity.isLoadingGoods) {
		              activity.isLoadingGoods = true;
		              activity.loadComments();
		            }
		          } else {
		            ToastUtil.show(activity.helper.getMessage());
		          }
		        } else {
		          ToastUtil.show("尚未开通会员，开通后可享会员专区商品");
		        }
		      } else if (activity.specAdapter.getQuantity() == 0) {
		        ToastUtil.show("您还没有添加任何商品");
		      } else if (!activity.isLoadingGoods) {
		        activity.isLoadingGoods = true;
		        activity.loadComments();
		      }
		}else{
			ToastUtil.show("请您登录");
			Intent i = new Intent();
			i.setClass(activity, LoginActivity.class);
			activity.startActivity(i);
		}
	}
}
