/*
 * Password reset screen. The phone is prefilled from the stored user, next to fields for the code
 * and the new password. requestAuthCode and submitPassword each start a task with errorView.
 * countdownHandler works with the shared fields countdownSeconds, isCounting and canRequestCode.
 * An SmsReceiver is registered in onCreate and unregistered in onDestroy; while the activity lives
 * it pulls the code out of a matching incoming SMS, fills verifyEdit and zeroes countdownSeconds.
 */
package com.syredor.hljbusinessalliance2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsMessage;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class RefondModifyPsdActivity extends BaseActivity {

	protected String phoneNumber;
	protected String newPassword;
	protected String confirmPassword;
	String pwd;
	EditText phoneEdit;
	EditText verifyEdit;
	EditText password1Edit;
	EditText password2Edit;
	// 设置验证码按钮
	TextView getAuthButton;
	// 提交密码修改请求
	private TextView submitButton;
	// 返回按钮
	private RelativeLayout backLayout;
	private LinearLayout pwd1Layout;
	private LinearLayout pwd2Layout;

	private static final int INITIAL_STATE = 0;

	// 验证码变量
	boolean isSending;
	String authCode;
	boolean isCounting;
	/** 记录倒计时剩余的秒数 */
	int countdownSeconds = 60;
	boolean canRequestCode = true;
	String smsContent;
	boolean isCodeSent;
	/** InputMethodManager实例 */
	InputMethodManager inputManager;
	/** 主页面对应的View */
	View decorView;
	/** 短信接收器 */
	private SmsReceiver smsReceiver;
	/** 显示错误信息的View */
	View errorView;
	private Button retryButton;

	/**
	 * 验证码倒计时处理器
	 */
	Handler countdownHandler = new VerifyCountdownHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifypsw);
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Called after setContentView, when the window's decor view already exists.
		decorView = getWindow().peekDecorView();
		bindViews();
		setListeners();
		// 动态注册短信接收器
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		smsReceiver = new SmsReceiver();
		// This broadcast is delivered only if the app holds the RECEIVE_SMS permission.
		registerReceiver(smsReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This matches registerReceiver in onCreate; unregistering a receiver that was never
		// registered throws, so the two calls must stay paired.
		unregisterReceiver(smsReceiver);
	}

	private void setListeners() {
		backLayout.setOnClickListener(new RefondModifyPsdBackClickListener(this));
		getAuthButton.setOnClickListener(new SendVerifyCodeListener(this));
		submitButton
				.setOnClickListener(new ResetPasswordClickListener(this));
		retryButton.setOnClickListener(new RetryNetworkClickListener(this));
	}

	/**
	 * 更新密码
	 */
	final void submitPassword() {
		new RefondModifyPsdChangePasswordTask(RefondModifyPsdActivity.this, this,
				errorView).loadIfConnected();
	}

	/**
	 * 验证码请求
	 */
	final void requestAuthCode() {
		new GetVerifyCodeTask(RefondModifyPsdActivity.this, this, errorView).loadIfConnected();
	}

	/**
	 * 初始化控件
	 */
	private void bindViews() {
		phoneEdit = (EditText) findViewById(R.id.et_phone_activity_regedit);
		// The mobile value is turned into text with String.valueOf, so a null mobile shows as
		// "null". ApplicationData.userInfo must already be set.
		String phone = new StringBuilder(String.valueOf(
				ApplicationData.userInfo.getMobile())).toString();

		phoneEdit.setText(phone);

		verifyEdit = (EditText) findViewById(R.id.et_verifycode_activity_regedit);
		verifyEdit.setFocusable(true);
		verifyEdit.requestFocus();
		password1Edit = (EditText) findViewById(R.id.et_password1_activity_regedit);
		password2Edit = (EditText) findViewById(R.id.et_password2_activity_regedit);
		getAuthButton = (TextView) findViewById(R.id.tv_getauth_activity_regedit);
		submitButton = (TextView) findViewById(R.id.tv_submit_activity_regedit);
		backLayout = (RelativeLayout) findViewById(R.id.rl_back_activity_regedit);
		errorView = findViewById(R.id.layout_error);
		retryButton = (Button) errorView
				.findViewById(R.id.btn_retry_error_view);
		pwd1Layout = (LinearLayout) findViewById(R.id.ll_password1_activity_regedit);
		pwd2Layout = (LinearLayout) findViewById(R.id.ll_password2_activity_regedit);
	}

	/**
	 * 短信接收器<br>
	 * 当用户手机收到短信时，Android系统会发出一条短信广播，此处就是接收此广播的“接收器”
	 * 
	 */
	class SmsReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			if ("android.provider.Telephony.SMS_RECEIVED".equals(intent
					.getAction())) {
				// 从收到的广播获取短信内容
				Bundle bundle = intent.getExtras();
				// Each entry in the "pdus" extra is the raw bytes of one SMS part, and each part
				// is checked on its own.
				Object[] pdus = (Object[]) bundle.get("pdus");
				if (pdus != null && pdus.length > 0) {
					for (Object pdu : pdus) {
						SmsMessage smsMessage = SmsMessage
								.createFromPdu((byte[]) pdu);
						String body = smsMessage.getDisplayMessageBody()
								.trim();
						// Needs both fixed keywords plus a full-width period that comes after the
						// first full-width colon. For a body ending in "：123456。", the text
						// between them, 123456, is taken as the code.
						if (body.contains("和商盟") && body.contains("验证码")
								&& body.indexOf("。") > body.indexOf("：")) {
							String verifycode = body.substring(
									body.indexOf("：") + 1,
									body.indexOf("。"));

							// Zeroing the shared counter tells the countdown state that a code has
							// arrived.
							countdownSeconds = 0;
							verifyEdit.setText(verifycode);
						}
					}
				}

			}
		}
	}
}
