/*
 * Opens LifeServiceActivity with pid "16" and its title when dataLoader allows GetShopListNew, the
 * same entry OpenBuySendListener checks; otherwise it toasts the loader's message and opens
 * nothing.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class OpenLifeServiceListener implements View.OnClickListener {
    final HomepageFragment fragment;

     OpenLifeServiceListener(HomepageFragment fragment) {
         this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(fragment.dataLoader.shouldShow("GetShopListNew")){
            Intent intent = new Intent(fragment.getActivity(), LifeServiceActivity.class);
            intent.putExtra("pid", "16");
            intent.putExtra("title","生活服务");
            fragment.startActivity(intent);
        }else{
            ToastUtil.show(fragment.dataLoader.getMessage());
        }
    }
}
