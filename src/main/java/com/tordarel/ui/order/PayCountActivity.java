/*
 * Payment screen for codes whose validate reply chose count-based use. It shows the remaining
 * times from the reply that OrderActivity passed in, asks for a password when the reply requires
 * one, and sends a second validation carrying that password. On status 1000 it opens
 * OrderResultActivity and closes; on 1103 it closes after a toast; 1102 and unlisted statuses
 * leave the screen open for another try. Socket timeouts lead to up to four reversal requests,
 * whose replies also arrive in onResponse, matched by transaction id.
 */
package com.tordarel.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.barcode.util.AppState;
import com.galvovex.barcode.util2.CommonUtils;
import com.galvovex.barcode.util2.DialogUtils;
import com.galvovex.barcode.widget.CusEditText;
import com.tordarel.ui.BaseActivity;
import com.syredor.hljbusinessalliance2.R;
import com.project.core.http.entity.XmlReverse;
import com.project.core.http.entity.XmlValidateCode;
import com.project.core.http.request.ApiClient;
import com.project.core.http.request.ResponseListener;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

public class PayCountActivity extends BaseActivity implements
		ResponseListener {

	/**
	 * The reply that routed the user here. Its ExtContent decides whether the password row shows
	 * and supplies the remaining count.
	 */
	private XmlValidateCode validateResult;
	private TextView remainTimesView;
	CusEditText pwdEdit;
	private Button payButton;
	private String codeType;
	/**
	 * The scanned content from the ValidateCode extra. It is sent again with the password and is
	 * also used for reversals.
	 */
	private String validateCode;
	/**
	 * Reversal attempts made since the last give-up, capped at four in onError.
	 */
	private int retryCount = 0;

	private View backButton;

	private LinearLayout pwdLayout;

	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.aafounderctivity_paycount);

		View includeView = findViewById(R.id.paycount_top_includeID);
		backButton = includeView.findViewById(R.id.head_btn_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		payButton = (Button) findViewById(R.id.paycount_btn_pay);
		payButton.setOnClickListener(this);
		pwdEdit = (CusEditText) findViewById(R.id.paycount_edit_pwd);

		pwdLayout = (LinearLayout) findViewById(R.id.ll_paycount_edit_pwd);
		remainTimesView = (TextView) findViewById(R.id.paycount_show_count);

		View includeView2 = findViewById(R.id.paycount_top_includeID);
		titleView = (TextView) includeView2.findViewById(R.id.title);
		titleView.setText(R.string.pay);

		validateResult = (XmlValidateCode) getIntent().getSerializableExtra(
				"ValidateCodeClass");
		validateCode = (String) getIntent().getExtras().get("ValidateCode");
		codeType = getIntent().getExtras().getString("CODE_TYPE");

		// Without the reply or its ExtContent the screen cannot be built, so it closes and returns
		// before initPayView, which reads both.
		if (validateResult == null || validateResult.getExtContent() == null) {
			Toast.makeText(PayCountActivity.this,
					getString(R.string.content_err_re_sacn),
					Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		initPayView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The password field takes focus again each time the screen resumes.
		pwdEdit.setFocusable(true);
		pwdEdit.setFocusableInTouchMode(true);
		pwdEdit.requestFocus();
	}

	private void initPayView() {

		// RequirePassword "0" hides the row with INVISIBLE, so the row still takes up its space;
		// any other value shows it. onClick later checks this visibility to decide whether to
		// check the password.
		if (validateResult.getExtContent().RequirePassword.equals("0")) {
			pwdLayout.setVisibility(View.INVISIBLE);
		} else {
			pwdLayout.setVisibility(View.VISIBLE);
		}
		if (remainTimesView != null)
			remainTimesView.setText(validateResult.getExtContent().RemainTimes);

		pwdEdit.setFocusableInTouchMode(true);
		pwdEdit.requestFocus();
		// Posts PayCountShowKeyboardRunnable to run one second later, after the field has taken
		// focus.
		pwdEdit.postDelayed(new PayCountShowKeyboardRunnable(this), 1000);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.paycount_btn_pay:
			hideKeyboard();
			// hideKeyboard runs first, so the keyboard closes even when the tap is rejected.
			if (!CommonUtils.isNetworkAvailable(PayCountActivity.this)) {// 判断网络
				DialogUtils.showMessageDialog(
						getSupportFragmentManager(),
						getString(R.string.network_exception_title),
						getString(R.string.nerwork_exception_check_in), null,
						getString(R.string.dialog_ok), false);
			} else {
				// When the password row is shown, the trimmed password must be non-empty and at
				// least 6 characters before anything is sent.
				String pwd = pwdEdit.getText().toString().trim();
				// When the row is hidden, both checks are skipped and whatever the field holds is
				// sent as the password.
				if (pwdLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(pwd)) {
					showCustomToast(getString(R.string.paymoney_inputpass),
							Toast.LENGTH_LONG);
				} else if (pwdLayout.getVisibility() == View.VISIBLE && pwd.length() < 6) {
					showCustomToast(getString(R.string.input_psw_length_err6),
							Toast.LENGTH_LONG);
				} else {
					if (httpRequest == null)
						httpRequest = new ApiClient(PayCountActivity.this, this);
					// The loading dialog stays up until onResponse or onError dismisses it. The
					// last argument, which PayMoneyActivity fills with the amount, is empty here.
					showCancelableLoadingDialog(false);
					httpRequest.validateCode(
							100, validateCode,
							codeType, "", pwd, "");
				}
			}
			break;
		case R.id.head_btn_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (httpRequest != null) {
			httpRequest.cancelAll();
		}
	}

	@Override
	public void onResponse(long id, Object body) {
		if (id == AppState.getValidateTransactionId()) {
			dismissDialog();
			if (body instanceof XmlValidateCode) {
				final XmlValidateCode xmlValiCode = (XmlValidateCode) body;
				// On success the reply's Message goes to the result screen and this screen closes.
				if (xmlValiCode.getStatus().mCode.equals("1000")) {
					Intent intent = new Intent(PayCountActivity.this,
							OrderResultActivity.class);
					intent.putExtra("RESULT_MESSAGE", xmlValiCode.Message);
					startActivity(intent);

					this.finish();
				} else if (xmlValiCode.getStatus().mCode
						.equals("1102")) {// 设备未绑定用户
					Toast.makeText(
							PayCountActivity.this,
							getString(R.string.cusdialog_fail_device_no_user),
							Toast.LENGTH_LONG).show();
				} else if (xmlValiCode.getStatus().mCode
						.equals("1103")) {
					Toast.makeText(
							PayCountActivity.this,
							getString(R.string.cusdialog_fail_device_stop_user),
							Toast.LENGTH_LONG).show();
					finish();
				} else {
					Toast.makeText(PayCountActivity.this,
							xmlValiCode.getStatus().mText, Toast.LENGTH_LONG)
							.show();
				}
			}
		} else if (id == AppState.getReverseTransactionId()) {
			dismissDialog();
			if (body instanceof XmlReverse) {
				XmlReverse xmlReverse = (XmlReverse) body;
				// A reversal reply with status 1000 gets a dialog whose OK runs
				// PayCountBackClickListener. Any other status shows the server's text.
				if (xmlReverse.getStatus().mCode.equals("1000")) {
					DialogUtils.showMessageDialog(
							getSupportFragmentManager(),
							getString(R.string.network_exception_title),
							getString(R.string.network_sockettimeout_reverse),
							new PayCountBackClickListener(this),
							getString(R.string.dialog_ok), false);
				} else {
					Toast.makeText(PayCountActivity.this,
							xmlReverse.getStatus().mText, Toast.LENGTH_LONG)
							.show();
				}
			}
		}
	}

	@Override
	public void onError(long id, Object body, Throwable exception) {

		// These dialogs pass a null click listener, unlike the ones in OrderActivity.
		if (exception instanceof ConnectException) {
			// 断网提示
			dismissDialog();
			DialogUtils.showMessageDialog(
					getSupportFragmentManager(),
					getString(R.string.network_exception_title),
					getString(R.string.network_connect_exception), null,
					getString(R.string.dialog_ok), false);
		} else if (exception instanceof ConnectTimeoutException) {
			dismissDialog();
			DialogUtils.showMessageDialog(
					getSupportFragmentManager(),
					getString(R.string.network_exception_title),
					getString(R.string.network_connect_timeout_exceptionn),
					null, getString(R.string.dialog_ok), false);

		} else if (exception instanceof SocketTimeoutException) {

			// Timeouts seen with retryCount 0 to 3 each send one reversal of validateCode. The
			// fifth timeout dismisses the loading dialog, shows the final message and resets the
			// count to 0.
			if (retryCount < 4) {
				retryCount++;
				httpRequest.reverseTransaction(validateCode);
			} else {
				dismissDialog();
				retryCount = 0;
				DialogUtils.showMessageDialog(
						getSupportFragmentManager(),
						getString(R.string.network_exception_title),
						getString(R.string.network_sockettimeout_reverse),
						null, getString(R.string.dialog_ok), false);
			}
		} else {
			dismissDialog();
			DialogUtils.showMessageDialog(getSupportFragmentManager(),
					getString(R.string.network_exception_title),
					getString(R.string.network_exception), null,
					getString(R.string.dialog_ok), false);
		}
	}

}
