/*
 * Shake-for-a-prize screen as a fragment. onActivityCreated builds the animation, vibrator and
 * detector, then finds views, loads sounds and binds listeners. startShaking queues message 99,
 * which ShakeFragmentHandler replays every shakeIntervalMillis, and starts the detector. A
 * detected shake leads to requestPrize, whose task shows a result panel and sets canShake.
 * Clicking a panel clears canShake and restarts shaking, and onPause stops everything.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import com.syredor.hljbusinessalliance2.bean.AwardBean;
import com.syredor.hljbusinessalliance2.widget.ShakeDetector;

public class ShakeFragment extends ShakeBaseFragment {

	/**
	 * Equals the literal 99 that startShaking sends and ShakeFragmentHandler matches.
	 */
	private static final int shakeMessage = 99;
	/**
	 * Gates both the restart in onResume and ShakeFragmentDetectListener; while false, shakes are
	 * ignored.
	 */
	public boolean shouldShake;
	private Button retryButton;
	ImageView shakeImage;
	RotateAnimation shakeAnimation;
	SoundPool soundPool;
	private ShakeDetector shakeDetector;
	private Vibrator vibrator;
	LinearLayout prizeLayout;
	TextView prizeNameView;
	TextView prizeDescView;
	TextView prizePriceView;
	ImageView prizeImageView;
	RelativeLayout noPrizeLayout;
	TextView noPrizeTextView;
	AwardBean prize;
	/**
	 * Set true while a result panel is showing; startShaking does nothing until a panel click
	 * clears it.
	 */
	boolean canShake;
	String message;
	String status;
	boolean hasError;
	View errorView;
	int shakeIntervalMillis = 2000;
	/**
	 * Key 0 is played when a shake is detected, key 1 when the prize result appears.
	 */
	HashMap<Integer, Integer> soundIds = new HashMap<Integer, Integer>();
	private Handler handler = new ShakeFragmentHandler(this);
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_shake, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Rotates from 0 to -30 degrees about the view's centre. With 200 ms per run, 5 repeats
		// and reverse mode, it swings back and forth over 6 runs, 1200 ms in all, inside the 2000
		// ms interval.
		shakeAnimation = new RotateAnimation(0.0f, -30.0f, 1, 0.5f, 1, 0.5f);
		shakeAnimation.setDuration(200);
		shakeAnimation.setRepeatCount(5);
		shakeAnimation.setRepeatMode(2);
		vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
		shakeDetector = new ShakeDetector(getActivity());
		// findViews needs rootView from onCreateView, and it must run before bindListeners, which
		// attaches to prizeLayout, noPrizeLayout and retryButton.
		findViews();
		loadSounds();
		bindListeners();

	}

	private void bindListeners() {
		shakeDetector.setOnShakeListener(new ShakeFragmentDetectListener(this));
		prizeLayout.setOnClickListener(new ShakeFragmentHideAwardListener(this));
		noPrizeLayout.setOnClickListener(new ShakeFragmentHideNoAwardListener(this));
		retryButton.setOnClickListener(new ShakeFragmentRetryListener(this));
	}

	final void requestPrize() {
		new ShakeFragmentPrizeTask(this, getActivity(), errorView).execute();
	}

	private void findViews() {
		shakeImage = (ImageView) rootView.findViewById(R.id.iv_animation_fragment_shake);
		prizeLayout = (LinearLayout) rootView.findViewById(R.id.ll_haveawards_fragment_shake);
		prizeNameView = (TextView) rootView.findViewById(R.id.tv_name_fragment_shake);
		prizeDescView = (TextView) rootView.findViewById(R.id.tv_desc_fragment_shake);
		prizePriceView = (TextView) rootView.findViewById(R.id.tv_price_fragment_shake);
		prizeImageView = (ImageView) rootView.findViewById(R.id.iv_pic_fragment_shake);
		noPrizeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_noawards_fragment_shake);
		noPrizeTextView = (TextView) rootView.findViewById(R.id.tv_noawards_fragment_shake);
		errorView = rootView.findViewById(R.id.v_error_fragment_shake);
		retryButton = (Button) errorView.findViewById(R.id.btn_retry_error_view);
	}

	private void loadSounds() {
		// The pool plays at most two streams at once; the sounds themselves load on a separate
		// thread.
		soundPool = new SoundPool(2, 1, 5);
		new ShakeFragmentSoundLoadThread(this).start();
	}

	public void vibrate() {
		vibrator.vibrate(500L);
	}

	public void startShaking() {
		if (!canShake) {
			handler.sendEmptyMessageDelayed(99, shakeIntervalMillis);
			shakeDetector.start();
		}
	}

	public void stopShaking() {
		// Clearing every queued message ends the self-reposting 99 loop; the running animation and
		// the detector are stopped as well.
		handler.removeCallbacksAndMessages(null);
		shakeAnimation.cancel();
		shakeDetector.stop();
	}

	public void onResume() {
		super.onResume();
		if (shouldShake) {
			startShaking();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		stopShaking();
	}

}
