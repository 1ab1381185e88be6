/*
 * Opens UserChargeActivity when ApplicationData.userInfo is set; with no user it toasts a login
 * request and opens LoginActivity instead. Unlike the coupon and credits listeners, it makes no
 * dataLoader check.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class OpenUserChargeListener implements View.OnClickListener {
    final HomepageFragment fragment;

     OpenUserChargeListener(HomepageFragment fragment) {
         this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if(ApplicationData.userInfo!=null){

            Intent intent = new Intent(fragment.getActivity(), UserChargeActivity.class);
            fragment.startActivity(intent);

        }else{
            ToastUtil.show("请您登录");
            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(), LoginActivity.class);
            fragment.startActivity(intent);
        }
    }

}
