package com.syredor.hljbusinessalliance2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app: the backend stand-in, then the launcher activity resolved from the manifest; lets
 * the splash finish and prints the screen it lands on as text. Not matched by surefire's default
 * includes, so it runs only when asked for: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		try (BackendServer server = new BackendServer()) {
			Activity splash = AppRunner.launch();
			System.out.println(ScreenText.of(splash));
			AppRunner.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 15000);
			Intent next = shadowOf(splash).peekNextStartedActivity();
			Activity main = next == null ? splash : AppRunner.start(next);
			AppRunner.idleUntil(() -> false == server.requests.isEmpty(), 15000);
			Thread.sleep(1000);
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println(ScreenText.of(main));
			System.out.println("requests: " + server.requests);
		}
	}
}
