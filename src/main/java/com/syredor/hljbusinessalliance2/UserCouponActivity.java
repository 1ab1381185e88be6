/*
 * Shows the user's coupon screen. Each onResume starts a CouponListTask, and parseCoupons reads
 * status and message from the returned JSON, or sets isEmpty when the body is empty. Back and
 * retry clicks go to CouponBackClickListener and CouponRefreshClickListener. The static isVisible
 * is true from onCreate to onDestroy and is shared by all instances.
 */
package com.syredor.hljbusinessalliance2;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 【用户中心】优惠券
 */
public class UserCouponActivity extends BaseActivity {
	private RelativeLayout backLayout; // 返回
	TextView valueText; // 值
	ProgressBar loadingBar; // 加载条
	View errorView; // 错误View
	private Button retryButton; // 重试按钮
	boolean isEmpty; // 长度为0
	static boolean isVisible = false;
	String
	status, // 状态
	message; // 错误信息
	protected String couponType, couponRemark;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_user_coupon);
		initViews();
		bindListeners();
		isVisible = true;
	}
	@Override
	protected void onResume() {
		// Runs on every resume, so the data is fetched again after coming back from another
		// screen.
		loadCoupons();
		super.onResume();
	}
	final void loadCoupons() {
		new CouponListTask(this, this, errorView).execute();
	}
	final void parseCoupons(String dataStr) {
		try {
			if (!TextUtils.isEmpty(dataStr)) {
				isEmpty = false;
				Log.i("dataStr", dataStr);
				JSONObject
				obj = new JSONObject(dataStr);
				// A missing status throws before message is read; a missing message leaves the new
				// status with the previous message.
				status = obj.getString("status");
				message = obj.getString("message");
			} else { // dataStr为空
				isEmpty = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private void initViews() {
		retryButton = (Button) findViewById(R.id.btn_retry_error_view);
		errorView = findViewById(R.id.v_error_fragment_homepage);
		backLayout = (RelativeLayout) findViewById(R.id.rl_back_activity_user_credits);
		valueText = (TextView) findViewById(R.id.tv_value);
		loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
	}
	private void bindListeners() {
		backLayout.setOnClickListener(new CouponBackClickListener(this));
		retryButton.setOnClickListener(new CouponRefreshClickListener(this));
	}
	@Override
	protected void onDestroy() {
		isVisible = false;
		super.onDestroy();
	}
}
