/*
 * Click handler that opens the cart screen with a type extra of 1 for a logged-in user, or shows a
 * login toast and opens the login screen when no user is stored.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

//查看购物车
class CartClickListener implements View.OnClickListener {

    final CodeGoodActivity activity;

    CartClickListener(CodeGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ApplicationData.userInfo != null) {
            // needsRefresh works as a once-only guard: the first click sets it, and later clicks
            // do nothing until ResetFilterListener clears it.
            if (!activity.needsRefresh) {
                activity.needsRefresh = true;
                Intent intent = new Intent(activity, GouWuCheActivity.class);
                intent.putExtra("type", 1);
                activity.startActivity(intent);
            }
        } else {
            ToastUtil.show("请您登录");
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }
}
