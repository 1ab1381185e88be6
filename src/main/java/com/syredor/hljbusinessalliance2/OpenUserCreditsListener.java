/*
 * Opens UserCreditsActivity only for a logged-in user whose dataLoader allows QueryUserScoreNEW.
 * The login check comes first: with no userInfo the user is sent to LoginActivity with a toast,
 * and dataLoader is never consulted. With userInfo present but the entry blocked, the loader's
 * message is toasted instead.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class OpenUserCreditsListener implements View.OnClickListener {
    final HomepageFragment fragment;

     OpenUserCreditsListener(HomepageFragment fragment) {
         this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(ApplicationData.userInfo!=null){
            if(fragment.dataLoader.shouldShow("QueryUserScoreNEW")){
                Intent intent = new Intent(fragment.getActivity(), UserCreditsActivity.class);
                fragment.startActivity(intent);
            }else{
                ToastUtil.show(fragment.dataLoader.getMessage());
            }
        }else{
            ToastUtil.show("请您登录");
            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(), LoginActivity.class);
            fragment.startActivity(intent);
        }
    }
}
