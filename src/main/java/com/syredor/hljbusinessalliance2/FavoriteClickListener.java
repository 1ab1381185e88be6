/*
 * Click handler that calls checkCartState on the goods screen once for a logged-in user, and
 * otherwise shows a login toast and opens the login screen.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

//已登录时只执行一次，未登录则跳转登录页
class FavoriteClickListener implements View.OnClickListener {

    final CodeGoodActivity activity;

    FavoriteClickListener(CodeGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ApplicationData.userInfo != null) {
            // pendingRefresh blocks repeat calls until ResetFilterListener sets it back to false.
            if (!activity.pendingRefresh) {
                activity.pendingRefresh = true;
                activity.checkCartState();
            }
        } else {
            ToastUtil.show("请您登录");
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }
}
