/*
 * Shows the shop login form and turns the server's login reply into session fields. onCreate finds
 * the views and attaches separate listener objects for back, register, submit and network retry.
 * startLogin fills imei and starts a ShopLoginTask, which is given the error layout.
 * handleLoginResponse parses the JSON reply into resultStatus and message. On status "0" it also
 * builds a Triple from the user id, name, key and shop id.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.bean.Triple;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopLoginActivity extends BaseActivity {

	private RelativeLayout backLayout;
	private TextView registerText;
	private TextView loginButton;
	EditText usernameEdit;
	EditText passwordEdit;
	ProgressBar loadingBar;
	View errorLayout;
	private Button retryButton;
	InputMethodManager inputMethodManager;

	/**
	 * Set only when the reply has status "0" and all four data fields are present.
	 */
	Triple userInfo;
	String savedUsername, savedPassword;
	String imei;

	/**
	 * Null means no success was recorded. For a "0" reply it stays null until userInfo is built,
	 * so a value of "0" implies userInfo already holds the new data.
	 */
	protected String resultStatus;

	protected String message = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_login);
		inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		initViews();
		bindListeners();
	}

	private void bindListeners() {
		backLayout.setOnClickListener(new ShopLoginCloseListener(this));
		registerText.setOnClickListener(new ShopLoginNoopListener(this));
		loginButton.setOnClickListener(new ShopLoginSubmitListener(
				ShopLoginActivity.this));
		retryButton.setOnClickListener(new ShopLoginNetworkListener(
				ShopLoginActivity.this));
	}

	/**
	 * ApplicationData.userId becomes imei. A null or empty value is replaced by a fixed fallback
	 * before the task starts.
	 */
	final void startLogin() {
		imei = ApplicationData.userId;
		if (imei == null || "".equals(imei))
			imei = "357556060108487";
		new ShopLoginTask(this,ShopLoginActivity.this, errorLayout).loadIfConnected();
	}

	/**
	 * Null or empty input leaves every field unchanged. Example: {"status":"2","message":"x"} sets
	 * resultStatus to "2" and message to "x". A "0" reply that lacks "shopId" throws inside the
	 * try, which leaves resultStatus null and userInfo unchanged.
	 */
	final void handleLoginResponse(String result) {
		JSONObject login;
		try {
			if (!TextUtils.isEmpty(result)) {
				login = new JSONObject(result);
				// status is read before message. A status other than "0" is stored before message is
				// read; "0" is stored only once userInfo has been built.
				String status = login.getString("status");
				resultStatus = "0".equals(status) ? null : status;
				message = login.getString("message");
				if ("0".equals(status)) {
					JSONObject subject = login.getJSONObject("data");
					String userId = subject.getString("userId");
					String userName = subject.getString("userName");
					String key = subject.getString("key");
					String shopId = subject.getString("shopId");
					userInfo = new Triple(userId, userName, key, shopId);
					resultStatus = status;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
		registerText = (TextView) findViewById(R.id.regedit);
		loginButton = (TextView) findViewById(R.id.login_button);
		usernameEdit = (EditText) findViewById(R.id.username);
		passwordEdit = (EditText) findViewById(R.id.pwd);
		backLayout = (RelativeLayout) findViewById(R.id.rl_back_activity_login);
		errorLayout = findViewById(R.id.layout_error);
		// The retry button sits inside the error layout, so it is found through errorLayout rather
		// than the activity root.
		retryButton = (Button) errorLayout.findViewById(R.id.btn_retry_error_view);
	}
}
