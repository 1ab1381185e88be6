/*
 * Shows a full-screen splash, registers the device on a first networked launch, and refreshes the
 * locally stored notices. onCreate reads the device id, checks the "isfirst" preferences, wipes
 * the "noticeService" preferences and starts a NoticeLoadTask. saveNotices writes the fetched
 * notices into that cleared store through the shared editor. scheduleNavigation keeps the splash
 * up for about three seconds counted from startTime, and parseStatus records a reply's status
 * field.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.syredor.hljbusinessalliance2.common.NetworkUtil;

import java.util.Date;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashScreenActivity extends BaseActivity {

	private ImageView splashImage;

	private long startTime, elapsed;
	private InputMethodManager inputMethodManager;
	private SharedPreferences noticePrefs;
	SharedPreferences.Editor editor;
	String status = "";
	private boolean noData;

	String deviceId;
	private Map<String, ?> savedPrefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView; Android throws if content has
		// already been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_splash_screen);
		initViews();

		inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		deviceId = ((TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		SharedPreferences settings = getSharedPreferences("isfirst", Context.MODE_PRIVATE);
		// The flag is keyed by ApplicationData.sessionToken and defaults to true. Registration
		// also needs the whole preference file to be empty, so any stored entry skips it.
		boolean isFirst = settings.getBoolean(
				ApplicationData.sessionToken, true);
		savedPrefs = settings.getAll();
		if (NetworkUtil.isNetworkAvailable(this)) {
			if (isFirst && savedPrefs.size() == 0) {
				registerDevice();
			}
		}
		// startTime is taken after registration is started, so scheduleNavigation measures its
		// delay from this point.
		startTime = new Date().getTime();
		noticePrefs = this.getSharedPreferences("noticeService", Context.MODE_PRIVATE);
		editor = noticePrefs.edit();
		// Because the store is cleared before fetching, notices from an earlier launch are dropped
		// even if the new fetch fails.
		editor.clear();
		editor.commit();
		fetchNotices();
	}

	private void initViews() {
		splashImage = (ImageView) this.findViewById(R.id.splashIv);
	}

	/**
	 * The delay is 3000 minus the elapsed time, or 100 ms once more than 3000 ms have passed.
	 * Elapsed 1200 gives 1800, 3500 gives 100, and exactly 3000 gives 0.
	 */
	final void scheduleNavigation() {
		elapsed = new Date().getTime() - startTime;
		new Timer().schedule(
				new SplashTimerTask(SplashScreenActivity.this),
				elapsed > 3000 ? 100 : 3000 - elapsed);
	}

	private void fetchNotices() {
		NoticeLoadTask task = new NoticeLoadTask(this);
		task.execute();
	}

	/**
	 * Each notice is stored under its service_name as msg, start_time and end_time joined by
	 * commas, so of two notices with the same name only the later one is kept. data is read before
	 * status is checked, so a reply without data fails even when status is not "0".
	 */
	final void saveNotices(String result) {
		JSONObject jo;
		try {
			if (!TextUtils.isEmpty(result)) {
				noData = false;
				Log.i("dataStr", result);
				jo = new JSONObject(result);
				String status = jo.getString("status");
				String message = jo.getString("message");
				JSONArray subject = jo.getJSONArray("data");
				if ("0".equals(status)) {
					final int count = subject.length();
					for (int i = 0; i < count; i++) {
						JSONObject service = subject.getJSONObject(i);
						String name = service.getString("service_name");
						String content = service.getString("msg");
						String startTime = service.getString("start_time");
						String endTime = service.getString("end_time");
						String all = content + "," + startTime + "," + endTime;
						editor.putString(name, all);
					}
					editor.commit();
				}
			} else {
				noData = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A missing device id is replaced by a fixed fallback before the upload task runs.
	 */
	private void registerDevice() {
		if (deviceId == null || "".equals(deviceId))
			deviceId = "357556060108487";
		(new PhoneIdUploadTask(SplashScreenActivity.this)).execute();
	}

	/**
	 * If parsing fails, the previous status is kept, which is "" until a status has been read.
	 */
	public void parseStatus(String result) {
		try {
			JSONObject jo = new JSONObject(result);
			status = jo.getString("status");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
