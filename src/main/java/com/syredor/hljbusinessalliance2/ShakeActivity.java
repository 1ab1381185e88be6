/*
 * Shake-to-win screen. While it is in the foreground, ShakeDetector listens for shakes and a
 * SHAKE_MSG is posted to ShakeHandler after a 2000 ms delay. onResume starts this cycle, and
 * onPause stops it by clearing pending messages, cancelling the animation and stopping the
 * detector. requestAward asks for a prize through ShakePrizeTask, and the award layout, no-award
 * layout and retry button each have their own listener. Fields such as locked, awarded, award and
 * awardCode are package-visible and are not set in this class.
 */
package com.syredor.hljbusinessalliance2;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.bean.AwardBean;
import com.syredor.hljbusinessalliance2.widget.ShakeDetector;

import java.util.HashMap;

/**
 * 
 * Class : ShakeActivity 描述：摇一摇摇奖主程序
 */
public class ShakeActivity extends BaseActivity {

	/**
	 * Message code that startShaking posts and that stopShaking removes along with all other
	 * pending messages.
	 */
	private static final int SHAKE_MSG = 99;

	ImageView shakeImage; // 摇动动画图片
	LinearLayout awardLayout; // 中奖窗口
	RelativeLayout noAwardLayout; // 未中奖窗口
	TextView noAwardView; // 未中奖提示

	TextView awardNameView; // 奖品名称
	TextView awardDescView; // 奖品描述
	TextView awardPriceView; // 奖品价格
	ImageView awardImage; // 奖品图片

	RotateAnimation shakeAnimation;
	private Vibrator vibrator;

	boolean locked;

	View errorView;
	private Button retryButton;

	boolean awarded;
	String awardCode;
	String awardMessage;

	AwardBean award;

	/**
	 * Milliseconds between startShaking and the SHAKE_MSG it posts.
	 */
	int shakeDelay = 2000;// 摇动时间间隔
	private ShakeDetector shakeDetector;

	SoundPool soundPool;
	HashMap<Integer, Integer> soundMap = new HashMap<Integer, Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_shake);
		// Swings the image between 0 and -30 degrees about its centre. Each run takes 200 ms; 5
		// repeats in reverse mode make 6 runs, 1200 ms in all, ending back at 0 degrees.
		shakeAnimation = new RotateAnimation(0, -30, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		shakeAnimation.setDuration(200);
		shakeAnimation.setRepeatCount(5);
		shakeAnimation.setRepeatMode(Animation.REVERSE);

		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		shakeDetector = new ShakeDetector(this);
		initViews();
		initSound();
		bindListeners();
	}

	private void bindListeners() {
		shakeDetector.setOnShakeListener(new ShakeDetectedListener(this));
		awardLayout.setOnClickListener(new ShakePrizeDismissListener(this));
		noAwardLayout.setOnClickListener(new ShakeResultDismissListener(this));
		retryButton.setOnClickListener(new ShakeRetryListener(this));
	}

	/**
	 * 摇一摇抽奖
	 */
	final void requestAward() {
		new ShakePrizeTask(this, this, errorView).execute();
	}

	private void initViews() {
		shakeImage = (ImageView) findViewById(R.id.iv_animation_fragment_shake);
		awardLayout = (LinearLayout) findViewById(R.id.ll_haveawards_fragment_shake);
		awardNameView = (TextView) findViewById(R.id.tv_name_fragment_shake);
		awardDescView = (TextView) findViewById(R.id.tv_desc_fragment_shake);
		awardPriceView = (TextView) findViewById(R.id.tv_price_fragment_shake);
		awardImage = (ImageView) findViewById(R.id.iv_pic_fragment_shake);
		noAwardLayout = (RelativeLayout) findViewById(R.id.rl_noawards_fragment_shake);
		noAwardView = (TextView) findViewById(R.id.tv_noawards_fragment_shake);

		errorView = findViewById(R.id.v_error_fragment_shake);
		retryButton = (Button) errorView.findViewById(R.id.btn_retry_error_view);
	}

	/**
	 * 加载声音
	 */
	private void initSound() {
		// At most 2 sounds play at once, on the system stream. Loading the sounds is handed to
		// SoundLoadThread, started here.
		soundPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 5);
		new SoundLoadThread(this).start();
	}

	/**
	 * 震动（手机震动）
	 */
	public void vibrate() {
		vibrator.vibrate(500);
	}

	/**
	 * 未锁定时，延时shakeDelay发送SHAKE_MSG消息，并开始监听摇动。
	 */
	public void startShaking() {
		// While locked is true, nothing is posted and the detector stays off.
		if (!locked) {
			handler.sendEmptyMessageDelayed(SHAKE_MSG, shakeDelay);
			shakeDetector.start();
		}
	}

	/**
	 * 移除待处理的消息，取消动画并停止监听摇动
	 */
	public void stopShaking() {
		// A null token removes every pending message and callback on this handler, not only
		// SHAKE_MSG.
		handler.removeCallbacksAndMessages(null);
		shakeAnimation.cancel();
		shakeDetector.stop();
	}

	/**
	 * Field initializers run at construction, before onCreate, so the handler exists by the time
	 * onResume calls startShaking.
	 */
	private Handler handler = new ShakeHandler(this);

	@Override
	public void onResume() {
		super.onResume();
		startShaking();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Shaking is active only while the screen is in the foreground; this undoes what onResume
		// started.
		stopShaking();
	}

}
