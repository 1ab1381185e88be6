/*
 * Screen for viewing the user's credits and exchanging them after confirming with an SMS code.
 * onCreate binds the views and the back and retry listeners, sets the static isVisible flag and
 * registers SmsReceiver. Every onResume starts QueryScoreTask to refresh the credits. Helper tasks
 * and listeners reach back into the package-private fields, and the parse methods store a reply's
 * status and message here, setting hasError when the reply is empty.
 */
package com.syredor.hljbusinessalliance2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCreditsActivity extends BaseActivity {
	private Button retryButton;
	View errorView;
	ProgressBar progressBar;
	private RelativeLayout backLayout;
	TextView valueText;
	EditText exchangeNumEdit;
	
	TextView getVerifyCodeView;
	private TextView submitCouponView;
	EditText verifyCodeEdit;
	
	protected String status;
	protected String message;
	private static final int DEFAULT_ZERO = 0;
	
	boolean isFirstLoad = true;
	
	String resultStatus;
	String resultMessage;
	
	String exchangeCode;
	
	int retryCount;
	
	 private SmsReceiver smsReceiver;
	 private String verifyCode;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credits_new);
		findViews();
		setButtonListeners();
		isVisible = true;
		// Listens for the system SMS broadcast so an arriving code can fill the code field; the
		// receiver is registered in onCreate against this activity.
		IntentFilter filter=new IntentFilter();  
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");  
		 smsReceiver =new SmsReceiver(); 
		registerReceiver(smsReceiver,filter);
	}
	
	// Fills in the verification code from an incoming SMS
	class SmsReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if ("android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction()))
			{
				Bundle bundle = intent.getExtras();
				// Each entry in "pdus" is one raw message part; a missing or empty array ends
				// handling.
				Object messages[] = (Object[]) bundle.get("pdus");
				if(messages == null ||messages.length <= 0) return;
				for (Object message : messages)
				{
					byte[] pdu = (byte[]) message;
					// 生成短信对象
					SmsMessage sm = SmsMessage.createFromPdu(pdu);
					// 获取短信内容
					String smsBody = sm.getDisplayMessageBody().trim();
					// Only a message containing both marker words is used. The code is the text
					// between the first full-width colon and the first full-width full stop, and
					// if the stop comes first the message is skipped. Example: a body containing
					// "：1234。" yields 1234.
					if(smsBody.contains("星河汇") &&smsBody.contains("验证码")){
						int start = smsBody.indexOf("：") + 1, end = smsBody.indexOf("。");
						if (end < start) continue;
						verifyCode = smsBody.substring(start, end);
						// countdown, which starts at 60, is set to 0 once a code has been filled
						// in.
						countdown = 0;
						verifyCodeEdit.setText(verifyCode);
					}
				}
			}
		}
	}
	@Override
	protected void onResume() {
		refreshCredits();
		super.onResume();
	}

	/**
	 * Wires up the exchange-amount watcher, the get-code button and the submit button, each given
	 * this activity.
	 */
	final void setListeners(){
		exchangeNumEdit.addTextChangedListener(new CreditsTextWatcher(this));
		getVerifyCodeView.setOnClickListener(new UserCreditsVerifyCodeClickListener(this));
		submitCouponView.setOnClickListener(new ExchangeConfirmListener(this));
	}

	final void loadCredits() {
    	new ExchangeTask(this, this, errorView).execute();
    }
	
	    /**
	     * Stores status and message from a JSON reply. Empty input sets hasError and keeps the old
	     * values. Malformed JSON is only logged, and hasError stays false from the non-empty
	     * branch.
	     */
	    final void parseStatus(String dataStr){
			try {
				if(!TextUtils.isEmpty(dataStr)){
					hasError = false;
					JSONObject obj=new JSONObject(dataStr);
					status=obj.getString("status");
					message =obj.getString("message");
				}else{
					hasError = true;
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	   
		final void requestVerifyCode() {
			new SendCodeTask(this).execute();
		}
	    
		final void refreshCredits() {
	    	new QueryScoreTask(this, this, errorView).execute();
	    }
		/**
		 * Same pattern as parseStatus, but writes resultStatus and resultMessage and logs the raw
		 * reply first.
		 */
		public void parseResultJson(String dataStr) {
			try {
				if(!TextUtils.isEmpty(dataStr)){
					hasError = false;
					Log.i("dataStr", dataStr);
					JSONObject obj=new JSONObject(dataStr);
					resultStatus=obj.getString("status");
					resultMessage =obj.getString("message");
				}else{
					hasError = true;
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
    private void findViews(){
    	retryButton = (Button) findViewById(R.id.btn_retry_error_view);
		errorView = findViewById(R.id.v_error_fragment_homepage);
		progressBar = (ProgressBar) findViewById(R.id.pb_loading);
		backLayout = (RelativeLayout) findViewById(R.id.rl_back_activity_user_credits);
		valueText = (TextView) findViewById(R.id.tv_value);
		exchangeNumEdit = (EditText) findViewById(R.id.exchange_num);
		getVerifyCodeView = (TextView) findViewById(R.id.tv_getVerifyCode);
		verifyCodeEdit = (EditText) findViewById(R.id.et_verifycode);
		submitCouponView = (TextView) findViewById(R.id.tv_exchange_coupon_submit);
    }
    
    private void setButtonListeners(){
    	backLayout.setOnClickListener(new UserCreditsFinishClickListener(this));
		retryButton.setOnClickListener(new RefreshClickListener(this));
    }
    
    /**
     * Static, so all instances share it: it is true from any onCreate until the next onDestroy.
     */
    static boolean isVisible = false;
    @Override  
    protected void onDestroy() {
    	isVisible = false;
		super.onDestroy();
	};
	Handler handler = new CountdownHandler(this);

	int countdown = 60;

	/**
	 * Both parse methods set hasError: true for an empty reply and false for a non-empty one.
	 */
	boolean hasError;
	boolean smsReceived;
}
