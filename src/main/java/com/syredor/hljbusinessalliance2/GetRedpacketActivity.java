/*
 * Shows a red-packet screen with a falling-flower animation, a tappable packet that leads to the
 * lottery request, and a close button. onCreate must run initViews before bindListeners, because
 * the listeners are attached to views found there. initAnimation sizes FlowerView to the screen
 * and starts a Timer that fires RedpacketTimerTask every 10 ms until onDestroy cancels it.
 * parseResponse stores status and message and, on status "0", the verifyCode.
 */
package com.syredor.hljbusinessalliance2;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.widget.FlowerView;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class GetRedpacketActivity extends BaseActivity {

    View errorLayout;
    private Button retryButton;
    Timer timer = null;// 计时器
	TimerTask timerTask = null;
	private ImageView redpacketImage;
	private ImageView closeImage;

	/**
	 * Static, so the last measured screen size is shared with any code that reads these fields
	 * after initAnimation has run.
	 */
	public static int screenWidth;
	public static int screenHeight;
	private static final int MSG_UPDATE = 0x01;
	FlowerView flowerView;
	Handler handler = new RedpacketHandler(this);
    ProgressBar loadingBar;
    Context context;
    ImageView bgImage;
    /**
     * Cleared on every resume, so the flag reads true only while the screen is away.
     */
    boolean paused = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_getredpacket);
		context = this;
		initViews();
		initAnimation();
		bindListeners();

	}

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    private void initAnimation() {
		flowerView = (FlowerView) findViewById(R.id.flowerview);// 花
		screenWidth = getWindow().getWindowManager().getDefaultDisplay()
				.getWidth();
		screenHeight = getWindow().getWindowManager().getDefaultDisplay()
				.getHeight();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;
		flowerView.init(screenWidth, screenHeight,
				density);// 屏幕宽、高、密度
		flowerView.loadFlower();
		flowerView.addRect();

		timer = new Timer();
		timerTask = new RedpacketTimerTask(this);
		// The task starts at once and repeats every 10 ms on the Timer's own background thread,
		// not on the UI thread.
		timer.schedule(timerTask, 0, 10);// 启动计时器
		
	}

	private void bindListeners() {
	    redpacketImage.setOnClickListener(new RedpacketLoginClickListener(this));
	    
	    closeImage.setOnClickListener(new RedpacketCloseClickListener(this));
	    retryButton.setOnClickListener(new RedpacketRefreshClickListener(this));
	}

    String message;
    String status;
    boolean noData;

    protected void parseResponse(String data) {
        try {
            if (!TextUtils.isEmpty(data)) {
                Log.i("dataJsonStr", ":" + data);
                noData = false;
                JSONObject response = new JSONObject(data);
                status = response.getString("status");
                message = response.getString("message");

                // "data" must be a JSON object and is read before the status test. If it is
                // missing, the exception leaves verifyCode unchanged, but status and message have
                // already been overwritten.
                JSONObject object = response.getJSONObject("data");
                if (status.equals("0")) {
                    verifyCode = object.getString("verifyCode");
                }

            } else {
                noData = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	private void initViews() {
        redpacketImage = (ImageView) findViewById(R.id.iv_getredpacket);
        closeImage = (ImageView) findViewById(R.id.iv_closeredpacket);
        loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
        errorLayout = findViewById(R.id.layout_error);
        retryButton = (Button) findViewById(R.id.btn_retry_error_view);
	}

	/**
	 * errorLayout and the saved context go to LotteryTask, and the request starts only when a
	 * connection is present.
	 */
	final void requestRedpacket() {
	    new LotteryTask(this, context, errorLayout).loadIfConnected();
	}

    private String verifyCode;
    AlertDialog dialog;
    TextView tipText;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops all further ticks. timer is always set in onCreate, so it is non-null
        // here.
        timer.cancel();
    }

}
