/*
 * Shows the user's phone bill details. On every onResume it starts ChargeInfoTask and
 * ChargeStatusTask, whose parse methods turn the JSON into a MobileInfo in userAccount and into
 * status and message. Both parsers write the same isEmpty flag, so it reflects whichever response
 * was parsed last. Back and retry clicks go to ChargeBackClickListener and
 * ChargeRefreshClickListener. The static isVisible is true from onCreate until onDestroy.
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

import com.syredor.hljbusinessalliance2.bean.MobileInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 【用户中心】话费信息
 */
public class UserChargeActivity extends BaseActivity {
	private RelativeLayout backLayout; // 返回
	TextView
	nameText, // 用户名
	phoneText, // 电话
	brandText, // 品牌
	timeText, // 时间
	durationText; // 时长
	TextView
	billValue1,
	billValue2,
	flowValue1,
	flowValue2,
	historyBillValue1;
	private TextView historyBillValue2;
	TextView balanceText; // 余额
	View errorView; // 错误View
	private Button retryButton; // 重试按钮
	ProgressBar loadingBar; // 加载条
	MobileInfo userAccount; // 用户信息
	boolean isEmpty; // 长度为0
	/**
	 * Static, so every instance shares it: destroying any instance sets it false, even if another
	 * is still open.
	 */
	static boolean isVisible = false;
	String
	status, // 状态
	message; // 消息
	protected String chargeType, chargeRemark;
	protected int pageState;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_user_charge);
		initViews();
		bindListeners();
		isVisible = true;
	}
	@Override
	protected void onResume() {
		// Runs on every resume, not only the first, so returning to this screen fetches both the
		// bill data and the status again.
		loadChargeInfo(); // 加载用户信息
		loadStatus();
		super.onResume();
	}
	final void loadChargeInfo() {
		new ChargeInfoTask(this, this, errorView).execute();
	}
	public void parseChargeInfo(String dataStr) {
		try {
			// A null or empty body sets isEmpty and keeps the previous userAccount.
			if (!TextUtils.isEmpty(dataStr)) {
				isEmpty = false;
				Log.i("dataStr", dataStr);
				JSONObject
				obj = new JSONObject(dataStr);
				// Any missing key throws JSONException, which is logged below; userAccount is
				// assigned only after every read succeeds, so it keeps its old value.
				String
				nameStr = obj.getString("xm"),
				phoneStr = obj.getString("sjhm"),
				brandStr = obj.getString("ppmc"),
				timeStr = obj.getString("rwsj"),
				durationStr = obj.getString("rwsc"),
				billValue1Str = obj.getString("dqzd-byyy"),
				billBalanceText1 = obj.getString("dqzd-ye"),
				billValue2Str = obj.getString("ll-byyy"),
				billBalanceText2 = obj.getString("ll-ye"),
				flowValue1Str = obj.getString("lszd-syxfll"),
				flowValue2Str = obj.getString("lszd-syxfhf");
				// The last two arguments go in the order lszd-syxfhf then lszd-syxfll, the reverse
				// of the order they are read above.
				userAccount = new MobileInfo(
						nameStr,
						phoneStr,
						brandStr,
						timeStr,
						durationStr,
						billValue1Str,
						billBalanceText1,
						billValue2Str,
						billBalanceText2,
						flowValue2Str,
						flowValue1Str);
			} else { // dataStr为空
				isEmpty = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	final void loadStatus() {
		new ChargeStatusTask(this, this, errorView).execute();
	}
	public void parseStatus(String dataStr) {
		try {
			if (!TextUtils.isEmpty(dataStr)) {
				isEmpty = false;
				Log.i("dataStr", dataStr);
				JSONObject
				obj = new JSONObject(dataStr);
				// If status is read but message is missing, status holds the new value while
				// message keeps the old one.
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
		backLayout = (RelativeLayout) findViewById(R.id.rl_back_activity_user_credits);
		retryButton = (Button) findViewById(R.id.btn_retry_error_view);
		errorView = findViewById(R.id.v_error_fragment_homepage);
		loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
		nameText = (TextView) findViewById(R.id.tv_name);
		phoneText = (TextView) findViewById(R.id.tv_phone);
		brandText = (TextView) findViewById(R.id.tv_brand);
		timeText = (TextView) findViewById(R.id.tv_time);
		durationText = (TextView) findViewById(R.id.tv_time_length);
		billValue1 = (TextView) findViewById(R.id.tv_value1_bill);
		billValue2 = (TextView) findViewById(R.id.tv_value2_bill);
		flowValue1 = (TextView) findViewById(R.id.tv_value1_flow);
		flowValue2 = (TextView) findViewById(R.id.tv_value2_flow);
		historyBillValue1 = (TextView) findViewById(R.id.tv_value1_history_bill);
		historyBillValue2 = (TextView) findViewById(R.id.tv_value2_history_bill);
		balanceText = (TextView) findViewById(R.id.tv_value_balance);
	}
	private void bindListeners() {
		backLayout.setOnClickListener(new ChargeBackClickListener(this));
		retryButton.setOnClickListener(new ChargeRefreshClickListener(this));
	}
	@Override
	protected void onDestroy() {
		isVisible = false;
		super.onDestroy();
	}
}
