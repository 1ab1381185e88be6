/*
 * Runs a camera QR scan screen: onCreate loads the layout, initializes CameraManager and starts an
 * endless scan-line animation, and onResume opens the camera either at once or from surfaceCreated
 * once the preview surface exists. initCamera converts the on-screen crop box into camera-buffer
 * coordinates, marks the crop ready and creates the CaptureActivityHandler, which getHandler
 * exposes. Decoded text arrives in handleDecodeResult, which beeps and vibrates, accepts only the
 * shop QR URL prefix, reads id and shopId from its query and opens CodeGoodActivity. onPause stops
 * the handler and closes the camera driver.
 */
package com.zbar.lib;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syredor.hljbusinessalliance2.BaseActivity;
import com.syredor.hljbusinessalliance2.CodeGoodActivity;
import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.common.ToastUtil;
import com.tordarel.ui.base.decode.BeepCompletionListener;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalCaptureActivity extends BaseActivity implements
		SurfaceHolder.Callback {

	/**
	 * Created by initCamera and cleared in onPause, so each resume builds a fresh handler.
	 */
	private CaptureActivityHandler handler;
	/**
	 * True while the preview surface exists; onResume uses it to open the camera at once or to
	 * wait for surfaceCreated.
	 */
	private boolean hasSurface;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean vibrate;
	private static final float BEEP_VOLUME = 0.50f;
	private static final long VIBRATE_DURATION = 200L;

	/**
	 * Crop box in camera-buffer pixels, set by initCamera; all four values stay zero until the
	 * camera opens successfully.
	 */
	private int cropLeft = 0;
	private int cropTop = 0;
	private int cropWidth = 0;
	private int cropHeight = 0;

	private RelativeLayout captureContainer = null;
	private RelativeLayout cropLayout = null;


	private String goodsId,shopId;

	/**
	 * 截取框是否准备好
	 */
	private boolean cropReady = false;

	/**
	 * Becomes true after the first successful initCamera; onPause does not reset it.
	 */
	public boolean isCropReady() {
		return cropReady;
	}

	public void setCropReady(boolean cropReady) {
		this.cropReady = cropReady;
	}

	public int getCropLeft() {
		return cropLeft;
	}

	public void setCropLeft(int cropLeft) {
		this.cropLeft = cropLeft;
	}

	public int getCropTop() {
		return cropTop;
	}

	public void setCropTop(int cropTop) {
		this.cropTop = cropTop;
	}

	public int getCropWidth() {
		return cropWidth;
	}

	public void setCropWidth(int cropWidth) {
		this.cropWidth = cropWidth;
	}

	public int getCropHeight() {
		return cropHeight;
	}

	public void setCropHeight(int cropHeight) {
		this.cropHeight = cropHeight;
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		// CameraManager.init runs here, before any getInstance call in onResume or initCamera.
		CameraManager.init(getApplication());
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		// 获取截取框的参数
		captureContainer = (RelativeLayout) findViewById(R.id.capture_containter);
		cropLayout = (RelativeLayout) findViewById(R.id.capture_crop_layout);

		ImageView scanLine = (ImageView) findViewById(R.id.capture_scan_line);
		// Moves the scan line from the top to 90% of its parent's height; with repeat count -1 and
		// REVERSE mode it sweeps down and back without end, 1500 ms each way.
		TranslateAnimation mAnimation = new TranslateAnimation(
				TranslateAnimation.ABSOLUTE, 0f,
				TranslateAnimation.ABSOLUTE, 0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0.9f);
		mAnimation.setDuration(1500);
		mAnimation.setRepeatCount(-1);
		mAnimation.setRepeatMode(Animation.REVERSE);
		mAnimation.setInterpolator(new LinearInterpolator());
		scanLine.setAnimation(mAnimation);
	}

	/**
	 * Starts true, so the first toggleFlash call turns the flash off; the flag only records the
	 * last call and is never read back from the camera.
	 */
	boolean flashEnabled = true;

	protected void toggleFlash() {
		if (flashEnabled) {
			flashEnabled = false;
			CameraManager.getInstance().turnOffFlash();
		} else {
			flashEnabled = true;
			CameraManager.getInstance().turnOnFlash();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// If the surface survived the pause the camera opens now; otherwise this activity
		// registers for surface callbacks and surfaceCreated opens it.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Any ringer mode other than normal, such as silent or vibrate, disables the beep, and
		// playBeepSound then creates no player.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		playBeepSound();
		// Vibration is enabled on every resume regardless of ringer mode.
		vibrate = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The handler is stopped and nulled before the driver closes, so the next initCamera
		// creates a new one.
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.getInstance().closeDriver();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	/**
	 * Beep and vibration fire for any decode, before the content is checked; an empty result gives
	 * only that feedback and leaves the screen open.
	 */
	public void handleDecodeResult(String resultString) {
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		if (!TextUtils.isEmpty(resultString)) {
			try {
				// The prefix literal is 47 characters, so substring(0, 47) compares it whole
				// against the trimmed text; if trimming leaves fewer than 47 characters, substring
				// throws and the catch below handles it.
				if (resultString.length() > 48 && "http://wap.qrshop.example/shopwap/QrCodeService".equals(resultString.trim().substring(0, 47))) {
					
					Map<String,List<String>> param = parseQueryParams(resultString);
					// A missing id or shopId key makes get return null and throws into the catch;
					// for a query such as id=12&shopId=7, goodsId becomes "12" and shopId "7".
					goodsId = param.get("id").get(0)+"";
					shopId = param.get("shopId").get(0)+"";
					// A key given with no value parses to an empty string, which lands in the else
					// branch.
					if (!"".equals(goodsId)&&!"".equals(shopId)) {
						Intent mIntent = new Intent(LocalCaptureActivity.this, CodeGoodActivity.class);
	                    mIntent.putExtra("id", goodsId);
	                    mIntent.putExtra("shop_id",shopId);
	                    startActivity(mIntent);
	                    
					}else {
						ToastUtil.show("非规范商品码，暂不支持");
					}
					
				}else {
					ToastUtil.show("非商品码，暂不支持购买兑换");
				}
			} catch (Exception e) {
				// Any exception, including an undecodable percent escape from URLDecoder, closes
				// the screen and shows the not-in-catalogue toast.
				finish();
				ToastUtil.show("该二维码未被收录到商品库中...");
			}
			// Every non-empty result ends the activity, whether or not CodeGoodActivity was
			// started.
			finish();
		}
	}

	 /**
	  * Only the text between the first and second '?' is parsed, and each pair keeps only the part
	  * between its first and second '='. Repeated keys collect every value in order: x=1&x=2&y
	  * gives x mapped to [1, 2] and y to [""].
	  */
	 public static Map<String, List<String>> parseQueryParams(String url) throws UnsupportedEncodingException {

	        final Map<String, List<String>> requestParameters = new HashMap<String, List<String>>();

	        // Take the query string after '?'; without one the map stays empty
	        final String [] parts = url.split("\\?");
	        if (parts.length > 1) {
	            final String query = parts[1];

	            // Now split the query string by & to parse out the individual parameter key/value
	            // pairs included in it
	            final String [] pairs = query.split("&");

	            // For each parameter key/value pair...
	            for (final String pair : pairs) {
	                // Split them at the equals sign
	                final String [] tokens = pair.split("=");
	                // Keys and values are percent-decoded as UTF-8; a malformed escape throws
	                // IllegalArgumentException to the caller.
	                final String key = URLDecoder.decode(tokens[0], "UTF-8");
	                // Handle the case that a parameter name was given, but no equals sign or value
	                final String value = ((tokens.length > 1) ? URLDecoder.decode(tokens[1], "UTF-8") : "");
	                // If a map entry for the current key doesn't yet exist, create one and put
	                // a new list in it
	                List<String> targetList = requestParameters.get(key);
	                if (targetList == null) {
	                    targetList = new ArrayList<String>();
	                    requestParameters.put(key, targetList);
	                }
	                targetList.add(value);
	            }
	        }
	        return requestParameters;
	    }
	
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.getInstance().openDriver(surfaceHolder);

			// 这里计画面左边距、上边距、宽度、高度占相机画面分辨率高度、宽度的百分比
			Point cameraResolution = CameraManager.getInstance()
					.getCameraResolution();
			int bufferHeight = cameraResolution.y;
			int bufferWidth = cameraResolution.x;

			// 获取截取框的左边距
			int captureContainerLeft = cropLayout.getLeft();
			// Horizontal view measures are scaled by the buffer's y size over the container width,
			// and vertical ones by the buffer's x size over the container height, multiplying
			// before the integer division. Example: a 720x1280 container with a 400x400 crop box
			// at 160,320 and a 1920x1080 buffer gives cropLeft 240, cropTop 480, cropWidth 600 and
			// cropHeight 600.
			int cropLeft = (captureContainerLeft * bufferHeight / captureContainer
					.getWidth());

			// 获取截取框的上边距
			int captureContainerTop = cropLayout.getTop();
			int cropTop = (captureContainerTop * bufferWidth / captureContainer
					.getHeight());

			// 获取截取框的宽度、高度
			int captureContainerWidth = cropLayout.getWidth();
			int captureContainerHeight = cropLayout.getHeight();

			int cropWidth = captureContainerWidth * bufferHeight
					/ captureContainer.getWidth();
			int cropHeight = captureContainerHeight * bufferWidth
					/ captureContainer.getHeight();

			this.setCropLeft(cropLeft);
			this.setCropTop(cropTop);
			this.setCropWidth(cropWidth);
			this.setCropHeight(cropHeight);

			this.setCropReady(true);

		} catch (IOException ioe) {
			// A failed open, or a container of zero size (its ArithmeticException is a
			// RuntimeException), returns early: the crop fields and flag are not updated and no
			// handler is created, leaving getHandler null.
			return;
		} catch (RuntimeException e) {
			return;
		}
		// Reached only after a successful open; an existing handler is kept rather than replaced.
		if (handler == null) {
			handler = new CaptureActivityHandler(this);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The flag prevents a second initCamera if the callback repeats while the surface is
		// already marked present.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing the flag makes the next onResume wait for surfaceCreated instead of opening the
		// camera on a destroyed surface.
		hasSurface = false;

	}

	/**
	 * Null before the first successful initCamera and after onPause.
	 */
	public Handler getHandler() {
		return handler;
	}

	private void playBeepSound() {
		// The player is built once and reused; an IOException while loading the raw beep leaves it
		// null, so later decodes vibrate without sound.
		if (playBeep && mediaPlayer == null) {
			// Routes the hardware volume keys to the music stream the beep plays on.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepCompletionListener);
			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer = null;
			}
		}
	}

	private void playBeepAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	/**
	 * Field initializers run at construction, so the listener is set before onResume first calls
	 * playBeepSound.
	 */
	private final MediaPlayer.OnCompletionListener beepCompletionListener = new BeepCompletionListener();
}
