/*
 * Registration screen: the user enters a phone number, a verification code and a password twice,
 * then requests a code through RegeditRegisterTask and submits through RegeditVerifyCodeTask. Both
 * tasks receive this activity and errorView, and the package-private fields are the state the
 * tasks and listener classes work with. While the activity is alive, an SmsReceiver watches
 * incoming texts and copies a matching code into the code field. resolveCity separately maps the
 * located city name to an area-code CityBean that can become the default shop.
 */
package com.syredor.hljbusinessalliance2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.bean.CityBean;

public class RegeditActivity extends BaseActivity {

	private final static int DEFAULT_CODE = 0;

	protected String appTitle;
	protected String appSubtitle;
	protected String appSummary;

	EditText phoneEdit;
	EditText verifyCodeEdit;
	EditText password1Edit;
	EditText password2Edit;

	TextView getAuthView;
	private TextView submitView;
	private RelativeLayout backLayout;

	// Error View
	View errorView;
	private Button retryButton;

	// Loading
	ProgressBar loadingBar;

	String deviceId;
	String verifyHint;
	String passwordHint;

	private LinearLayout password1Layout;
	private LinearLayout password2Layout;

	/**
	 * Both are captured once in onCreate and are package-private, so helper classes built with
	 * this activity can reach them.
	 */
	InputMethodManager inputMethodManager;
	View decorView;

	private SmsReceiver smsReceiver;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regedit);

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		decorView = getWindow().peekDecorView();

		TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId can return null, for example on a device without telephony; requestAuthCode
		// substitutes a fixed value in that case.
		deviceId = tm.getDeviceId();

		// Views must be bound first, because bindListeners dereferences the view fields and would
		// throw on null.
		bindViews();
		bindListeners();

		// 监听收到的短信，自动填入验证码
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		smsReceiver = new SmsReceiver();
		// The receiver is registered only for this activity's lifetime, and onDestroy unregisters
		// the same instance.
		registerReceiver(smsReceiver, filter);

	}

	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(smsReceiver);
	}

	private void bindListeners() {

		backLayout.setOnClickListener(new RegeditFinishListener(this));
		getAuthView.setOnClickListener(new RegeditVerifyCodeListener(this));
		submitView.setOnClickListener(new RegeditSubmitListener(this));
		retryButton.setOnClickListener(new RegeditNetworkListener(this));

	}

	/**
	 * This runs only when a city name is known and no default shop is chosen yet. The first city
	 * substring that matches, in the listed order, wins, so "大庆市" yields area code "0459".
	 * defaultShop is set only when that code differs from the current shopInfo's code. Any
	 * exception in the comparison, such as a missing shopInfo, is swallowed and leaves defaultShop
	 * unchanged.
	 */
	public void resolveCity() {
		if (!"".equals(ApplicationData.city) && ApplicationData.defaultShop == null) {
			CityBean tempBean = null;
			if (ApplicationData.city.contains("哈尔滨")) {
				tempBean = new CityBean("0451", "", "", "哈尔滨");
			} else if (ApplicationData.city.contains("齐齐哈尔")) {
				tempBean = new CityBean("0452", "", "", "齐齐哈尔");
			} else if (ApplicationData.city.contains("牡丹江")) {
				tempBean = new CityBean("0453", "", "", "牡丹江");
			} else if (ApplicationData.city.contains("佳木斯")) {
				tempBean = new CityBean("0454", "", "", "佳木斯");
			} else if (ApplicationData.city.contains("绥化")) {
				tempBean = new CityBean("0455", "", "", "绥化");
			} else if (ApplicationData.city.contains("黑河")) {
				tempBean = new CityBean("0456", "", "", "黑河");
			} else if (ApplicationData.city.contains("大兴安岭")) {
				tempBean = new CityBean("0457", "", "", "大兴安岭");
			} else if (ApplicationData.city.contains("伊春")) {
				tempBean = new CityBean("0458", "", "", "伊春");
			} else if (ApplicationData.city.contains("大庆")) {
				tempBean = new CityBean("0459", "", "", "大庆");
			} else if (ApplicationData.city.contains("七台河")) {
				tempBean = new CityBean("0464", "", "", "七台河");
			} else if (ApplicationData.city.contains("鸡西")) {
				tempBean = new CityBean("0467", "", "", "鸡西");
			} else if (ApplicationData.city.contains("鹤岗")) {
				tempBean = new CityBean("0468", "", "", "鹤岗");
			} else if (ApplicationData.city.contains("双鸭山")) {
				tempBean = new CityBean("0469", "", "", "双鸭山");
			}
			try {
				if (tempBean != null && !ApplicationData.shopInfo.getAreaCode().equals(tempBean.getAreaCode())) {
					ApplicationData.defaultShop = tempBean;
				}
			} catch (Exception e) {
			}
		}
	}

	final void requestAuthCode() {

		// Both a null and an empty ID fall back to a fixed ID before the register task runs.
		if (deviceId == null || "".equals(deviceId)) {
			deviceId = "357556060108487";
		}

		RegeditRegisterTask registerTask = new RegeditRegisterTask(this, this, errorView);
		registerTask.execute();
	}

	/**
	 * The countdown starts at 60 and is shared with the handler below. SmsReceiver sets it to 0
	 * when a code arrives.
	 */
	int countdown = 60;
	boolean countingDown = true;

	/**
	 * The handler is created during field initialisation, before onCreate runs, and holds this
	 * activity.
	 */
	Handler handler = new RegeditCountdownHandler(this);

	final void submitRegistration() {
		RegeditVerifyCodeTask verifyCodeTask = new RegeditVerifyCodeTask(this, this, errorView);
		verifyCodeTask.execute();
	}

	private void bindViews() {
		phoneEdit = (EditText) findViewById(R.id.et_phone_activity_regedit);
		verifyCodeEdit = (EditText) findViewById(R.id.et_verifycode_activity_regedit);
		password1Edit = (EditText) findViewById(R.id.et_password1_activity_regedit);
		password2Edit = (EditText) findViewById(R.id.et_password2_activity_regedit);

		getAuthView = (TextView) findViewById(R.id.tv_getauth_activity_regedit);
		submitView = (TextView) findViewById(R.id.tv_submit_activity_regedit);
		backLayout = (RelativeLayout) findViewById(R.id.rl_back_activity_regedit);

		// Error View
		errorView = findViewById(R.id.layout_error);
		// The retry button is looked up inside errorView, so that layout must contain it.
		retryButton = (Button) errorView.findViewById(R.id.btn_retry_error_view);

		password1Layout = (LinearLayout) findViewById(R.id.ll_password1_activity_regedit);
		password2Layout = (LinearLayout) findViewById(R.id.ll_password2_activity_regedit);

		loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
	}

	boolean codeRequested;
	boolean codeVerified;
	private boolean flagW = false;
	boolean flagX = false;

	String cityName;

	/**
	 * This is an inner class so that it can write countdown and verifyCodeEdit on the activity
	 * directly.
	 */
	class SmsReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String type = intent.getAction();// 得到是否收到短息的消息
			if ("android.provider.Telephony.SMS_RECEIVED".equals(type)) {

				Bundle bundle = intent.getExtras(); // 通过getExtras得到短信内容
				// The "pdus" extra holds one raw PDU per message part, and each part is decoded
				// and checked on its own.
				Object messages[] = (Object[]) bundle.get("pdus");
				if (messages == null || messages.length <= 0) {
					return;
				}
				SmsMessage smsMessage[] = new SmsMessage[messages.length];
				for (int i = 0; i < messages.length; i++) {
					byte[] message = (byte[]) messages[i];
					smsMessage[i] = SmsMessage.createFromPdu(message);
					String content = smsMessage[i].getDisplayMessageBody()
							.trim();
					// Only texts containing both keywords count. The code is the text between the
					// first full-width colon and the first full-width period. For "…验证码：123456。",
					// start lands just past the colon and end at the period, giving "123456". If
					// either mark is missing, end < start skips the text; a missing colon alone
					// gives start 0.
					if (content != null && content.contains("和商盟") && content.contains("验证码")) {
						int start = content.indexOf("：") + 1;
						int end = content.indexOf("。");
						if (end >= start) {
							String code = content.substring(start, end);
							countdown = 0;
							verifyCodeEdit.setText(code);
						}
					}
				}
			}
		}
	}
}
