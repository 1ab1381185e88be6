/*
 * An order form for exchanging one Coupon, passed in the "Coupon" extra, for credits. It shows the
 * coupon's title and price and lets the quantity change through the minus and plus buttons or by
 * typing. Every quantity of 1 or more sets the credits text to quantity × couponQuantity.
 * couponQuantity and the two total TextViews are static, so the static MessageBroadcastReceiver
 * can write into them when a "com.gs.message.receive" broadcast arrives. Submitting is handled by
 * ExchangeSubmitListener.
 */
package com.syredor.hljbusinessalliance2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.bean.Coupon;

public class ExchangeSubmitOrderActivity extends BaseActivity {

	Coupon coupon;

	/**
	 * Starts at 500 and is replaced by an all-digit "convertQuannum" broadcast value. Because it
	 * is static, it is shared by every instance and survives the activity.
	 */
	static int couponQuantity = 500;
	String orderId, remark;

	private ImageView decreaseButton, // 数量减一
			increaseButton; // 数量加一

	EditText numberInput; // 商品数量
	private String note; // 备注内容

	/**
	 * Static so the receiver can reach them. They point at the views of the activity that ran
	 * initViews last.
	 */
	static TextView integralText, // 积分
			couponText; // 积分抵扣
	private TextView priceText, productNameText; // 商品总价, 商品名称
	private TextView submitButton; // 提交订单
	private RelativeLayout backLayout; // 返回按钮

	// 定义广播接收器
	public static class MessageBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d("msg", "我接受到了几分信息");

			if ("com.gs.message.receive".equals(intent.getAction())) {
				String jfnum = intent.getStringExtra("jifen");
				String youhuiquan = intent.getStringExtra("convertQuannum");
				// The views are null until an activity has run initViews. A broadcast that arrives
				// before then is ignored.
				if (integralText != null && couponText != null) {
					integralText.setText(jfnum);
					couponText.setText(youhuiquan);

					// couponQuantity is replaced only when the count is all digits. Any other
					// value keeps the previous one, though both texts are still shown.
					if (TextUtils.isDigitsOnly(youhuiquan)) {
						couponQuantity = Integer.valueOf(youhuiquan);
					}
				}

			}
		}
	}

	boolean updating = false;

	/**
	 * 功能： 创建并初始化Activity
	 * 
	 * 备注：
	 * 
	 * @param savedInstanceState
	 * 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_submit_order);

		// bindCoupon reads this object, so the activity needs the "Coupon" extra to be present.
		coupon = (Coupon) getIntent().getSerializableExtra("Coupon");
		initViews();
		bindListeners();
		bindCoupon();
		// The score request runs only for a logged-in user. Without one, the totals keep their
		// layout text until a broadcast or a quantity change.
		if (ApplicationData.userInfo != null)
			new ExchangeScoreTask(this).execute(); // 积分由广播com.gs.message.receive填入
	}

	/**
	 * 
	 * 功能： 绑定电子券实体
	 * 
	 * 备注：
	 * 
	 * 调用者： onCreate()方法
	 * 
	 */
	private void bindCoupon() {
		productNameText.setText(coupon.getTitle());

		priceText.setText(coupon.getPrice());
	}

	/**
	 * 
	 * 功能： 绑定页面上的监听事件
	 * 
	 * 备注：decreaseButton点击，numberInput削减1 备注：increaseButton点击，numberInput增加1
	 * 备注：numberInput监听输入框内容变化
	 * 备注：backLayout点击，finish
	 * 
	 * 调用者： onCreate()方法
	 * 
	 */
	private void bindListeners() {
		decreaseButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String numberString = numberInput.getText().toString();
				// Blank or non-digit text counts as 0, and the count never drops below 0. For
				// example, "5" becomes "4", while "0" stays "0".
				int quantity = 0;
				if (!TextUtils.isEmpty(numberString) && TextUtils.isDigitsOnly(numberString))
					quantity = Integer.valueOf(numberString);
				if (quantity >= 1)
					numberInput.setText(String.valueOf(quantity - 1));
			}

		});
		
		increaseButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String numberString = numberInput.getText().toString();
				int quantity = 0;
				if (!TextUtils.isEmpty(numberString) && TextUtils.isDigitsOnly(numberString))
					quantity = Integer.valueOf(numberString);
				// Blank or non-digit text counts as 0, so the first tap gives "1".
				numberInput.setText(String.valueOf(quantity + 1));
			}
		});
		numberInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// Example: typing 3 with couponQuantity 500 shows 3 × 500 = 1500. A quantity of 0
				// leaves both totals as they were, and empty text resets both to "0".
				if (!TextUtils.isEmpty(s)) {
					int quantity = Integer.valueOf(s.toString());
					if (quantity >= 1) {
						int jfnum = quantity * Integer.valueOf(couponQuantity);
						integralText.setText(String.valueOf(jfnum));

					}

				} else {
					couponText.setText("0");
					integralText.setText("0");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		numberInput.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
			}
		});
		submitButton.setOnClickListener(new ExchangeSubmitListener(this));
		backLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

	}

	/**
	 * 
	 * 功能： 绑定布局中的组件
	 * 
	 * 备注：将布局中的组件绑定相应的ID
	 * 
	 * 调用者： onCreate()方法
	 * 
	 */
	private void initViews() {
		decreaseButton = (ImageView) findViewById(R.id.decrease_goods_num);
		increaseButton = (ImageView) findViewById(R.id.increase_goods_num);
		numberInput = (EditText) findViewById(R.id.goods_num);

		integralText = (TextView) findViewById(R.id.total_integrate);
		couponText = (TextView) findViewById(R.id.total_coupon);

		submitButton = (TextView) findViewById(R.id.submit);
		productNameText = (TextView) findViewById(R.id.product_name_submit_name);
		priceText = (TextView) findViewById(R.id.price_submit_name);
		backLayout = (RelativeLayout) findViewById(R.id.rl_ex_submit_back);
	}
}
