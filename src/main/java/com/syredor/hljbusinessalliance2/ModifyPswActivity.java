/*
 * Password-reset screen with phone, verification code and two new-password fields. Clicks go to
 * separate listener classes that get this activity. They call requestSmsCode or requestVoiceCode
 * and read or write the package-private fields: countdown, the
 * isCountingDown/isSubmitting/isVoiceMode/isCodeSent flags and the temp strings.
 * ModifyPswCountdownHandler also gets this activity. An SMS receiver lives from onCreate to
 * onDestroy and fills the code field when a matching message arrives.
 */
package com.syredor.hljbusinessalliance2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsMessage;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ModifyPswActivity extends BaseActivity {
    EditText phoneEt;
    EditText codeEt;
    EditText pwd1Et;
    EditText pwd2Et;
    View rootView;
    InputMethodManager inputManager;
    private RelativeLayout backLayout;
    TextView getCodeTv;
    private TextView submitTv;
    private LinearLayout pwd1Layout;
    private LinearLayout pwd2Layout;
    private static final int DEFAULT_VALUE = 0;
    private SmsReceiver smsReceiver;

    View errorLayout;
    private Button retryBtn;

    /**
     * Starts at 60 and is forced to 0 by SmsReceiver once a code has been filled in automatically.
     */
    int countdown = 60;

    boolean isCountingDown = true;
    boolean isSubmitting;
    boolean isVoiceMode;
    boolean isCodeSent;

    String tempCode;
    String codeTemp;
    String phoneTemp;
    protected String phoneText;
    protected String password1Text;
    protected String password2Text;

    /**
     * Built during field initialization, before onCreate runs, so the handler must not touch views
     * at construction time.
     */
    Handler handler = new ModifyPswCountdownHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifypsw);
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        rootView = getWindow().peekDecorView();
        bindViews();
        bindListeners();

        // 注册短信广播接收器，收到验证码短信时自动填入
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        smsReceiver = new SmsReceiver();
        // Registered once per onCreate and paired with the single unregister in onDestroy. A
        // second registration, or none, would unbalance that call.
        this.registerReceiver(smsReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the activity would leak the receiver and keep getting SMS broadcasts after
        // it is gone.
        this.unregisterReceiver(smsReceiver);
    }

    private void bindListeners() {
        backLayout.setOnClickListener(new ModifyPswFinishListener(this));
        getCodeTv.setOnClickListener(new ModifyPswVerifyRequestListener(this));
        submitTv.setOnClickListener(new ModifyPswSubmitListener(this));
    	retryBtn.setOnClickListener(new ModifyPswNetworkListener(this));
    }
    
    /**
     * The SMS route uses ResetPasswordTask and the voice route uses VerifyCodeRequestTask. Both
     * get this activity twice, plus errorLayout for the failure view.
     */
    final void requestSmsCode(){
    	new ResetPasswordTask(this, this, errorLayout).loadIfConnected();
    }
    
    final void requestVoiceCode(){
    	new VerifyCodeRequestTask(this,this,errorLayout).loadIfConnected();
    }

    private void bindViews() {
        phoneEt = (EditText) findViewById(R.id.et_phone_activity_regedit);
        codeEt = (EditText) findViewById(R.id.et_verifycode_activity_regedit);
        pwd1Et = (EditText) findViewById(R.id.et_password1_activity_regedit);
        pwd2Et = (EditText) findViewById(R.id.et_password2_activity_regedit);
        getCodeTv = (TextView) findViewById(R.id.tv_getauth_activity_regedit);
        submitTv = (TextView) findViewById(R.id.tv_submit_activity_regedit);

        backLayout = (RelativeLayout) findViewById(R.id.rl_back_activity_regedit);
        errorLayout = findViewById(R.id.layout_error);
        retryBtn = (Button) errorLayout.findViewById(R.id.btn_retry_error_view);
        pwd1Layout = (LinearLayout) findViewById(R.id.ll_password1_activity_regedit);
        pwd2Layout = (LinearLayout) findViewById(R.id.ll_password2_activity_regedit);
    }
    
    class SmsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 判断接收的是否为短信广播
            if ("android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction())) {
                // 此broadcast可能包含多条短信
                Object[] pdus = (Object[]) intent.getExtras().get("pdus");
                // DEFAULT_VALUE is 0, so this only rejects a missing or empty PDU array. Each PDU
                // in a multipart broadcast is parsed and checked on its own.
                if (pdus != null && pdus.length > DEFAULT_VALUE) {
                    for (Object element : pdus) {
                        byte[] pdu = (byte[]) element;
                        SmsMessage message = SmsMessage.createFromPdu(pdu);
                        // 这里获取短信信息
                        String content = message.getDisplayMessageBody().trim();

                        // 截取'：'和'。'之间的验证码
                        int start = content.indexOf("：");
                        // Both indexes are searched from the start of the text. For "和商盟验证码：1234。"
                        // start is 6 and end is 11, and substring(7, 11) gives "1234". A period
                        // that comes before the colon fails the end > start check.
                        int end = content.indexOf("。");
                        if (content.contains("和商盟") && content.contains("验证码")
                                && end > start) {
                            String temp = content.substring(start + 1, end);
                            // Setting countdown to 0 marks the code as received, then the parsed
                            // text replaces whatever is in the code field.
                            countdown = 0;
                            codeEt.setText(temp);
                        }
                    }
                }
            }
        }

    }
}
