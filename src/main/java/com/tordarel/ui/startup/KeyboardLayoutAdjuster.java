/*
 * Fixes the height of LoginActivity2's login content layout to the display height minus the top of
 * the visible window frame. The activity posts this task to that layout, so it runs after layout,
 * when the visible frame is known.
 */
package com.tordarel.ui.startup;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

class KeyboardLayoutAdjuster implements Runnable {
    final LoginActivity2 activity;

    KeyboardLayoutAdjuster(LoginActivity2 loginActivity2) {
        this.activity = loginActivity2;
    }

    @Override
    public void run() {
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int statusBarHeight = r.top;
        DisplayMetrics localDm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(localDm);
        int appHeight = localDm.heightPixels;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.loginContentLayout
                .getLayoutParams();
        // Example: with heightPixels 1920 and r.top 72, the layout gets a fixed height of 1848 px.
        params.height = appHeight - statusBarHeight;
        activity.loginContentLayout.setLayoutParams(params);
    }
}
