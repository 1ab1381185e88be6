/*
 * Submit-button handler of LoginActivity2. It ignores clicks that come within 500 ms of the last
 * accepted one, copies the trimmed user name and password into the activity, and hides the
 * keyboard. It then checks, in order, for an empty user name, an empty password and network
 * availability before calling login. Each failed check shows its own message; the no-network
 * dialog is kept in loadingDialog so that RetryClickListener can dismiss it.
 */
package com.tordarel.ui.startup;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.galvovex.barcode.util.NetworkUtils;
import com.galvovex.barcode.util2.DialogUtils;
import com.syredor.hljbusinessalliance2.R;

class LoginClickListener implements OnClickListener {
    final LoginActivity2 activity;

    LoginClickListener(LoginActivity2 loginActivity2) {
        this.activity = loginActivity2;
    }

    @Override
    public void onClick(View v) {
        // Example: a click accepted at 10000 and another at 10300 gives 300 < 500, so the second
        // is dropped without updating lastClickTime; a click at 10600 is accepted.
        if (System.currentTimeMillis() - activity.lastClickTime < 500) {
            return;
        }
        activity.lastClickTime = System.currentTimeMillis();
        activity.userName = activity.usernameInput.getText().toString().trim();
        activity.passWord = activity.passwordInput.getText().toString().trim();
        // 收起软键盘
        activity.hideKeyboard();
        // 检查用户名是否为空
        if (NetworkUtils.isEmpty(activity.userName)) {
            Toast.makeText(activity, "用户名不能为空！", Toast.LENGTH_LONG).show();
        }
        // 检查密码是否为空
        else if (NetworkUtils.isEmpty(activity.passWord)) {
            Toast.makeText(activity, "密码不能为空！", Toast.LENGTH_LONG).show();
        }
        // 检查网络是否可用
        else if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            activity.loadingDialog = DialogUtils.showMessageDialog(activity
                    .getSupportFragmentManager(), activity
                    .getString(R.string.network_exception_title), activity
                    .getString(R.string.network_connect_exception),
                    new RetryClickListener(this),
                    activity.getString(R.string.dialog_ok), false);
        } else {
            activity.login();
        }
    }
}
