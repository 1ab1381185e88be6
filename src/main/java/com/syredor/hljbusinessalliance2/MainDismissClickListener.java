/*
 * Dismisses MainActivity's noticeDialog when the bound view is tapped; nothing else changes.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class MainDismissClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainDismissClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.noticeDialog.dismiss();
    }
}
