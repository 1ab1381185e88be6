/*
 * Payment screen for codes whose validate reply chose amount-based use. It shows the remaining
 * amount from the reply that OrderActivity passed in, takes an amount and, when required, a
 * password, and sends a second validation carrying both. checkMoneyAmount runs before
 * checkPasswordInput, and the request is sent only when both pass. Replies are handled as in
 * PayCountActivity: status 1000 opens OrderResultActivity, 1103 closes after a toast, and other
 * statuses stay open for another try. Socket timeouts lead to up to four reversals, whose replies
 * return through onResponse.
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
import com.galvovex.barcode.util.NetworkUtils;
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

public class PayMoneyActivity extends BaseActivity implements
		ResponseListener {

	private TextView titleView;
	/**
	 * The reply that routed the user here. Its ExtContent holds RequirePassword and RemainAmount,
	 * which the view and the checks read.
	 */
	private XmlValidateCode validateResult;
	private TextView remainAmountView;
	CusEditText moneyEdit;
	private CusEditText pwdEdit;
	private Button payButton;
	/**
	 * The scanned content from the ValidateCode extra. It is sent with the payment and is also
	 * used for reversals.
	 */
	private String validateCode;
	private String codeType;
	private LinearLayout pwdLayout;
	private int retryCount = 0;
	private View backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.aafounderctivity_paymoney);

		// back button
		View includeView=findViewById(R.id.paymoney_top_includeID);
		backButton = includeView.findViewById(R.id.head_btn_back);
		backButton.setOnClickListener(this);

		payButton = (Button) findViewById(R.id.btn_pay);
		payButton.setOnClickListener(this);

		moneyEdit = (CusEditText) findViewById(R.id.paymoney_edit_moeny);
		pwdEdit = (CusEditText) findViewById(R.id.paymoney_edit_pwd);

		remainAmountView = (TextView) findViewById(R.id.paymoney_show_money);
		View includeView2=findViewById(R.id.paymoney_top_includeID);
		titleView = (TextView) includeView2.findViewById(R.id.title);
		
		backButton.setVisibility(View.VISIBLE);
		titleView.setText(R.string.pay);

		pwdLayout = (LinearLayout) findViewById(R.id.ll_psw);

		validateResult = (XmlValidateCode) getIntent().getSerializableExtra(
				"ValidateCodeClass");
		validateCode = (String) getIntent().getExtras().get("ValidateCode");
		codeType = getIntent().getExtras().getString("CODE_TYPE");

		// If the reply or its ExtContent is missing, a toast is shown and finish() is called as
		// the last step of onCreate.
		if (validateResult == null || validateResult.getExtContent() == null) {
			Toast.makeText(PayMoneyActivity.this,
					getString(R.string.content_err_re_sacn),
					Toast.LENGTH_LONG).show();
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both fields request focus, and then updateView requests it once more for moneyEdit, so
		// the amount field ends up focused.
		moneyEdit.setFocusable(true);
		moneyEdit.setFocusableInTouchMode(true);
		moneyEdit.requestFocus();
		pwdEdit.setFocusable(true);
		pwdEdit.setFocusableInTouchMode(true);
		pwdEdit.requestFocus();
		// Runs on every resume, so the password row and the remaining amount are refreshed from
		// validateResult each time.
		updateView();
		
		
	}

	private void updateView() {
		// RequirePassword "0" hides the row with GONE, so the row gives up its space, unlike the
		// INVISIBLE row in PayCountActivity.
		if (validateResult.getExtContent().RequirePassword.equals("0")) {
			pwdLayout.setVisibility(View.GONE);
		}
		else{
			pwdLayout.setVisibility(View.VISIBLE);
		}
		if (remainAmountView != null)
			remainAmountView
					.setText(validateResult.getExtContent().RemainAmount);

		moneyEdit.setFocusableInTouchMode(true);
		moneyEdit.requestFocus();
		// Posts ShowSoftInputRunnable to run one second later, once the amount field has focus.
		moneyEdit
				.postDelayed(new ShowSoftInputRunnable(this), 1000);

	}

	private boolean checkPasswordInput(String money, String pwd) {
		// The amount must not be empty. After that, only RequirePassword "1" asks for a password
		// of at least 6 characters (pwd comes in already trimmed). Any other value, "0" included,
		// passes without looking at pwd.
		boolean boo = false;
		if (TextUtils.isEmpty(money)) {
			showCustomToast(getString(R.string.paymoney_input),
					Toast.LENGTH_LONG);
			return false;
		} else if (validateResult.getExtContent().RequirePassword.equals("1")) {// 1为で输入pin码
			if (TextUtils.isEmpty(pwd)) {
				showCustomToast(getString(R.string.paymoney_inputpass),
						Toast.LENGTH_LONG);
				return false;
			} else if (pwd.length() < 6) {
				showCustomToast(getString(R.string.input_psw_length_err6),
						Toast.LENGTH_LONG);
				return false;
			}
			boo = true;
		} else {
			boo = true;
		}
		return boo;
	}

	/**
	 * Validates the typed amount against the remaining amount of the validate reply's ExtContent.
	 */
	private boolean checkMoneyAmount(String amount) {
		// Returns true only when the amount is accepted, and each rejection shows its own toast.
		// If NetworkUtils.isNumber rejects RemainAmount, any non-empty amount is accepted without
		// range checks.
		boolean moneyBool = false;
		if (amount.equals("")) {
			showCustomToast(getString(R.string.paymoney_input),
					Toast.LENGTH_LONG);
		} else if (NetworkUtils.isNumber(validateResult.getExtContent().RemainAmount)){
			double RemainAmount = Double
					.parseDouble(validateResult.getExtContent().RemainAmount);

			if (NetworkUtils.isNumber(amount)) {
				double AmountParse = Double.parseDouble(amount);
				// Order matters: the minimum of 0.01 is checked first, then the remaining amount,
				// then the 999999 cap. So the cap only applies when more than 999999 remains.
				// Example: with 2000000 remaining, 1000000 passes the remaining check and fails
				// the cap; with 500 remaining, 600 fails the remaining check.
				if (AmountParse < 0.01) {
					showCustomToast(getString(R.string.pay_money_mini),
							Toast.LENGTH_LONG);
				} else if (AmountParse > RemainAmount) {
					showCustomToast(getString(
							R.string.pay_money_than_remain, Double
									.valueOf(RemainAmount)), Toast.LENGTH_LONG);
				} else if (AmountParse > 999999) {

					showCustomToast(getString(
							R.string.pay_money_point_big_999999, Double
									.valueOf(RemainAmount)), Toast.LENGTH_LONG);
				} else {
					// 小数点后超过两位
					if (amount.lastIndexOf(".") != -1
							&& amount.lastIndexOf(".")
									+ ".001".length() <= amount
										.length()) {
						showCustomToast(
								getString(R.string.pay_money_point_than3),
								Toast.LENGTH_LONG);

					} else {
						moneyBool = true;
					}
				}
			} else {
				showCustomToast(getString(R.string.pay_money_err),
						Toast.LENGTH_LONG);
			}
		} else {
			moneyBool = true;
		}
		return moneyBool;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_pay:
			hideKeyboard();
			if (!CommonUtils.isNetworkAvailable(PayMoneyActivity.this)) {// 判断网络
				DialogUtils.showMessageDialog(
						getSupportFragmentManager(),
						getString(R.string.network_exception_title),
						getString(R.string.nerwork_exception_check_in), null,
						getString(R.string.dialog_ok), false);
			} else {
				String amount = moneyEdit.getText().toString().trim();

				// checkMoneyAmount runs first. checkPasswordInput then checks the amount for
				// emptiness again and handles the password.
				if (checkMoneyAmount(amount)) {
					String pwd = pwdEdit.getText().toString().trim();
					if (checkPasswordInput(amount, pwd)) {
						if (httpRequest == null)
							httpRequest = new ApiClient(PayMoneyActivity.this,
									this);

						showCancelableLoadingDialog(false);
						// The trimmed amount goes in the last argument, where PayCountActivity
						// sends an empty string.
						httpRequest.validateCode(
								100,
								validateCode, codeType, "", pwd, amount);
					}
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
				// 1102 and unlisted statuses keep it open after the toast.
				if (xmlValiCode.getStatus().mCode.equals("1000")) {
					Intent intent = new Intent(PayMoneyActivity.this,
							OrderResultActivity.class);
					intent.putExtra("RESULT_MESSAGE", xmlValiCode.Message);
					startActivity(intent);

					this.finish();
				} else if (xmlValiCode.getStatus().mCode
						.equals("1102")) {// 设备未绑定用户
					Toast.makeText(
							PayMoneyActivity.this,
							getString(R.string.cusdialog_fail_device_no_user),
							Toast.LENGTH_LONG).show();
				} else if (xmlValiCode.getStatus().mCode
						.equals("1103")) {
					Toast.makeText(
							PayMoneyActivity.this,
							getString(R.string.cusdialog_fail_device_stop_user),
							Toast.LENGTH_LONG).show();
					finish();
				} else {
					Toast.makeText(PayMoneyActivity.this,
							xmlValiCode.getStatus().mText, Toast.LENGTH_LONG)
							.show();
				}
			}
		} else if (id == AppState.getReverseTransactionId()) {
			dismissDialog();
			if (body instanceof XmlReverse) {
				XmlReverse xmlReverse = (XmlReverse) body;
				if (xmlReverse.getStatus().mCode.equals("1000")) {
					// A reversal reply with status 1000 gets a dialog whose OK runs
					// FinishClickListener. Any other status shows the server's text.
					DialogUtils
							.showMessageDialog(
									getSupportFragmentManager(),
									getString(R.string.network_exception_title),
									getString(R.string.network_sockettimeout_reverse),
									new FinishClickListener(this),
									getString(R.string.dialog_ok), false);
				} else {
					Toast.makeText(PayMoneyActivity.this,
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

			// Timeouts seen with retryCount 0 to 3 each send one reversal of validateCode, and the
			// loading dialog stays up meanwhile. The fifth timeout resets the count to 0,
			// dismisses the dialog and shows the final message.
			if (retryCount < 4) {
				retryCount++;
				httpRequest.reverseTransaction(validateCode);
			} else {
				retryCount = 0;
				dismissDialog();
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
