/*
 * Shows a full-screen camera preview for code scanning with a ViewfinderView overlay. onCreate
 * calls CameraManager.preInit, builds the views, then calls CameraManager.init. onResume opens the
 * camera directly when hasSurface is already true; otherwise it registers this activity as the
 * surface callback and posts a SurfaceRefresher 300 ms later, so either surfaceChanged route
 * reaches initCamera. initCamera sizes the framing area, opens the driver on the surface and
 * creates the CaptureActivityHandler once. onPause and surfaceDestroyed shut the camera down, and
 * handleDecodeResult vibrates on a non-null result and tells the handler to scan again.
 */
package com.tordarel.ui.base.decode;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordarel.ui.BaseActivity;
import com.syredor.hljbusinessalliance2.R;
import com.scanner.lib.core.client.android.scan.camera.CameraManager;
import com.scanner.lib.core.client.android.scan.capture.CaptureActivityHandler;
import com.scanner.lib.core.client.android.scan.capture.FinishListener;

public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {
	/**
	 * 二维码界面  
	 */
	SharedPreferences preferences;
	FrameLayout frameLayout;
	RelativeLayout relativeLayout;


	SurfaceHolder surfaceHolder;

	public View captureInputView;
	public View captureHistoryView;
	TextView captureTipView ;
	public View bottomChooseLayout;

	BeepManager beepManager;
	SurfaceView surfaceView;
	
	/**
	 * TITLE_TEXT, CAMERA_ERROR_MESSAGE and OK_TEXT fill the dialog shown when opening the camera
	 * fails.
	 */
	public static String SCAN_HINT="请将二维码置于取景框内扫描"; 
	public static String CAMERA_ERROR_MESSAGE="抱歉，Android相机出现问题。您可能需要重启设备。"; 
	public static String OK_TEXT="确认";
	public static String TITLE_TEXT="提示";

	/**
	 * Set once onResume has registered the surface callback; surfaceChanged opens the camera only
	 * while it is true, and surfaceDestroyed and onDestroy clear it.
	 */
	private boolean hasSurface;
	private String characterSet;

	private ViewfinderView viewfinderView;
	Vibrator vibrator;

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getCaptureHandler() {
		return captureHandler;
	}

	/**
	 * Created in initCamera and dropped in closeCamera, so callers must check it for null before
	 * the camera opens and after a pause.
	 */
	private CaptureActivityHandler captureHandler;


	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		CameraManager.preInit(getApplication());

		initViews();
		
		CameraManager.init(this.getApplication());
	}
	private void initViews() {

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		this.preferences = PreferenceManager.getDefaultSharedPreferences(this);

		setContentView(R.layout.aafounderctivity_texture);

		this.beepManager = new BeepManager(this);
		this.bottomChooseLayout = findViewById(R.id.bottom_choose_layout);
		this.viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		this.surfaceView = (SurfaceView) findViewById(R.id.texure_view);

		this.captureInputView = findViewById(R.id.capture_input);
		this.captureHistoryView = findViewById(R.id.capture_history);

		// Both are reset so that every onCreate starts with no handler and onResume takes the
		// callback route.
		this.captureHandler = null;
		this.hasSurface = false;

		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		
		captureTipView = (TextView)findViewById(R.id.capture_tip_tv);
		// Handing the tip TextView to the viewfinder lets it place the tip relative to the framing
		// rectangle on its first draw.
		viewfinderView.setTipTv(captureTipView);
	}
	/**
	 * 寻找取景效果的那个view
	 * @param frameLayout
	 * @return
	 */
	public ViewfinderView findViewfinderView(FrameLayout frameLayout){
		// Returns the first direct child that is a ViewfinderView, or null if there is none;
		// nested layouts are not searched.
		for(int i=0;i<frameLayout.getChildCount();i++){
			if(frameLayout.getChildAt(i) instanceof ViewfinderView){
				return (ViewfinderView)frameLayout.getChildAt(i);

			}
		}
		return null;
	}
	
	protected void closeCamera() {
		// The handler is quit and cleared before the camera stops, so the next initCamera creates
		// a fresh one.
		if(captureHandler != null){
			captureHandler.quit();
			captureHandler = null;
		}

		CameraManager.get().stopPreview();

		CameraManager.get().closeDriver();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.v("test", "onResume-------------->true");
		SurfaceHolder surfaceHolder = surfaceView.getHolder();

		if (hasSurface) {

			Log.v("test", "hasSurface-------------->true");
			// The surface already exists, so initialize the camera directly.
			viewfinderView.invalidate();
			this.surfaceView.invalidate();
			initCamera(surfaceHolder);
		}else {
			Log.v("test", "hasSurface-------------->false");
			// Install the callback and init the camera from surfaceChanged() shortly after.
			hasSurface = true;
			surfaceHolder.addCallback(this); 
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			surfaceView.postDelayed(new SurfaceRefresher(this), 300);
		}

		viewfinderView.invalidate();

	}

	@Override
	protected void onPause() {
		super.onPause();

		closeCamera();
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if(surfaceView != null){
			
			SurfaceHolder surfaceHolder = this.surfaceView.getHolder();
			
			if(surfaceHolder != null){
				
				surfaceHolder.removeCallback(this); 
				hasSurface = false;
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;

		// Back ends the activity with RESULT_CANCELED, focus and camera keys are consumed with no
		// action, and all other keys go to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

				setResult(RESULT_CANCELED);

				finish();

		} else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {

			result = true;

		} else {

			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}


	/**
	 * A null result skips the vibration but still restarts scanning when a handler exists.
	 */
	public void handleDecodeResult( String resultString, Bitmap bitmap , boolean fromLiveScan ) {

		// 当结果不是空的时候
		if( resultString != null ) {
			vibrator.vibrate(200);
			
			
		}
		if(captureHandler != null){
			captureHandler.restartScan();
		}

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.v("test", "surfaceCreated------------->");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared so the next onResume waits for a surface callback instead of opening the camera
		// directly.
		hasSurface = false;
		Log.v("test", "surfaceDestroyed------------->");

		CameraManager.get().stopPreview();

		CameraManager.get().closeDriver();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

		
		if (hasSurface) {
			Log.v("test", "surfaceChanged------------->");
			surfaceHolder = holder;
			initCamera(holder);
		}
		viewfinderView.invalidate();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {

		Window window = this.getWindow();
		View view = window.findViewById(Window.ID_ANDROID_CONTENT);
		// A framing size of 200 by 200 and a margin of 50 are passed together with the content
		// view's current size, all before openDriver; the view size is 0 if layout has not yet
		// happened.
		CameraManager.get().setFramingWidth(200, view.getWidth());
		CameraManager.get().setFramingHeight(200, view.getHeight()); 
		
		CameraManager.get().setFramingMargin(50);
		
		try {
			// Any exception from opening the driver or creating the handler shows the error
			// dialog, whose button and cancel both go to FinishListener.
			if (CameraManager.get() != null) {
				CameraManager.get().openDriver(surfaceHolder);
			}
			if (captureHandler == null) {
				captureHandler = new CaptureActivityHandler(this, characterSet);
			}
			
		} catch (Exception ioe) {
			showCameraErrorDialog();
			return;
		}
	}

	private void showCameraErrorDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(TITLE_TEXT);
		builder.setMessage(CAMERA_ERROR_MESSAGE);
		builder.setPositiveButton(OK_TEXT, new FinishListener(this));
		builder.setOnCancelListener(new FinishListener(this));
		builder.show();
	}

	Handler handler4 = new Handler();
}
