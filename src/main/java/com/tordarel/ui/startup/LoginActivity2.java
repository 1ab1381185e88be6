/*
 * Login screen. onCreate binds the views, restores the saved user name and password when the
 * "RemberPwd" flag in the "Config" preferences is set, and hides the soft keyboard.
 * LoginClickListener validates the input and calls login, which shows a loading dialog and sends
 * the request through a lazily created ApiClient; results return to onResponse or onError. On
 * status "1000" it saves the credentials if remembering is on, stores the user id, session key and
 * user name in AppConfig, and opens MyCaptureActivity.
 */
package com.tordarel.ui.startup;

import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.galvovex.barcode.config.AppConfig;
import com.galvovex.barcode.util.AppState;
import com.galvovex.barcode.util2.CommonUtils;
import com.galvovex.barcode.util2.AppUtils;
import com.galvovex.barcode.util2.PrefsUtils;
import com.galvovex.barcode.widget.CusEditText;
import com.galvovex.barcode.widget.CustomDialog;
import com.tordarel.ui.BaseActivity;
import com.tordarel.ui.decode.MyCaptureActivity;
import com.syredor.hljbusinessalliance2.R;
import com.project.core.http.entity.LoginResponse;
import com.project.core.http.request.ApiClient;
import com.project.core.http.request.ResponseListener;

/**
 * @Description: 登陆界面
 */
public class LoginActivity2 extends BaseActivity implements ResponseListener {

    CusEditText usernameInput;
    CusEditText passwordInput;
    /**
     * userName and passWord are filled from the saved preferences on start and overwritten with
     * the trimmed input by LoginClickListener; login sends them and onResponse saves them.
     */
    String userName;
    String passWord;
    /**
     * Package-private so KeyboardLayoutAdjuster can set its height.
     */
    RelativeLayout loginContentLayout;

    private LinearLayout rememberPwdLayout;
    private ImageButton rememberPwdButton;

    public InputMethodManager inputMethodManager2;
    /**
     * Holds the no-network dialog created by LoginClickListener, so that RetryClickListener can
     * dismiss it.
     */
    CustomDialog loadingDialog;

    private long lastExitTime = 0;
    /**
     * Time of the last accepted submit click; LoginClickListener uses it to drop clicks less than
     * 500 ms apart.
     */
    long lastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews has to come first, since restoreRememberedLogin writes into the edit texts and
        // the remember button it binds.
        initViews();
        AppState.refreshTimestamps();
        restoreRememberedLogin();
        this.getWindow().
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * @Description: 初始化控件
     */
    private void initViews() {
        setContentView(R.layout.aafounderctivity_login);
        usernameInput = (CusEditText) findViewById(R.id.et_login_username);
        passwordInput = (CusEditText) findViewById(R.id.et_login_password);
        rememberPwdLayout = (LinearLayout) findViewById(R.id.btn_rember_pwd_layout);
        rememberPwdLayout.setOnClickListener(this);
        rememberPwdButton = (ImageButton) findViewById(R.id.btn_rember_pwd);
        loginContentLayout = (RelativeLayout) findViewById(R.id.login_content_layout);
        // Posting defers the height fix until the layout is attached and measured.
        loginContentLayout.post(new KeyboardLayoutAdjuster(this));
        findViewById(R.id.btn_login_submit).setOnClickListener(new LoginClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (httpRequest != null) {
            httpRequest.cancelAll();
        }
    }

    // 当界面获取焦点时
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * @Description: 登陆界面业务处理
     */
    public void login() {
        if (CommonUtils.isNetworkAvailable(this)) {
            try {
                if (httpRequest == null) {
                    httpRequest = new ApiClient(this, this);
                }
                // 显示加载框
                showCancelableDialog();
                httpRequest.login(100, userName, passWord);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showShortToast("网络异常");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_rember_pwd_layout:
                // Flips the stored flag and the icon together. Turning it off leaves earlier saved
                // credentials in the preferences, but restoreRememberedLogin ignores them while
                // the flag is false.
                Boolean isRemberPwd = PrefsUtils.getBoolean4(this, "Config", "RemberPwd", false);
                if (isRemberPwd) {
                    PrefsUtils.saveBoolean(this, "Config", "RemberPwd", false);
                    rememberPwdButton.setImageResource(R.drawable.founder_rember_pwd_no_choose);
                } else {
                    PrefsUtils.saveBoolean(this, "Config", "RemberPwd", true);
                    rememberPwdButton.setImageResource(R.drawable.founder_rember_pwd_choose);
                }
                break;

            default:
                break;
        }
    }

    private void restoreRememberedLogin() {
        boolean isRemberPwd;
        isRemberPwd = PrefsUtils.getBoolean4(this, "Config",        //保存密码
                "RemberPwd", false);
        if (isRemberPwd) {
            userName = PrefsUtils.getString3(this, "Config",
                    "userName", null);
            passWord = PrefsUtils.getString3(this, "Config",
                    "passWord", null);
            // Fields are filled only when both values were saved; the icon still shows the chosen
            // state when either is missing.
            if (userName != null && passWord != null) {
                usernameInput.setText(userName);
                passwordInput.setText(passWord);
                // Puts the cursor after the restored user name.
                usernameInput.setSelection(userName.length());
            }

            rememberPwdButton
                    .setImageResource(R.drawable.founder_rember_pwd_choose);
        } else {
            rememberPwdButton
                    .setImageResource(R.drawable.founder_rember_pwd_no_choose);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsumed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitOnBackPress();
            isConsumed = true;
        } else {
            isConsumed = super.onKeyDown(keyCode, event);
        }
        return isConsumed;
    }

    /**
     * @Description: 双击退出APP方法
     */
    public void exitOnBackPress() {

        // Same two-second double-press rule as in CheckInActivity: the first press shows the exit
        // toast, and a second press within 2000 ms finishes all activities and kills the process.
        if ((System.currentTimeMillis() - lastExitTime) > 2000) {
            Toast.makeText(getApplicationContext(), getString(R.string.exit_app), 2000).show();
            lastExitTime = System.currentTimeMillis();
        } else {
            finish();
            AppUtils.finishAll();
            Process.killProcess(Process.myPid());
        }
    }

    @Override
    public void onResponse(long requestId, Object response) {
        // Dismissing first clears the loading dialog for every response; a response that is not a
        // LoginResponse is then ignored.
        dismissDialog();
        if (response instanceof LoginResponse) {
            LoginResponse responseObject = (LoginResponse) response;
            // Only code "1000" proceeds. Codes "1121" to "1126" each show their own fixed message,
            // and any other code shows the server's text from mText.
            if (responseObject.getStatus().mCode.equals("1000")) {
                Boolean isRemberPwd = PrefsUtils.getBoolean4(this, "Config",        //保存密码
                        "RemberPwd", false);//记住密码
                // Credentials are stored only after a successful login, and only while
                // remember-password is on.
                if (isRemberPwd) {
                    PrefsUtils.saveString(this, "Config", "userName", userName);
                    PrefsUtils.saveString(this, "Config", "passWord", passWord);
                }
                AppConfig.setUserId(responseObject.UserID, this);
                AppConfig.setSessionKey(responseObject.Key, this);
                AppConfig.setUserName(userName, this);
                Intent intent2 = new Intent(this, MyCaptureActivity.class);
                startActivity(intent2);
                // Finishing keeps the login screen off the back stack once the capture screen
                // opens.
                finish();
            } else if (responseObject.getStatus().mCode.equals("1121")) {
                Toast.makeText(this, "未绑定该操作员账号，请联系相关管理人员！", Toast.LENGTH_SHORT).show();
            } else if (responseObject.getStatus().mCode.equals("1122")) {
                Toast.makeText(this, "该账号已被停用，请联系相关管理人员！", Toast.LENGTH_SHORT).show();
            } else if (responseObject.getStatus().mCode.equals("1123")) {
                Toast.makeText(this, "您输入的账号密码未启用，请联系相关管理人员！", Toast.LENGTH_SHORT).show();
            } else if (responseObject.getStatus().mCode.equals("1124")) {
                Toast.makeText(this, "密码输入错误，请重新输入！", Toast.LENGTH_SHORT).show();
            } else if (responseObject.getStatus().mCode.equals("1125")) {
                Toast.makeText(this, "帐户已经被注销", Toast.LENGTH_SHORT).show();
            } else if (responseObject.getStatus().mCode.equals("1126")) {
                Toast.makeText(this, "帐户已用其他终端登录", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, responseObject.getStatus().mText, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onError(long requestId, Object response, Throwable error) {
        // When the activity is finishing, nothing is shown, so no dialog is attached to a closing
        // window; otherwise the loading dialog is cleared and the inherited showNetworkError
        // reports the error.
        if (!this.isFinishing()) {
            dismissDialog();
            showNetworkError(error);
        }
    }
}
