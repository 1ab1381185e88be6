/*
 * Login screen whose username is prefilled with the stored user's mobile and whose register button
 * is hidden. onCreate reads the device id, binds the views and attaches listeners. The login
 * button's listener leads to submitLogin, which starts RefundLoginTask with errorView.
 * Forgot-password, back and retry each go to their own listener class, and the input fields stay
 * package-visible for them.
 */
package com.syredor.hljbusinessalliance2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.bean.UserInfo;

public class RefundLoginActivity extends Activity {
	protected String account;
	protected String token;
	UserInfo userInfo;
	EditText usernameEdit;
	EditText passwordEdit;
	String usernameText;
	String passwordText;
	/** 返回按钮 */
	private RelativeLayout backLayout;
	/** 注册按钮 */
	private TextView registerButton;
	/** 登录按钮 */
	private TextView loginButton;
	String deviceId;
	View errorView;
	private Button retryButton;
	ProgressBar progressBar;
	InputMethodManager inputManager;
	private TextView findPswButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// 设备识别码
		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId needs the READ_PHONE_STATE permission and can return null.
		deviceId = tm.getDeviceId();
		bindViews();
		setListeners();
	}

	/**
	 * 设置监听器
	 */
	private void setListeners() {
		findPswButton.setOnClickListener(new OpenModifyPsdListener(this));
		backLayout.setOnClickListener(new RefundLoginFinishListener(this));
		loginButton.setOnClickListener(new RefundLoginSubmitListener(this));
		retryButton.setOnClickListener(new RefundLoginNetworkListener(this));
	}

	/**
	 * 登录
	 */
	final void submitLogin() {
		new RefundLoginTask(RefundLoginActivity.this, this, errorView).loadIfConnected();
	}

	/**
	 * 初始化控件
	 */
	private void bindViews() {
		progressBar = (ProgressBar) findViewById(R.id.pb_loading);
		registerButton = (TextView) findViewById(R.id.regedit);
		registerButton.setVisibility(View.GONE);
		loginButton = (TextView) findViewById(R.id.login_button);
		usernameEdit = (EditText) findViewById(R.id.username);
		// String.valueOf turns a null mobile into the text "null"; ApplicationData.userInfo must
		// already be set.
		String userphone = new StringBuilder(String.valueOf(
				ApplicationData.userInfo.getMobile())).toString();
		usernameEdit.setText(userphone);
		passwordEdit = (EditText) findViewById(R.id.pwd);
		backLayout = (RelativeLayout) findViewById(R.id.rl_back_activity_login);
		errorView = findViewById(R.id.layout_error);
		// The retry button lives inside the error layout, so errorView has to be found first.
		retryButton = (Button) errorView
				.findViewById(R.id.btn_retry_error_view);
		findPswButton = (TextView) findViewById(R.id.tv_find_psw);
	}
}
