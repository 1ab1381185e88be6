package com.tordarel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;
import android.widget.Toast;

import backend.BackendServer;

import com.galvovex.barcode.config.AppConfig;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syredor.hljbusinessalliance2.ApplicationData;
import com.syredor.hljbusinessalliance2.MainActivity;
import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.Triple;
import com.tordarel.ui.decode.MyCaptureActivity;
import com.tordarel.ui.order.OrderActivity;
import com.tordarel.ui.order.OrderResultActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The merchant terminal: scanning or typing a voucher code, validating, redeeming and reversing it. */
@RunWith(RobolectricTestRunner.class)
public class MerchantScanTest {

	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = new BackendServer();
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		ApplicationData.locationInfo = new Triple("80001", "hlj001", "key80001", "S1");
		AppConfig.userId = "80001";
		AppConfig.sessionKey = "key80001";
		AppConfig.userName = "hlj001";
		System.clearProperty("scan.image");
		// a terminal in silent mode: the scan beep's media player is not built
		((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
	}

	@After
	public void tearDown() {
		server.close();
		System.clearProperty("scan.image");
	}

	static void waitFor(BooleanSupplier cond) throws Exception {
		for (long end = System.currentTimeMillis() + 10000; !cond.getAsBoolean(); Thread.sleep(10)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static <T extends Activity> T start(Intent intent) throws Exception {
		@SuppressWarnings("unchecked")
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The text of the latest toast, plain or the merchant module's custom one. */
	static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		if (toast != null && toast.getView() != null && toast.getView().findViewById(R.id.message) != null) {
			return ((TextView) toast.getView().findViewById(R.id.message)).getText().toString();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	/** A QR code image of text, as the camera would see it; its path goes into scan.image. */
	static void showToCamera(String text) throws Exception {
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
		Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < 300; y++) {
			for (int x = 0; x < 300; x++) {
				bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
			}
		}
		File file = File.createTempFile("scan", ".png");
		file.deleteOnExit();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.setProperty("scan.image", file.getPath());
	}

	/** Lets the camera run until the scanner has started the next screen. */
	static void scan(Activity scanner) {
		while (shadowOf(scanner).peekNextStartedActivity() == null) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	static Intent next(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent;
	}

	@Test
	public void shopsTabOpensScannerAndAScannedVoucherIsRedeemed() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("isfirst", Context.MODE_PRIVATE).edit().putBoolean("1.0", false).commit();
		app.getSharedPreferences("flag", Context.MODE_PRIVATE).edit().putString("flag", "true").commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.tv_shops_activity_main).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AppConfig.userId = "";
		main.findViewById(R.id.rl_scan_fragment_shops).performClick();
		Intent scanner = next(main);
		assertEquals(MyCaptureActivity.class.getName(), scanner.getComponent().getClassName());
		assertEquals("80001", AppConfig.userId);

		showToCamera("100000000001");
		ActivityController<MyCaptureActivity> capture = Robolectric.buildActivity(MyCaptureActivity.class, scanner).setup();
		scan(capture.get());
		capture.pause(); // as when the order screen comes to the front
		Intent order = next(capture.get());
		assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
		assertEquals("100000000001", order.getStringExtra("CODE_CONTENT"));
		assertEquals("2", order.getStringExtra("CODE_TYPE"));

		OrderActivity validate = start(order);
		waitFor(() -> shadowOf(validate).peekNextStartedActivity() != null);
		Intent result = next(validate);
		assertEquals(OrderResultActivity.class.getName(), result.getComponent().getClassName());
		OrderResultActivity shown = start(result);
		assertEquals("验证成功\r\n商品：红肠礼盒兑换券\r\n手机号：13800000001",
				((TextView) shown.findViewById(R.id.tv_action_name)).getText().toString());
		JSONObject use = server.store.find("merchantUses", "code", "100000000001");
		assertEquals("中央大街店1号机", use.getString("TerminalValue"));
		assertTrue(server.store.find("merchantVouchers", "code", "100000000001").getBoolean("used"));
	}
}
