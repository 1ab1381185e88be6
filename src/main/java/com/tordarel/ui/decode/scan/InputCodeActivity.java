/*
 * Screen where a code is typed by hand and checked before OrderActivity opens for it. onCreate
 * binds the views and schedules ShowKeyboardTask to raise the soft keyboard after 600 ms, and
 * onResume requests focus for the field again. The confirm button runs a chain of checks in a
 * fixed order, and a result code of 1402 from the order screen clears the field for the next
 * entry.
 */
package com.tordarel.ui.decode.scan;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvovex.barcode.config.AppConfig;
import com.galvovex.barcode.util2.CommonUtils;
import com.galvovex.barcode.util.NetworkUtils;
import com.galvovex.barcode.util2.DialogUtils;
import com.galvovex.barcode.widget.CusEditText;
import com.tordarel.ui.BaseActivity;
import com.tordarel.ui.startup.model.ExtContent;
import com.tordarel.ui.order.OrderActivity;
import com.syredor.hljbusinessalliance2.R;

import java.util.Timer;

public class InputCodeActivity extends BaseActivity{



	/**
	 * Handler that onDestroy clears of any pending dismissAndFinishTask.
	 */
	private Handler handler5;

	/**
	 * 登录按钮
	 */
	private Button loginButton;

	/**
	 * 输入的条形码
	 */
	CusEditText codeEdit;
	/***
	 * 顶部布局，返回按钮，以及标题
	 */
	private View backButton;
	private TextView titleView;
	
	/*** 关于信息对话框 */
	private Dialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.aafounderctivity_input);


		handler5 = new Handler();

		ExtContent builder = new ExtContent();
		builder.setApplyAmount(0);
		builder.setApplyPassword(null);

		initViews();
		scheduleShowKeyboard();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Focus is requested on every resume, not only when initViews first binds the views.
		codeEdit.setFocusable(true);
		codeEdit.setFocusableInTouchMode(true);
		codeEdit.requestFocus();
	}
	private void initViews(){

		// The back button and the title both sit inside the included top bar, so they are looked
		// up through it.
		backButton = findViewById(R.id.input2_top_include).findViewById(R.id.head_btn_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.input2_top_include).findViewById(R.id.title);
		titleView.setText(R.string.input_code_title);

		codeEdit = (CusEditText) findViewById(R.id.input2_edit_code);

		loginButton = (Button) findViewById(R.id.input2_login);
		codeEdit.setFocusable(true);
		codeEdit.setFocusableInTouchMode(true);
		codeEdit.requestFocus();
		loginButton.setOnClickListener(this);
	}
	
	private void scheduleShowKeyboard() {
		Timer timer = new Timer();
		// The Timer runs ShowKeyboardTask once, 600 ms later, on its own background thread rather
		// than the main thread.
		timer.schedule(new ShowKeyboardTask(this), 600);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_btn_back:
			InputCodeActivity.this.finish();
			break;
		case R.id.input2_login:
			codeEdit.setCursorVisible(false);
			hideKeyboard();// 强制隐藏键盘
			hideCursor();
			// Leading and trailing whitespace is trimmed and every inner space removed: " 1234
			// 5678 901 " becomes "12345678901".
			String codeStr = codeEdit.getText().toString().trim().replaceAll(" ", "");
			// This fixed entry opens the about dialog with release date, SDK version and device
			// id, and nothing is sent on.
			if (codeStr.equals("*#0000101*#")) {
				showAboutDialog("about", new StringBuilder(String.valueOf(AppConfig.getReleaseDate()))
						.append("\r\n").append(AppConfig.getSdkVersion()).append("\r\n")
						.append(AppConfig.getDeviceId(this)).toString());
			} else if (TextUtils.isEmpty(codeStr)) {
				showCustomToast(getString(R.string.input_code), 1);
			}
			else if (!CommonUtils.isNetworkAvailable(this)) {
				DialogUtils.showMessageDialog(getSupportFragmentManager(), getString(R.string.network_exception_title), getString(R.string.nerwork_exception_check_in), null, getString(R.string.dialog_ok), false);
			} else if (!NetworkUtils.isValidCode(codeStr) || codeStr.length()<=10) {
				showCustomToast(getString(R.string.code_verify), 1);
			} else {
				if (CommonUtils.isNetworkAvailable(this)) {
					try {
						Intent intent22 = new Intent();
						intent22.setClass(this, OrderActivity.class);
						intent22.putExtra("CODE_CONTENT", codeStr);
						intent22.putExtra("CODE_TYPE", "1");
						// Started for a result under request 999 so onActivityResult can react to
						// the order screen's outcome.
						startActivityForResult(intent22, 999);
						applyFadeTransition();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					DialogUtils.showMessageDialog(getSupportFragmentManager(), getString(R.string.network_exception_title), getString(R.string.nerwork_exception_check_in), null, getString(R.string.dialog_ok), false);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result 1402 for request 999 clears the entry and hides the keyboard; any other
		// outcome keeps the typed code.
		if (resultCode == 1402 && requestCode == 999) {
			codeEdit.setText("");
			hideKeyboard();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Runs loadData only when a network is available and shows the network dialog otherwise;
	 * exceptions from loadData are printed and swallowed.
	 */
	public void loadIfNetworkAvailable() {
		if (CommonUtils.isNetworkAvailable(this)) {
			try {
				loadData();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			DialogUtils.showMessageDialog(getSupportFragmentManager(), getString(R.string.network_exception_title), getString(R.string.nerwork_exception_check_in), null, getString(R.string.dialog_ok), false);
		}
	}
	// Nothing is loaded for this screen.
	private void loadData() {
	}

	/**
	 * Builds a new Dialog on each call with its OK button hidden, and keeps it in loadingDialog
	 * for DismissAndFinishTask.
	 */
	public void showAboutDialog(String title, String msg) {
		loadingDialog = new Dialog(this, R.style.MyDialog);
		loadingDialog.setContentView(R.layout.aacusdialog_conn_baseactivity);
		TextView cusdialogContent = (TextView) loadingDialog.findViewById(
				R.id.dialog_content);
		cusdialogContent.setText(title);
		TextView cusdialogTitle = (TextView) loadingDialog.findViewById(
				R.id.dialog_title);
		cusdialogTitle.setText(msg);
		((Button)loadingDialog.findViewById(R.id.cusdialog_button_ok)).setVisibility(View.GONE);
		loadingDialog.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes any pending DismissAndFinishTask from handler5 so it cannot run after
		// destruction.
		handler5.removeCallbacks(dismissAndFinishTask);
	}
	
	 /**
	  * Dismisses loadingDialog and then finishes the activity; it needs showAboutDialog to have
	  * created the dialog first.
	  */
	 class DismissAndFinishTask implements Runnable{
		 @Override
		 public void run() {
			 loadingDialog.dismiss();
			 InputCodeActivity.this.finish();
			}
	 }
	 
	 private DismissAndFinishTask dismissAndFinishTask;
}
