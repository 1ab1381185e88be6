/*
 * Opens GetRedpacketActivity with no extras when dataLoader allows LotteryActNEW; otherwise the
 * loader's message is toasted and nothing opens.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class OpenRedpacketListener implements View.OnClickListener {
    final HomepageFragment fragment;

     OpenRedpacketListener(HomepageFragment fragment) {
         this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(fragment.dataLoader.shouldShow("LotteryActNEW")){
            Intent intent = new Intent(fragment.getActivity(), GetRedpacketActivity.class);
            fragment.startActivity(intent);
        }else{
            ToastUtil.show(fragment.dataLoader.getMessage());
        }
    }
}
