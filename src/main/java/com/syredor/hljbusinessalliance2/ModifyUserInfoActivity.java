/*
 * Profile-editing screen. It shows the current avatar and nickname from ApplicationData.userInfo
 * and swaps the form for an error view when there is no network. Clicks go to listener classes
 * that get this activity. A new head image comes back through onActivityResult as an Intent nested
 * under "data", the shape ModifyPersonHeadActivity returns. submitModify encodes the nickname and
 * head bitmap into encodedNickName and encodedHead before starting UpdateUserInfoTask. The update
 * fields (oldPsw, newPsw, nickName and so on) are package-visible state that the listeners and
 * tasks share. An SMS receiver fills the verification code while the screen exists.
 */
package com.syredor.hljbusinessalliance2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.common.ByteEncoder;
import com.syredor.hljbusinessalliance2.common.DownloadHelper;
import com.syredor.hljbusinessalliance2.common.NetworkUtil;
import com.syredor.hljbusinessalliance2.widget.CircularImage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 修改用户个人信息
 *
 */
public class ModifyUserInfoActivity extends BaseActivity {
    private ScrollView scrollView;
    private LinearLayout infoLayout;// 个人信息
    EditText pwd1Et;
    EditText pwd2Et;
    EditText nicknameEt;
    EditText oldPwdEt;
    EditText emailEt;
    EditText verifyCodeEt;

    private CircularImage headImage;
    TextView getCodeTv;// 获取验证码
    private TextView submitTv;// 提交

    View rootView;
    InputMethodManager inputManager;

    private RelativeLayout backLayout;
    private Bitmap headBitmap;
    private RelativeLayout titleLayout;// 添加标题的布局
    private SmsReceiver smsReceiver;
    // 请求数据参数
    protected String oldPsw;
    protected String newPsw;
    protected String mobile;
    protected String nickName;
    protected String headUrl;
    protected String email;

    private TextView nicknameTv;

    String oldNickName;
    String encodedNickName;
    String encodedHead;
    String emailTemp;

    protected String userId;
    ProgressBar progressBar;
    private View errorLayout;
    private View errorView;
    private Button retryBtn;
    protected com.syredor.hljbusinessalliance2.bean.UserInfo user;
    boolean isCodeSent;
    private static final int DEFAULT_VALUE = 0;

    int countdown = 60;
    boolean isCountingDown = true;

    /**
     * Created at field initialization with this activity, before any view is bound.
     */
    Handler handler = new ModifyUserInfoCountdownHandler(this);
    private boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_info);
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        rootView = getWindow().peekDecorView();
        bindViews();
        // Connectivity is checked once here. The method is package-private, so the listener
        // classes can call it again to refresh the screen.
        updateNetworkView();
        bindListeners();

        // 显示一个头像和昵称
        loadUserInfo();

        // 注册短信广播接收器，收到验证码短信时自动填入
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        smsReceiver = new SmsReceiver();
        this.registerReceiver(smsReceiver, filter);
    }

    /**
     * 显示一个头像和昵称
     */
    private void loadUserInfo() {
        // This requires ApplicationData.userInfo to be non-null. A null or empty avatar URL falls
        // back to the bundled userhead drawable instead of a network load.
        if (!TextUtils.isEmpty(ApplicationData.userInfo.getAvatarUrl())) {
            ImageLoader.getInstance().displayImage(ApplicationData.userInfo.getAvatarUrl(), headImage,
                    ApplicationData.imageOptionsWithDefault);
        } else {
            headImage.setImageResource(R.drawable.userhead);
        }

        nicknameTv.setText(ApplicationData.userInfo.getNickname());
    }

    private void bindViews() {
        scrollView = (ScrollView) findViewById(R.id.activity_modify_indo_scrollView);
        titleLayout = (RelativeLayout) findViewById(R.id.title_login);
        backLayout = (RelativeLayout) findViewById(R.id.rl_modify_back);
        pwd1Et = (EditText) findViewById(R.id.et_password1); // 新密码1
        pwd2Et = (EditText) findViewById(R.id.et_password2); // 重复密码
        oldPwdEt = (EditText) findViewById(R.id.et_old_password); // 旧密码
        nicknameEt = (EditText) findViewById(R.id.et_nickname); // 昵称

        emailEt = (EditText) findViewById(R.id.et_email); // 邮箱
        verifyCodeEt = (EditText) findViewById(R.id.et_verifycode); // 验证码
        headImage = (CircularImage) findViewById(R.id.iv_userhead); // 头像图片
        submitTv = (TextView) findViewById(R.id.tv_submit); // 提交
        infoLayout = (LinearLayout) findViewById(R.id.ll_info);
        getCodeTv = (TextView) findViewById(R.id.tv_getauth);
        nicknameTv = (TextView) findViewById(R.id.nicknameTv);
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        errorView = findViewById(R.id.v_error_View_ModifyUserInfo);
        retryBtn = (Button) errorView.findViewById(R.id.btn_retry_error_view);
        errorLayout = findViewById(R.id.v_error_activity_my_info);
    }

    final void updateNetworkView() {
        // When offline, the title bar and the whole scroll view are hidden, so only errorView
        // (with its retry button) is visible.
        if (NetworkUtil.isNetworkAvailable(ModifyUserInfoActivity.this)) {
            errorView.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    private void bindListeners() {
        getCodeTv.setOnClickListener(new VerifyCodeRequestListener(this));
        retryBtn.setOnClickListener(new UserInfoRetryListener(this));
        submitTv.setOnClickListener(new UserInfoSubmitListener(this));
        headImage.setOnClickListener(new HeadPickListener(this));
        backLayout.setOnClickListener(new UserInfoFinishListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call in onCreate so no SMS broadcast reaches the receiver
        // after destruction.
        this.unregisterReceiver(smsReceiver);
    }

    // 发送获取验证码的请求
    final void fetchUserInfo() {
        // Starts VerifyCodeTask with this activity. Nothing else is read or changed here.
        new VerifyCodeTask(this).execute();
    }


    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // reqCode and resultCode are ignored. Only an Intent nested under "data" is used, so a
        // result with a bad path still passes through DownloadHelper.getImagePath.
        if (data != null) {
            Intent intent = (Intent) data.getParcelableExtra("data");
            if (intent != null) {
                String picName = DownloadHelper.getImagePath(intent);
                // If decoding fails, BitmapFactory returns null: headBitmap becomes null, the
                // image view is cleared, and submitModify sends no new head.
                headBitmap = BitmapFactory.decodeFile(picName);
                headImage.setImageBitmap(headBitmap);
            }
        }

    }

    /**
     * nickName must be set before this call. A null nickName throws inside the try, the generic
     * catch prints it, and the update task still starts with whatever encodedNickName held before.
     */
    final void submitModify() {
        try {
            // Nickname bytes are taken in GBK and then passed through ByteEncoder.encode, so the
            // server gets the GBK byte form rather than UTF-8.
            encodedNickName = ByteEncoder.encode(nickName.getBytes("GBK"));
            if (headBitmap != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 has no effect. The full bitmap is
                // encoded.
                headBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                // encodedHead is only assigned when a new bitmap exists. Otherwise it keeps its
                // earlier value, which is null on the first submit.
                encodedHead = ByteEncoder.encode(stream.toByteArray());
            }
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        new UpdateUserInfoTask(this).execute();
    }

    /**
     * Resets the global user and city code, then empties the "login" and "cookie" preference
     * files. commit writes synchronously, so both are cleared on disk before this returns.
     */
    protected void clearLoginData() {
        ApplicationData.userInfo = null;// 把用户信息改为空
        ApplicationData.cityCode = "";
        SharedPreferences sharedPreferences = getSharedPreferences("login",
                0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.commit();
        sharedPreferences = getSharedPreferences("cookie", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.clear();
        editor.commit();
    }

    class SmsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 判断接收的是否为短信广播
            if ("android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction())) {
                // 此broadcast可能包含多条短信
                Object[] pdus = (Object[]) intent.getExtras().get("pdus");
                if (pdus != null && pdus.length > DEFAULT_VALUE) {
                    for (Object element : pdus) {
                        byte[] pdu = (byte[]) element;
                        SmsMessage message = SmsMessage.createFromPdu(pdu);
                        // 这里获取短信信息
                        String content = message.getDisplayMessageBody().trim();

                        // 截取'：'和'。'之间的验证码
                        int start = content.indexOf("：") + 1;
                        // The period is searched only after start. For "和商盟验证码：1234。" start is 7
                        // and end is 11, which gives "1234". A missing period makes end -1 and
                        // fails the check; end equal to start lets an empty code through.
                        int end = content.indexOf("。", start);
                        if (content.contains("和商盟") && content.contains("验证码") && end >= start) {
                            String temp = content.substring(start, end);
                            countdown = 0;
                            verifyCodeEt.setText(temp);
                        }
                    }
                }
            }
        }

    }
}
