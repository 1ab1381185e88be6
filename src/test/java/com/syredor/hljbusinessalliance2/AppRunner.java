package com.syredor.hljbusinessalliance2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.syredor.hljbusinessalliance2.common.AppRegistry;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts screens as the program does and waits for their background work. */
final class AppRunner {

	private AppRunner() {
	}

	/** Resolves the MAIN/LAUNCHER activity from the manifest, as a launcher would, and starts it. */
	static Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
		assertEquals("launcher activities: " + found, 1, found.size());
		String name = found.get(0).activityInfo.name;
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
		return Robolectric.buildActivity(type, new Intent(main).setClassName(app, name)).setup().get();
	}

	/**
	 * The app as a user finds it: the statics an earlier test left reset to a logged-out start, the main
	 * screen open (its home page sets the current city) and the location fix in.
	 */
	static MainActivity openApp() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		ApplicationData.userInfo = null;
		ApplicationData.locationInfo = null;
		ApplicationData.memberLevel = null;
		AppRegistry.fragments.clear();
		MainActivity main = ShellTest.openMain();
		idleUntil(() -> ApplicationData.lastLocation != null, 5000);
		return main;
	}

	/** Starts the activity of the given intent (as the app's startActivity would) and returns it. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Intent intent) throws Exception {
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Logs in through LoginActivity as a user does; waits for the session and the member level it asks for. */
	static void logIn(String mobile, String password) throws Exception {
		logIn(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), mobile, password);
	}

	/** Logs in through the login screen the app opened (the intent it started), as a user types and taps there. */
	static void logIn(Intent opened, String mobile, String password) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		LoginActivity login = start(opened);
		((TextView) login.findViewById(R.id.username)).setText(mobile);
		((TextView) login.findViewById(R.id.pwd)).setText(password);
		login.findViewById(R.id.login_button).performClick();
		idleUntil(() -> login.isFinishing() && app.getSharedPreferences("equitLevel", 0).contains("equitLevel"), 10000);
	}

	/** Runs main-looper tasks until cond holds (background threads post to the main looper). */
	static void idleUntil(BooleanSupplier cond, long timeoutMs) throws Exception {
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(10);
		}
	}

	/** A finger pulling the list down from its top and letting go (once the screen's first frame has drawn). */
	static void pullDown(PullToRefreshBase<?> ptr) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		ptr.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		ptr.layout(0, 0, 480, 300);
		long now = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_UP };
		int[] ys = { 50, 80, 90, 640, 640 };
		for (int i = 0; i < actions.length; i++) {
			ptr.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], 100, ys[i], 0));
		}
	}

	/** Takes the backend down while the proxy setting still points at it, so every request is refused. */
	static void stopServer(BackendServer server) {
		String port = System.getProperty("http.proxyPort");
		server.close();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", port);
	}
}
