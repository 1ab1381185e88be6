/*
 * Opens BuySendActivity with a fixed pid and title when the fragment's dataLoader allows the
 * GetShopListNew entry; otherwise it shows the loader's message as a toast and opens nothing.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class OpenBuySendListener implements View.OnClickListener {
    final HomepageFragment fragment;

     OpenBuySendListener(HomepageFragment fragment) {
         this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(fragment.dataLoader.shouldShow("GetShopListNew")){
            Intent intent = new Intent(fragment.getActivity(), BuySendActivity.class);
            // pid is passed as the string "18", not as an int.
            intent.putExtra("pid", "18");
            intent.putExtra("title","购物送货");
            fragment.startActivity(intent);
        }else{
            ToastUtil.show(fragment.dataLoader.getMessage());
        }
    }
}
