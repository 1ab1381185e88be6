/*
 * On retry, hides the error view and clears reloadNeeded when a network is available; otherwise it
 * shows a no-network toast.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

import com.syredor.hljbusinessalliance2.common.NetworkUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

class NetworkRetryListener implements View.OnClickListener {
    final CashSubmitOrderActivity activity;

    NetworkRetryListener(CashSubmitOrderActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtil.isNetworkAvailable(activity)) {
            activity.errorView.setVisibility(View.GONE);
            // Clearing reloadNeeded lets PayClickListener submit the order again, since it ignores
            // clicks while the flag is true.
            activity.reloadNeeded = false;
        }else{
        	ToastUtil.show("您尚未连接网络！");
        }
    }

}
