/*
 * Shows the coupon bought with one order. onCreate reads the order id, binds the views and starts
 * CouponDetailTask, whose response text comes back through parseCouponResult. That parser fills
 * the shared fields isEmpty, status, message and coupon, and decrypts the coupon code with RSA or
 * DES as the response's code_type says. Listeners are attached only after loading has started:
 * back goes to CouponBackListener and the error view's retry button goes to CouponConfirmListener.
 */
package com.syredor.hljbusinessalliance2;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.bean.CouponBean;
import com.syredor.hljbusinessalliance2.common.DesUtils;
import com.syredor.hljbusinessalliance2.common.LogUtils;
import com.syredor.hljbusinessalliance2.common.RsaUtils;

import org.json.JSONObject;

public class OrderCouponActivity extends BaseActivity {

	String orderId;
	ProgressBar progressBar;
	boolean isEmpty;
	String status;
	String message;
	CouponBean coupon;
	ImageView picView;
	TextView nameView;
	TextView codeView;
	TextView expiryView;
	private RelativeLayout backLayout;
	View errorView;
	private Button retryButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_coupon);
		orderId = getIntent().getStringExtra("id");
		// orderId comes from the "id" extra and goes straight to Log.i, so the launching Intent is
		// expected to carry that extra.
		Log.i("orderId", orderId);
		// bindViews has to run before loadCouponData, because the task is handed errorView, which
		// stays null until it is bound.
		bindViews();
		loadCouponData();
		setListeners();
	}

	private void setListeners() {
		backLayout.setOnClickListener(new CouponBackListener(this));
		// 网络异常重试
		retryButton.setOnClickListener(new CouponConfirmListener(this));

	}

	/**
	 * 获取优惠券
	 */
	final void loadCouponData() {
		// The task gets this activity and errorView; its result text is returned through
		// parseCouponResult.
		new CouponDetailTask(this, OrderCouponActivity.this, errorView).loadIfConnected();
	}

	/**
	 * 优惠券结果
	 */
	final void parseCouponResult(String result) {
		try {
			// A null or empty result only sets isEmpty to true, and status, message and coupon
			// keep whatever values they had before.
			if (!TextUtils.isEmpty(result)) {
				isEmpty = false;
				LogUtils.e("GetCoupon", result);
				JSONObject resultJson = new JSONObject(result);
				status = resultJson.getString("status");
				message = resultJson.getString("message");
				// status is compared as the string "true". Any other value leaves coupon as it
				// was, which is null if no earlier call succeeded.
				if ("true".equals(status)) {
					JSONObject couponData = resultJson.getJSONObject("data");
					coupon = new CouponBean();
					String type = couponData.getString("code_type");
					// If code_type is neither "rsa" nor "des", the new CouponBean gets no code,
					// but it still receives its expiry, title and picture.
					if ("rsa".equals(type)) {
						String code = RsaUtils.decrypt(couponData
								.getString("cdkey"));
						coupon.setCode(code);
					} else if ("des".equals(type)) {
						String code = DesUtils.decrypt(couponData
								.getString("cdkey"), "DES_KEY_PLACEHOLDER");
						coupon.setCode(code);
					}
					coupon.setExpireTime(couponData.getString("expiretime"));
					coupon.setTitle(couponData.getString("title"));
					coupon.setGoodsPic(couponData.getString("order_pic"));
				}
			} else {
				isEmpty = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void bindViews() {
		progressBar = (ProgressBar) findViewById(R.id.pb_loading);
		picView = (ImageView) findViewById(R.id.iv_pic_activity_order_coupon);
		nameView = (TextView) findViewById(R.id.tv_name_activity_order_coupon);
		codeView = (TextView) findViewById(R.id.tv_code_activity_order_coupon);
		expiryView = (TextView) findViewById(R.id.tv_expiry_activity_order_coupon);
		backLayout = (RelativeLayout) findViewById(R.id.rl_back_activity_order_coupon);
		errorView = findViewById(R.id.v_error_activity_order_coupon);
		// retryButton is looked up inside errorView, so the error layout must contain
		// btn_retry_error_view.
		retryButton = (Button) errorView.findViewById(R.id.btn_retry_error_view);
	}
}
