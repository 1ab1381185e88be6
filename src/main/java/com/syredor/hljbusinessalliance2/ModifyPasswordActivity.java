/*
 * A password change screen. onCreate looks up two password fields, a submit text, the back row and
 * an error view with its retry button, then hands each control a listener object holding this
 * activity. submitPassword starts a ChangePasswordTask with the activity and its error view, and
 * the status, message and password fields have package access for code in the same package.
 * clearLoginState drops the login in memory and on disk.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ModifyPasswordActivity extends BaseActivity {
    private RelativeLayout backLayout;
    
    EditText newPasswordEdit;
    
    EditText confirmPasswordEdit;
    
    private TextView submitText;
    
    View errorView;
    
    private Button retryButton;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        initViews();
        bindListeners();
        
    }
    
    private void initViews() {
      backLayout = (RelativeLayout) findViewById(R.id.rl_back_modify_password);
      newPasswordEdit = (EditText) findViewById(R.id.et_new_pwd_modify_password);
      confirmPasswordEdit = (EditText) findViewById(R.id.et_new_pwd2_modify_password);
      submitText = (TextView) findViewById(R.id.tv_submit_modify_password);
      errorView = findViewById(R.id.layout_error);
      // The retry button is looked up inside errorView rather than the whole layout.
      retryButton = (Button) errorView.findViewById(R.id.btn_retry_error_view);
       
    }
    
    private void bindListeners() {
        backLayout.setOnClickListener(new ModifyPasswordFinishListener(this));
        retryButton.setOnClickListener(new ModifyPasswordNetworkListener(this));
        submitText.setOnClickListener(new ModifyPasswordSubmitListener(this));
    }
    
    String status;
    String message;
    private boolean pendingSubmit;
    private boolean submitting;
    
    String newPassword;
    String confirmPassword;
    
    protected void submitPassword() {
        new ChangePasswordTask(this, ModifyPasswordActivity.this,errorView).execute();
    }
    
    /**
     * Clears the in-memory user info and city code, then empties the "login" and "cookie"
     * preference files. Each commit writes to disk synchronously on the calling thread before the
     * method continues.
     */
    protected void clearLoginState() {
        // 单例中保存的用户登录信息
        ApplicationData.userInfo = null;
        //用户的城市代码
        ApplicationData.cityCode = "";
        // 将登陆信息置空
        SharedPreferences loginPreferences = getSharedPreferences("login",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor loginEditor = loginPreferences.edit();
        loginEditor.clear();
        loginEditor.commit();
        // 把Cookie清空
        SharedPreferences cookiePreferences = getSharedPreferences("cookie",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor cookieEditor = cookiePreferences.edit();
        cookieEditor.clear();
        cookieEditor.commit();
        
    }
    
}
