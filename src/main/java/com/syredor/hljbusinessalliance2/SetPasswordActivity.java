/*
 * Screen where the user enters a new password twice for the phone number passed in the "phone"
 * extra, with back, submit and retry controls each bound to its own listener. onCreate must call
 * initViews before bindListeners, because the listeners attach to the views that initViews finds.
 */
package com.syredor.hljbusinessalliance2;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SetPasswordActivity extends BaseActivity {
	private RelativeLayout backLayout;
	private TextView submitView;

	EditText password1Input;
	EditText password2Input;

	View errorView;
	private Button retryButton;

	boolean submitting;

	String phone;
	String verifyCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setpassword);
		phone = getIntent().getStringExtra("phone");
		initViews();
		bindListeners();
	}

	private void bindListeners() {
		backLayout.setOnClickListener(new SetPasswordBackListener(this));
		submitView.setOnClickListener(new SetPasswordConfirmListener(this));
		retryButton.setOnClickListener(new SetPasswordNetworkListener(this));
	}

	final void submitPassword() {
		// The submission runs in SetPasswordRegisterTask, which is given this activity and
		// errorView.
		new SetPasswordRegisterTask(SetPasswordActivity.this, this, errorView).execute();
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rl_back_activity_setpassword);
		password1Input = (EditText) findViewById(R.id.et_pwd1_activity_setpassword);
		password2Input = (EditText) findViewById(R.id.et_pwd2_activity_setpassword);
		submitView = (TextView) findViewById(R.id.tv_submit_activity_setpassword);
		errorView = findViewById(R.id.layout_error);
		retryButton = (Button) errorView.findViewById(R.id.btn_retry_error_view);
	}

}
