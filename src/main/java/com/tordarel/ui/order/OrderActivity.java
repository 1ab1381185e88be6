/*
 * Validates a scanned code with the server as soon as the screen opens, then acts on the reply's
 * status code: it forwards to OrderResultActivity, PayCountActivity, PayMoneyActivity or
 * ObjectsActivity, or shows a toast, and then closes. requestValidateCode sends the request
 * through the shared httpRequest client. Replies come back through onResponse, which matches them
 * by transaction id against AppState, and failures come back through onError. A static errorCount
 * counts 1402 replies and is reset to 0 by any other status; at 5 the next open asks for
 * confirmation instead of validating, and at 6 a device lock request is sent. A socket timeout
 * leads to reversal requests, whose replies also arrive in onResponse.
 */
package com.tordarel.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.barcode.util.AppState;
import com.galvovex.barcode.util2.CommonUtils;
import com.galvovex.barcode.util2.DialogUtils;
import com.tordarel.ui.BaseActivity;
import com.tordarel.ui.startup.model.ExtContent;
import com.syredor.hljbusinessalliance2.R;
import com.project.core.http.entity.XmlReverse;
import com.project.core.http.entity.XmlValidateCode;
import com.project.core.http.request.ApiClient;
import com.project.core.http.request.ResponseListener;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

public class OrderActivity extends BaseActivity implements
		View.OnClickListener, ResponseListener {
	/**
	 * Filled from the CODE_TYPE and CODE_CONTENT extras in onCreate. They are passed on unchanged
	 * to validation, to reversal and to the payment screens.
	 */
	String codeType = "";
	String codeContent = "";
	public static final String TAG = "OrderActivity";
	private Toast toast2;

	/**
	 * Static, so the count outlives this activity and carries over to the screen opened for the
	 * next scan.
	 */
	private static int errorCount = 0;
	/**
	 * Counts reversal attempts after socket timeouts. onError allows four of them, then gives up
	 * and resets it.
	 */
	private int retryCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.aafounderctivity_order);

		// The launching intent must carry extras, because calling getString on a null Bundle from
		// getExtras() throws.
		codeContent = getIntent().getExtras().getString("CODE_CONTENT");
		codeType = getIntent().getExtras().getString("CODE_TYPE");

		initData();
		// Validation starts as soon as the screen opens, and the loading dialog from initData
		// stays up until onResponse or onError dismisses it, or until no network is found.
		requestValidateCode();
		// 第一步先校验
	}

	public void initData() {
		// Puts up the loading dialog that covers the validation request sent right after initData.
		showCancelableLoadingDialog(false);
		ExtContent extContent = new ExtContent();
		extContent.setApplyAmount(0);
		extContent.setApplyPassword(null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	public void requestValidateCode() {
		// With no network, no request is sent: the loading dialog is dismissed and a message is
		// shown instead.
		if (CommonUtils.isNetworkAvailable(OrderActivity.this)) {// 判断网络
			// The client is created once and reused, with this activity as the listener for its
			// callbacks.
			if (httpRequest == null)
				httpRequest = new ApiClient(OrderActivity.this, this);
			// Once errorCount reaches 5, no request is sent and the user has to choose through the
			// query or exit listeners.
			if (errorCount == 5) {
				DialogUtils.showConfirm(getSupportFragmentManager(),
						getString(R.string.order_result_5_err),
						new OrderQueryClickListener(this),
						new OrderExitClickListener(this), false);
			} else {
				// The answer arrives in onResponse under the id equal to AppState.getValidateTransactionId().
				httpRequest.validateCode(100,
						codeContent, codeType, "", "", "");
			}
		} else {
			dismissDialog();
			DialogUtils.showMessageDialog(getSupportFragmentManager(),
					getString(R.string.network_exception_title),
					getString(R.string.nerwork_exception_check_in), null,
					getString(R.string.dialog_ok), false);
		}
	}

	@Override
	public void showShortToast(String string) {
		// Null or empty text is ignored. A single toast is kept and only its text is replaced, so
		// quick messages reuse one toast.
		if (TextUtils.isEmpty(string))
			return;
		if (toast2 != null)
			toast2.setText(string);
		else
			toast2 = Toast.makeText(this, string, Toast.LENGTH_LONG);
		toast2.show();
	}

	@Override
	public void showCustomToast(String messString, int status) {
		LayoutInflater inflater = getLayoutInflater();
		// The custom layout is inflated without a parent and its message view is filled in. The
		// toast sits at the bottom, 100 pixels up.
		View view = inflater.inflate(
				R.layout.aafoundercustoast__baseactivity, null);
		TextView title = (TextView) view.findViewById(R.id.message);
		title.setText(messString);
		Toast toast = new Toast(this);
		toast.setGravity(Gravity.BOTTOM, 0, 100);
		if (status == 0) {
			toast.setDuration(Toast.LENGTH_LONG);
		} else {
			toast.setDuration(Toast.LENGTH_LONG);
		}
		toast.setView(view);
		toast.show();
	}

	@Override
	protected void onDestroy() {
		// 别忘了，在 Activity 销毁的时候，释放相关资源
		super.onDestroy();
		if (httpRequest != null) {
			// Drops any requests still pending on the client when the screen goes away.
			httpRequest.cancelAll();
		}
	}

	@Override
	public void onResponse(long id, Object body) {
		// Responses are routed by id: validation results match getValidateTransactionId() and reversal
		// results match getReverseTransactionId().
		if (id == AppState.getValidateTransactionId()) {
			// finish starts true, and every status branch except 1402 sets it to false. So only a
			// 1402 reply raises errorCount, and every other status resets it to 0.
			boolean finish = true;
			dismissDialog();
			if (body instanceof XmlValidateCode) {
				XmlValidateCode xmlValiCode = (XmlValidateCode) body;
				// On status 1000 the reply's Message is shown on OrderResultActivity.
				if (xmlValiCode.getStatus().mCode.equals("1000")) {// 只扫码
																	// 展示信息
					Intent intent = new Intent(OrderActivity.this,
							OrderResultActivity.class);
					intent.putExtra("RESULT_MESSAGE", xmlValiCode.Message);
					startActivity(intent);

					finish = false;
				} else if (xmlValiCode.getStatus().mCode
						.equals("3035")) {
					Intent intent;
					// UserMode "0" opens PayCountActivity and any other value opens
					// PayMoneyActivity. Both get the code type, the scanned content and the whole
					// reply, which they read back with getSerializableExtra.
					if (xmlValiCode.getExtContent().UserMode.equals("0")) {
						intent = new Intent(OrderActivity.this,
								PayCountActivity.class);
					} else {
						intent = new Intent(OrderActivity.this,
								PayMoneyActivity.class);// 按金额支付方式
					}
					intent.putExtra("CODE_TYPE", codeType);
					intent.putExtra("ValidateCode", codeContent);
					intent.putExtra("ValidateCodeClass", xmlValiCode);
					startActivity(intent);
					finish = false;
				} else if (xmlValiCode.getStatus().mCode
						.equals("3036")) {// 跳转到具体的界面选择
					// A null or empty object list only shows a toast, and the screen still closes
					// at the end.
					if (xmlValiCode.mObjects == null
							|| xmlValiCode.mObjects.size() == 0) {
						Toast.makeText(OrderActivity.this, "统一凭证没数据",
								Toast.LENGTH_LONG).show();
					} else {
						Intent intent = new Intent(OrderActivity.this,
								ObjectsActivity.class);
						intent.putExtra("CODE_TYPE", codeType);
						intent.putExtra("ValidateCode", codeContent);
						intent.putExtra("ValidateCodeClass", xmlValiCode);
						startActivity(intent);
					}
					finish = false;

				} else if (xmlValiCode.getStatus().mCode
						.equals("1402")) {
					Toast.makeText(OrderActivity.this,
							getString(R.string.order_result_no_cmcc_code),
							Toast.LENGTH_LONG).show();
					// Hands result code 1402 back to an activity that started this one for a
					// result.
					setResult(1402);
					this.finish();
				} else if (xmlValiCode.getStatus().mCode
						.equals("1102")) {// 设备未绑定用户
					Toast.makeText(
							OrderActivity.this,
							getString(R.string.cusdialog_fail_device_no_user),
							Toast.LENGTH_LONG).show();
					finish = false;
				} else if (xmlValiCode.getStatus().mCode
						.equals("1103")) {
					Toast.makeText(
							OrderActivity.this,
							getString(R.string.cusdialog_fail_device_stop_user),
							Toast.LENGTH_LONG).show();
					finish();
					finish = false;
				} else {
					Toast.makeText(OrderActivity.this,
							xmlValiCode.getStatus().mText, Toast.LENGTH_LONG)
							.show();
					finish();
					finish = false;
				}
				if (finish) {
					errorCount = errorCount + 1;
				} else {
					errorCount = 0;
				}
				// When the count reaches 6 it goes back to 0, and lockDevice(-100) is sent through
				// the same client.
				if (errorCount == 6) {
					errorCount = 0;
					httpRequest.lockDevice(-100);

				}
				// Whatever the status, the screen closes after a validation reply, and a body of
				// any other type closes it as well.
				finish();
			} else {
				finish();
			}
		} else if (id == AppState.getReverseTransactionId()) {
			// A reversal reply with status 1000 gets a dialog whose OK runs
			// OrderReturnClickListener. Any other status shows the server's text. A body that is
			// not an XmlReverse only dismisses the loading dialog.
			dismissDialog();
			if (body instanceof XmlReverse) {
				XmlReverse xmlReverse = (XmlReverse) body;
				if (xmlReverse.getStatus().mCode.equals("1000")) {
					DialogUtils.showMessageDialog(getSupportFragmentManager(),
							getString(R.string.network_exception_title),
							getString(R.string.network_sockettimeout_reverse),
							new OrderReturnClickListener(this),
							getString(R.string.dialog_ok), false);
				} else {
					Toast.makeText(OrderActivity.this,
							xmlReverse.getStatus().mText, Toast.LENGTH_LONG)
							.show();
				}
			}
		}
	}

	@Override
	public void onError(long id, Object body, Throwable exception) {
		// Every branch dismisses the loading dialog and shows a message with its own listener,
		// except a socket timeout under the retry limit. In that case the dialog stays up while a
		// reversal is sent.
		if (exception instanceof ConnectException) {
			// 断网提示
			dismissDialog();
			DialogUtils.showMessageDialog(getSupportFragmentManager(),
					getString(R.string.network_exception_title),
					getString(R.string.network_connect_exception),
					new OrderCloseClickListener(this),
					getString(R.string.dialog_ok), false);
			return;
		} else if (exception instanceof ConnectTimeoutException) {
			dismissDialog();
			DialogUtils.showMessageDialog(getSupportFragmentManager(),
					getString(R.string.network_exception_title),
					getString(R.string.network_connect_timeout_exceptionn),
					new OrderDoneClickListener(this),
					getString(R.string.dialog_ok), false);
		} else if (exception instanceof SocketTimeoutException) {
			// Trace: timeouts seen with retryCount 0 to 3 each send one reversal of codeContent,
			// raising the count to 4. The fifth timeout shows the final dialog and resets the
			// count to 0.
			if (retryCount < 4) {
				retryCount++;
				httpRequest.reverseTransaction(codeContent);
			} else {
				dismissDialog();
				retryCount = 0;
				DialogUtils.showMessageDialog(getSupportFragmentManager(),
						getString(R.string.network_exception_title),
						getString(R.string.network_sockettimeout_reverse),
						new OrderLeaveClickListener(this),
						getString(R.string.dialog_ok), false);
			}
		} else {
			dismissDialog();
			DialogUtils.showMessageDialog(getSupportFragmentManager(),
					getString(R.string.network_exception_title),
					getString(R.string.network_exception),
					new OrderBackClickListener(this),
					getString(R.string.dialog_ok), false);
		}
	}

}
