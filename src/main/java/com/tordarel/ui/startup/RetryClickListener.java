/*
 * OK handler of LoginClickListener's no-network dialog. It dismisses the dialog stored in
 * loadingDialog and leaves the user on the login screen.
 */
package com.tordarel.ui.startup;

import android.view.View;
import android.view.View.OnClickListener;

class RetryClickListener implements OnClickListener {
    final LoginClickListener loginListener;

    RetryClickListener(LoginClickListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public void onClick(View arg0) {
        loginListener.activity.loadingDialog.dismiss();
    }
}
