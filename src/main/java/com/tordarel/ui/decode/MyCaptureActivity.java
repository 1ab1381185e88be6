/*
 * Extends the scanning screen so that a decoded barcode, or a code typed on InputCodeActivity,
 * opens OrderActivity, while a popup off the history button leads to day-order, statistics and
 * consumer-query screens. onCreate wires click listeners, registers the close broadcast receiver,
 * starts a five-minute heartbeat through autoRestartHandler and AutoRestartTask, and posts
 * MeasureHeightTask to fill bottomHeight, which the popup uses for its position. Without a
 * network, both entry paths show a message dialog held in resultDialog instead of opening the
 * order screen. onDestroy undoes the receiver registration and the heartbeat that onCreate set up.
 */
package com.tordarel.ui.decode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.barcode.util2.CommonUtils;
import com.galvovex.barcode.util.UpdateConfig;
import com.galvovex.barcode.util2.AppUtils;
import com.galvovex.barcode.util2.DialogUtils;
import com.galvovex.barcode.widget.CustomDialog;
import com.galvovex.barcode.widget.CustomToast;
import com.tordarel.ui.base.decode.BeepManager;
import com.tordarel.ui.base.decode.CaptureActivity;
import com.tordarel.ui.decode.scan.InputCodeActivity;
import com.tordarel.ui.order.ConsumerQueryActivity;
import com.tordarel.ui.order.DayOderCheckActivity;
import com.tordarel.ui.order.OrderActivity;
import com.tordarel.ui.order.StatisticsOrderManagerActivity;
import com.syredor.hljbusinessalliance2.R;
import com.project.core.http.request.ApiClient;
import com.project.core.http.request.ResponseListener;

/**
 * 扫码界面：扫码或输入码后进入订单页面，弹窗中可进入订单管理
 */
public class MyCaptureActivity extends CaptureActivity implements View.OnClickListener, ResponseListener {

	/**
	 * 输入
	 */
	private final int requestInputCode = 100;

	/**
	 * If scan succeessful, beep.
	 */
	private BeepManager beeper;

	// 订单管理弹窗
	private PopupWindow historyPopup;
	/**
	 * Views inside the popup, looked up again each time the popup is rebuilt so their clicks reach
	 * onClick.
	 */
	private View orderManagerView, dayOrderView, countView;
	private RelativeLayout historyLayout;
	private LayoutInflater inflater;
	private CustomToast captureView;

	private long lastClickTime = 0;

	// 收到该广播后关闭程序
	private static final String CLOSE_APP_ACTION = "close_app_reveice";
	/**
	 * Created with the activity so the same instance is passed to both registerReceiver and
	 * unregisterReceiver.
	 */
	private final CloseAppReceiver closeReceiver = new CloseAppReceiver();
	/**
	 * Holds the latest network-error dialog; handleDecodeResult dismisses it when visible before
	 * handling a new scan, so repeated scans without network leave only the newest one on screen.
	 */
	private CustomDialog resultDialog = null;

	@Override
	public void onCreate(Bundle arg0) {
		beeper = new BeepManager(this);
		super.onCreate(arg0);
		captureInputView.setOnClickListener(this);
		captureHistoryView.setOnClickListener(this);

		// 注册消除Activity的管理类
		AppUtils.addActivity(this);

		// 用来检测bottomChooseLayout的底部高度
		bottomChooseLayout.post(new MeasureHeightTask(this));

		httpRequest = new ApiClient(this, this);

		// 注册接收广播
		if (Build.VERSION.SDK_INT >= 33) {
			// From API 33 a receiver registered at runtime must declare whether it is exported;
			// RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
			registerReceiver(closeReceiver, new IntentFilter(CLOSE_APP_ACTION), Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(closeReceiver, new IntentFilter(CLOSE_APP_ACTION));
		}

		// 每隔5分钟发送一次心跳检测
		autoRestartHandler.postDelayed(autoRestartTask, 300000L);
	}

	@Override
	public void onClick(View view) {

		// Input opens InputCodeActivity for a result under requestInputCode; the three popup
		// entries close the popup before opening their own screens.
		switch (view.getId()) {
		case R.id.capture_input:
			Intent intent = new Intent();
			intent.setClass(this, InputCodeActivity.class);
			startActivityForResult(intent, requestInputCode);
			applyFadeTransition();
			break;
		case R.id.capture_history:
			showHistoryPopup(view);
			break;
		case R.id.day_order_tv:
			showCameraErrorDialog();
			startActivity(new Intent(MyCaptureActivity.this, DayOderCheckActivity.class));
			break;
		case R.id.count_tv:
			showCameraErrorDialog();
			startActivity(new Intent(MyCaptureActivity.this, StatisticsOrderManagerActivity.class));
			break;
		case R.id.order_manager_tv:
			showCameraErrorDialog();
			startActivity(new Intent(MyCaptureActivity.this, ConsumerQueryActivity.class));
			break;
		}
	}

	/**
	 * Binds the three entries of a freshly inflated popup layout and routes their clicks to this
	 * activity's onClick.
	 */
	private void bindPopupViews(View mPopView) {
		dayOrderView = mPopView.findViewById(R.id.day_order_tv);
		countView = mPopView.findViewById(R.id.count_tv);
		orderManagerView = mPopView.findViewById(R.id.order_manager_tv);
		dayOrderView.setOnClickListener(this);
		countView.setOnClickListener(this);
		orderManagerView.setOnClickListener(this);
	}

	// 关闭弹窗
	private void showCameraErrorDialog() {
		// Dismisses the popup and clears the reference; does nothing when no popup exists.
		if (null != historyPopup) {
			historyPopup.dismiss();
			historyPopup = null;
		}
	}

	/**
	 * Any existing popup is dismissed first, then a new one is inflated on every call, with its
	 * width from popwindow_list_min_width and its height wrapping the content.
	 */
	private void showHistoryPopup(View clickView) {
		if (null != historyPopup) {
			historyPopup.dismiss();
			historyPopup = null;
		}
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		historyLayout = (RelativeLayout) inflater.inflate(
				R.layout.aafounderpopwin_history_decoder, null);
		bindPopupViews(historyLayout);
		int width = getResources().getDimensionPixelSize(
				R.dimen.popwindow_list_min_width);
		historyPopup = new PopupWindow(historyLayout, width, LayoutParams.WRAP_CONTENT);

		historyPopup.setAnimationStyle(R.style.PopupAnimation);
		
		int[] location = new int[2];
		// 获取历史按钮的屏幕坐标
		captureHistoryView.getLocationInWindow(location);
		historyPopup.setOutsideTouchable(true);
		// 设置窗口外点击的时候，popwin消散
		historyPopup.setFocusable(true);
		// A background drawable is set together with outside-touchable and focusable so that a
		// touch outside the window closes it.
		historyPopup.setBackgroundDrawable(new BitmapDrawable());
		if (historyPopup.isShowing()) {
			historyPopup.dismiss();
		} else {
			Log.v("test", "bottomHeight---------------->"+bottomHeight);
			// The popup is placed above the history button by twice the bottom bar height plus 10
			// px: with the button at window y 1500 and bottomHeight 120, y = 1500 - 240 - 10 =
			// 1250. bottomHeight stays 0 until MeasureHeightTask has run.
			historyPopup.showAtLocation(captureHistoryView,Gravity.TOP, location[0], location[1]-bottomHeight*2 - 10);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles only the typed-code screen's result; when it returns RESULT_OK, data and its
		// extras must be non-null and carry INPUT_CODE_CONTENT.
		if (resultCode == RESULT_OK && requestCode == requestInputCode) {
			String inPutCode = data.getExtras().getString("INPUT_CODE_CONTENT");

			if (CommonUtils.isNetworkAvailable(this)) {
				try {
					Intent intent23 = new Intent();
					intent23.setClass(this, OrderActivity.class);
					intent23.putExtra("CODE_CONTENT", inPutCode);
					// CODE_TYPE "1" marks a typed code, while handleDecodeResult sends "2" for a
					// scanned one.
					intent23.putExtra("CODE_TYPE", "1");
					startActivity(intent23);
					applyFadeTransition();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				resultDialog = DialogUtils.showMessageDialog(getSupportFragmentManager(), getString(R.string.network_exception_title), getString(R.string.nerwork_exception_check_in), null, getString(R.string.dialog_ok), false);
			}
		}
	}

	@Override
	public void handleDecodeResult(String data, Bitmap photo, boolean playBeep) {
		Log.v("test", "result----------------sss------>"+data);
		// Beep and vibration happen only while UpdateConfig.forceUpdate is true.
		if (UpdateConfig.forceUpdate) {
			beeper.playBeepSoundAndVibrate();
		}
		if (resultDialog != null && resultDialog.isVisible()) {
			resultDialog.dismiss();
		}
		if (CommonUtils.isNetworkAvailable(this)) {
			Intent intent22 = new Intent();
			intent22.setClass(this, OrderActivity.class);
			intent22.putExtra("CODE_CONTENT", data);
			intent22.putExtra("CODE_TYPE", "2");
			startActivity(intent22);
			applyFadeTransition();
		} else {
			resultDialog = DialogUtils.showMessageDialog(getSupportFragmentManager(), getString(R.string.network_exception_title), getString(R.string.nerwork_exception_check_in), null, getString(R.string.dialog_ok), false);
		}
		// The superclass handler runs last, after either the order screen was started or the
		// network dialog was shown.
		super.handleDecodeResult(data, photo, playBeep);
	}

	/**
	 * Empty, so responses to httpRequest calls, including the heartbeats, are ignored.
	 */
	@Override
	public void onResponse(long eqid, Object response) {

	}

	@Override
	public void onError(long eqid, Object response, Throwable t) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes through initViews; focus and camera keys are consumed and do nothing;
		// every other key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			initViews();
		else if (keyCode == KeyEvent.KEYCODE_FOCUS
				|| keyCode == KeyEvent.KEYCODE_CAMERA) {
			// 拦截对焦键和拍照键
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	public void initViews() {
		finish();
	}

	@Override
	public void finish() {
		super.finish();
		// Every finish, like every screen switch here, uses the same fade animation through
		// applyFadeTransition.
		applyFadeTransition();
	}

	@Override
	public void applyFadeTransition() {
		overridePendingTransition(R.anim.founder_fade_in,
				R.anim.founder_fade_out);
	}

	/**
	 * Builds a long toast from a custom layout, puts content in its message view and shows it at
	 * the bottom, 100 px up.
	 */
	public void showToast(String content) {
		LayoutInflater inflater = getLayoutInflater();
		View toastLayout = inflater.inflate(
				R.layout.aafoundercustoast__baseactivity,
				null);
		TextView text = (TextView) toastLayout
				.findViewById(R.id.message);
		// The toast message is dynamic
		text.setText(content);
		Toast toast = new Toast(this);
		toast.setGravity(Gravity.BOTTOM, 0, 100);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(toastLayout);
		toast.show();
	}

	/***
	 * 自动退出该程序
	 */
	private final class CloseAppReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Kills the whole process, not only this activity, when the close action arrives.
			if (CLOSE_APP_ACTION.equals(intent.getAction())) {
				// 退出程序
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//去从管理类中删除当前的Activity
		AppUtils.removeActivity(this);
		// Unregistering the receiver and removing the self-reposting AutoRestartTask keep both
		// from outliving this activity.
		unregisterReceiver(closeReceiver);
		autoRestartHandler.removeCallbacks(autoRestartTask);
	}

	/**
	 * Package-private so AutoRestartTask and MeasureHeightTask can reach them; bottomHeight holds
	 * the bottom layout's measured height in pixels.
	 */
	Handler autoRestartHandler = new Handler();
	Runnable autoRestartTask;
	int bottomHeight;
	{
		// The instance initializer runs before the constructor body, so the task already exists
		// when onCreate posts it.
		autoRestartTask = new AutoRestartTask(this);
	}
}
