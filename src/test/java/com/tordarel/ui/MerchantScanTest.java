package com.tordarel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.telephony.TelephonyManager;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import backend.BackendServer;

import com.galvovex.barcode.config.AppConfig;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.project.core.http.support.NetConfig;
import com.syredor.hljbusinessalliance2.ApplicationData;
import com.syredor.hljbusinessalliance2.CodeGoodActivity;
import com.syredor.hljbusinessalliance2.MainActivity;
import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.ShopLoginActivity;
import com.tordarel.ui.decode.MyCaptureActivity;
import com.tordarel.ui.decode.scan.InputCodeActivity;
import com.tordarel.ui.order.ObjectsActivity;
import com.tordarel.ui.order.OrderActivity;
import com.tordarel.ui.order.OrderResultActivity;
import com.tordarel.ui.order.PayCountActivity;
import com.tordarel.ui.order.PayMoneyActivity;
import com.zbar.lib.LocalCaptureActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The merchant terminal: scanning or typing a voucher code, validating, redeeming and reversing it. */
@RunWith(RobolectricTestRunner.class)
public class MerchantScanTest {

	private BackendServer server;

	/** The main screen on its Shops tab, and the scanner its scan button started after the shop login. */
	static MainActivity shops;
	static Intent terminal;

	@Before
	public void setUp() throws Exception {
		server = openTerminal();
	}

	/**
	 * The backend, and a terminal (IMEI 860000000000001, silent) opened by the Shops tab's scan after
	 * the shop user hcf1008 (operator 80001) has logged in.
	 */
	static BackendServer openTerminal() throws Exception {
		BackendServer server = new BackendServer();
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		// logged out, as at a first start (statics outlive a test)
		ApplicationData.locationInfo = null;
		AppConfig.userId = AppConfig.sessionKey = AppConfig.userName = "";
		System.clearProperty("scan.image");
		// a terminal in silent mode: the scan beep's media player is not built
		((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
		shops = openMain();
		shops.findViewById(R.id.tv_shops_activity_main).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		terminal = shopScan("hcf1008");
		return server;
	}

	/** Taps the Shops tab's scan while logged out, logs the shop user in on the login screen it opens, taps scan again. */
	static Intent shopScan(String shopCode) throws Exception {
		shops.findViewById(R.id.rl_scan_fragment_shops).performClick();
		assertEquals("请您登录", toast());
		ShopLoginActivity login = start(next(shops));
		((EditText) login.findViewById(R.id.username)).setText(shopCode);
		((EditText) login.findViewById(R.id.pwd)).setText("123456");
		login.findViewById(R.id.login_button).performClick();
		waitFor(login::isFinishing);
		shops.findViewById(R.id.rl_scan_fragment_shops).performClick();
		return next(shops);
	}

	@After
	public void tearDown() {
		server.close();
		System.clearProperty("scan.image");
		NetConfig.readTimeout = 40000;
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

	/** Opens MainActivity past its guide and notice, as a later start does. */
	static MainActivity openMain() {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("isfirst", Context.MODE_PRIVATE).edit().putBoolean("1.0", false).commit();
		app.getSharedPreferences("flag", Context.MODE_PRIVATE).edit().putString("flag", "true").commit();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Lets the camera run until the scanner has started the next screen. */
	static void scan(Activity scanner) {
		for (int frame = 0; frame < 50 && shadowOf(scanner).peekNextStartedActivity() == null; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void shopsTabOpensScannerAndAScannedVoucherIsRedeemed() throws Exception {
		assertEquals(MyCaptureActivity.class.getName(), terminal.getComponent().getClassName());
		assertEquals("80001", AppConfig.userId);

		showToCamera("100000000001");
		ActivityController<MyCaptureActivity> capture = Robolectric.buildActivity(MyCaptureActivity.class, terminal).setup();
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

	@Test
	public void typedCodeIsCheckedCleanedAndSentAsATypedCode() throws Exception {
		MyCaptureActivity capture = start(terminal);
		capture.findViewById(R.id.capture_input).performClick();
		InputCodeActivity input = start(next(capture));
		EditText code = (EditText) input.findViewById(R.id.input2_edit_code);
		input.findViewById(R.id.input2_login).performClick();
		assertEquals("请输入券码", toast());
		code.setText("12-34");
		input.findViewById(R.id.input2_login).performClick();
		assertEquals("券码格式不正确，请重新输入", toast());
		code.setText("*#0000101*#");
		input.findViewById(R.id.input2_login).performClick();
		Dialog about = ShadowDialog.getLatestDialog();
		assertEquals("20141010\r\n2.1.1\r\n860000000000001", ((TextView) about.findViewById(R.id.dialog_title)).getText().toString());

		code.setText(" 3000 0000 0003 ");
		input.findViewById(R.id.input2_login).performClick();
		ShadowActivity.IntentForResult order = shadowOf(input).getNextStartedActivityForResult();
		assertEquals("300000000003", order.intent.getStringExtra("CODE_CONTENT"));
		assertEquals("1", order.intent.getStringExtra("CODE_TYPE"));
		shadowOf(input).receiveResult(order.intent, 1402, null);
		assertEquals("", code.getText().toString());
	}

	/** Validates a code as the scanner does and returns the screen the reply leads to. */
	static Intent validate(String code) throws Exception {
		OrderActivity order = start(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)
				.putExtra("CODE_CONTENT", code).putExtra("CODE_TYPE", "2"));
		waitFor(() -> shadowOf(order).peekNextStartedActivity() != null || order.isFinishing());
		return next(order);
	}

	static String shown(Intent result) throws Exception {
		assertEquals(OrderResultActivity.class.getName(), result.getComponent().getClassName());
		return ((TextView) start(result).findViewById(R.id.tv_action_name)).getText().toString();
	}

	@Test
	public void countVoucherIsRedeemedWithItsPasswordOrWithoutWhenNoneIsRequired() throws Exception {
		PayCountActivity pay = start(validate("200000000002"));
		assertEquals("5", ((TextView) pay.findViewById(R.id.paycount_show_count)).getText().toString());
		((EditText) pay.findViewById(R.id.paycount_edit_pwd)).setText("6543");
		pay.findViewById(R.id.paycount_btn_pay).performClick();
		assertEquals("密码长度不能少于6位", toast());
		((EditText) pay.findViewById(R.id.paycount_edit_pwd)).setText("654321");
		pay.findViewById(R.id.paycount_btn_pay).performClick();
		waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		assertTrue(shown(next(pay)).endsWith("剩余次数：4次"));
		assertEquals(4, server.store.find("merchantVouchers", "code", "200000000002").getInt("RemainTimes"));

		PayCountActivity free = start(validate("200000000003"));
		assertEquals(View.INVISIBLE, free.findViewById(R.id.ll_paycount_edit_pwd).getVisibility());
		free.findViewById(R.id.paycount_btn_pay).performClick();
		waitFor(() -> shadowOf(free).peekNextStartedActivity() != null);
		assertTrue(shown(next(free)).endsWith("剩余次数：2次"));
		assertEquals("按次", server.store.find("merchantUses", "code", "200000000003").getString("Use_Way"));
	}

	@Test
	public void amountVoucherChecksTheRangeAndDecimalsThenDeducts() throws Exception {
		PayMoneyActivity pay = start(validate("300000000003"));
		assertEquals("50.00", ((TextView) pay.findViewById(R.id.paymoney_show_money)).getText().toString());
		assertEquals(View.GONE, pay.findViewById(R.id.ll_psw).getVisibility());
		EditText amount = (EditText) pay.findViewById(R.id.paymoney_edit_moeny);
		amount.setText("60");
		pay.findViewById(R.id.btn_pay).performClick();
		assertEquals("金额不能大于余额50.00元", toast());
		amount.setText("2.555");
		pay.findViewById(R.id.btn_pay).performClick();
		assertEquals("金额最多保留两位小数", toast());
		amount.setText("12.5");
		pay.findViewById(R.id.btn_pay).performClick();
		waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		assertTrue(shown(next(pay)).endsWith("本次消费：12.50元\r\n剩余金额：37.50元"));
		assertEquals("37.50", server.store.find("merchantVouchers", "code", "300000000003").getString("RemainAmount"));
	}

	@Test
	public void unifiedVoucherListsItsRightsAndValidatesThePickedOneOnce() throws Exception {
		ObjectsActivity objects = start(validate("400000000004"));
		ListView list = (ListView) objects.findViewById(R.id.lv_objects);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("果戈里店", ((TextView) row.findViewById(R.id.shop_name_tv)).getText().toString());
		assertEquals("1", ((TextView) row.findViewById(R.id.count_tv)).getText().toString());
		list.performItemClick(row, 1, 1);
		Intent order = next(objects);
		assertEquals("410000000002", order.getStringExtra("CODE_CONTENT"));
		assertEquals("1", order.getStringExtra("CODE_TYPE"));
		assertEquals(null, next(objects));
	}

	@Test
	public void unboundUserIsRefusedAndSixUnknownCodesLockTheDevice() throws Exception {
		Field errors = OrderActivity.class.getDeclaredField("errorCount");
		errors.setAccessible(true);
		errors.setInt(null, 0);
		for (int i = 0; i < 5; i++) {
			assertEquals(null, validate("999999999999"));
			assertEquals("券码不存在，请核对后重试", toast());
		}
		OrderActivity sixth = start(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)
				.putExtra("CODE_CONTENT", "999999999999").putExtra("CODE_TYPE", "1"));
		shadowOf(Looper.getMainLooper()).idle();
		DialogFragment confirm = (DialogFragment) sixth.getSupportFragmentManager().findFragmentByTag("dialog");
		assertEquals("验证已连续失败5次，是否继续验证？", ((TextView) confirm.getView().findViewById(R.id.dialog_msg)).getText().toString());
		confirm.getView().findViewById(R.id.dialog_button_ok).performClick();
		waitFor(() -> server.store.data.optJSONArray("merchantLockedDevices").length() == 1);
		assertEquals("860000000000001", server.store.list("merchantLockedDevices").getString(0));

		validate("100000000001");
		assertEquals("设备已停用", toast());
		assertEquals(null, server.store.find("merchantUses", "code", "100000000001"));

		shops.findViewById(R.id.btn_logout_fragment_shops).performClick();
		shopScan("djw1009"); // a shop with no operator on the terminal server
		validate("100000000001");
		assertEquals("设备未绑定用户", toast());
	}

	@Test
	public void redemptionWithoutAnAnswerIsReversed() throws Exception {
		NetConfig.readTimeout = 1000;
		server.store.data.put("merchantReplyDelayMs", 1300);
		OrderActivity order = start(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)
				.putExtra("CODE_CONTENT", "100000000001").putExtra("CODE_TYPE", "2"));
		waitFor(() -> order.getSupportFragmentManager().findFragmentByTag("dialog") != null);
		DialogFragment dialog = (DialogFragment) order.getSupportFragmentManager().findFragmentByTag("dialog");
		assertEquals("服务器响应超时，本次交易已冲正", ((TextView) dialog.getView().findViewById(R.id.dialog_msg)).getText().toString());
		assertTrue(server.store.find("merchantUses", "code", "100000000001").getBoolean("reversed"));
		assertFalse(server.store.find("merchantVouchers", "code", "100000000001").getBoolean("used"));
	}

	@Test
	public void orderScreenOpenedOfflineShowsTheNetworkErrorInsteadOfTheLoadingDialog() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		OrderActivity order = start(new Intent(app, OrderActivity.class)
				.putExtra("CODE_CONTENT", "100000000001").putExtra("CODE_TYPE", "2"));
		shadowOf(Looper.getMainLooper()).idle();
		DialogFragment error = (DialogFragment) order.getSupportFragmentManager().findFragmentByTag("dialog");
		assertEquals("网络不可用，请检查网络设置", ((TextView) error.getView().findViewById(R.id.dialog_msg)).getText().toString());
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			assertFalse(shown.isShowing() && shown.findViewById(R.id.progress_text) != null);
		}
	}

	@Test
	public void scannerSendsAHeartbeatEveryFiveMinutes() throws Exception {
		start(terminal);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
		waitFor(() -> server.store.data.optJSONArray("merchantHeartbeats").length() == 1);
		assertEquals("80001", server.store.list("merchantHeartbeats").getJSONObject(0).getString("UserID"));
	}

	@Test
	public void homeScanOpensTheGoodsOfAGoodsCodeAndRefusesOthers() throws Exception {
		MainActivity main = openMain();
		main.findViewById(R.id.tv_scan_fragment_homepage).performClick();
		Intent scanner = next(main);
		String service = "http://wap.qrshop.example/shopwap/QrCodeService";
		String[][] cases = { { service + "?id=2001&shopId=1001", null }, { "http://example.com/other/page", "非商品码，暂不支持购买兑换" },
				{ service + "?id=&shopId=1001", "非规范商品码，暂不支持" }, { service + "?goods=2001", "该二维码未被收录到商品库中..." } };
		for (String[] c : cases) {
			showToCamera(c[0]);
			LocalCaptureActivity capture = start(scanner);
			SurfaceView preview = (SurfaceView) capture.findViewById(R.id.capture_preview);
			capture.surfaceCreated(preview.getHolder());
			while (!capture.isFinishing()) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			}
			if (c[1] == null) {
				Intent goods = next(capture);
				assertEquals(CodeGoodActivity.class.getName(), goods.getComponent().getClassName());
				assertEquals("2001", goods.getStringExtra("id"));
				assertEquals("1001", goods.getStringExtra("shop_id"));
			} else {
				assertEquals(c[1], toast());
			}
		}
	}
}
