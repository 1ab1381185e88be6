package com.tordarel.ui;

import static com.tordarel.ui.MerchantScanTest.next;
import static com.tordarel.ui.MerchantScanTest.start;
import static com.tordarel.ui.MerchantScanTest.toast;
import static com.tordarel.ui.MerchantScanTest.validate;
import static com.tordarel.ui.MerchantScanTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.BackendServer;

import com.project.core.http.entity.UpdateResponse;
import com.project.core.http.entity.XmlReverse;
import com.project.core.http.request.ApiClient;
import com.project.core.http.request.ResponseListener;
import com.syredor.hljbusinessalliance2.ApplicationData;
import com.syredor.hljbusinessalliance2.R;
import com.syredor.hljbusinessalliance2.bean.Triple;
import com.tordarel.facade.BarcodeUtilSingleton;
import com.tordarel.ui.decode.MyCaptureActivity;
import com.tordarel.ui.order.ConsumerQueryActivity;
import com.tordarel.ui.order.DayOderCheckActivity;
import com.tordarel.ui.order.StatisticsOrderManagerActivity;
import com.tordarel.ui.startup.CheckInActivity;
import com.tordarel.ui.startup.CheckInCompleteActivity;
import com.tordarel.ui.startup.LoginActivity2;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The merchant terminal's reports, operator login, check-in and the rest of its API. */
@RunWith(RobolectricTestRunner.class)
public class MerchantReportTest {

	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = MerchantScanTest.openTerminal();
		ShadowProcess.clearKilledProcesses();
	}

	@After
	public void tearDown() {
		server.close();
	}

	static PopupWindow popup() {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	static ListView popupList() {
		return (ListView) popup().getContentView().findViewById(R.id.content_id);
	}

	static void pick(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	static void pickDate(Activity activity, int button, int year, int month, int day) {
		activity.findViewById(button).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(year, month - 1, day);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String dialogMessage(Activity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		Fragment dialog = ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("dialog");
		return dialog == null ? null : text(dialog.getView(), R.id.dialog_msg);
	}

	@Test
	public void historyPopupAndStartersOpenTheReportsAndTheExitBroadcastEndsTheScanner() throws Exception {
		MyCaptureActivity capture = start(MerchantScanTest.terminal);
		int[] items = { R.id.day_order_tv, R.id.count_tv, R.id.order_manager_tv };
		Class<?>[] reports = { DayOderCheckActivity.class, StatisticsOrderManagerActivity.class, ConsumerQueryActivity.class };
		for (int i = 0; i < 3; i++) {
			capture.findViewById(R.id.capture_history).performClick();
			assertEquals("历史订单统计", text(popup().getContentView(), R.id.count_tv));
			popup().getContentView().findViewById(items[i]).performClick();
			assertEquals(reports[i].getName(), next(capture).getComponent().getClassName());
		}
		// handed the shop login's user, key and name, as the Shops tab hands them to the scanner
		BarcodeUtilSingleton starter = BarcodeUtilSingleton.getInstance(capture);
		Triple shop = ApplicationData.locationInfo;
		starter.startHistoryActivity(capture, shop.getId(), shop.getType(), shop.getName());
		assertEquals(DayOderCheckActivity.class.getName(), next(capture).getComponent().getClassName());
		starter.startStatisticsOrderManagerQueryActivity(capture, shop.getId(), "", shop.getName());
		assertEquals("请先设置Key", toast());
		starter.startConsumerQueryActivity(capture, shop.getId(), shop.getType(), shop.getName());
		assertEquals(ConsumerQueryActivity.class.getName(), next(capture).getComponent().getClassName());

		capture.sendBroadcast(new Intent("close_app_reveice"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void dailyReportPicksTypeDateTerminalAndProductAndShowsTheDaysRedemptionsAndTotal() throws Exception {
		validate("100000000001");
		DayOderCheckActivity report = start(new Intent(RuntimeEnvironment.getApplication(), DayOderCheckActivity.class));
		waitFor(() -> report.products.size() == 21 && report.terminals.size() == 3);
		report.findViewById(R.id.iv_name).performClick();
		assertTrue(popup().getWidth() > 0);
		TextView more = (TextView) popup().getContentView().findViewById(R.id.xlistview_footer_hint_textview);
		more.performClick();
		waitFor(() -> report.products.size() == 23);
		assertEquals("没有数据了", more.getText().toString());
		pick(popupList(), 1);
		assertEquals("红肠礼盒兑换券", text(report, R.id.tv_name));
		report.findViewById(R.id.iv_terminal).performClick();
		pick(popupList(), 1);
		assertEquals("中央大街店1号机", text(report, R.id.tv_terminal));
		report.findViewById(R.id.iv_accounts_type).performClick();
		pick(popupList(), 0);
		report.findViewById(R.id.bt_pick_begin_data).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
		assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()), text(report, R.id.bt_pick_begin_data));

		report.findViewById(R.id.select_bt).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		View day = report.getSupportFragmentManager().findFragmentByTag("daycontent").getView();
		ListView list = (ListView) day.findViewById(R.id.listview);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("商品名称 消费时间", text(day, R.id.type_one_column_one) + " " + text(day, R.id.type_one_column_two));
		assertEquals("红肠礼盒兑换券", text(list.getAdapter().getView(0, null, list), R.id.type_one_column_one));
		day.findViewById(R.id.summary_bt).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		View stat = report.getSupportFragmentManager().findFragmentByTag("daycontentInfo").getView();
		waitFor(() -> text(stat, R.id.total_fee_info).startsWith("所有商品消费总计"));
		assertEquals("所有商品消费总计：1次", text(stat, R.id.total_fee_info));
	}

	@Test
	public void statisticsRefuseABeginAfterTheEndAndGroupByDayOrMonthPageByPage() throws Exception {
		StatisticsOrderManagerActivity stats = start(new Intent(RuntimeEnvironment.getApplication(), StatisticsOrderManagerActivity.class));
		pickDate(stats, R.id.bt_pick_end_data, 2024, 4, 30);
		pickDate(stats, R.id.bt_pick_begin_data, 2024, 5, 1);
		stats.findViewById(R.id.bt_query).performClick();
		assertEquals("开始时间不能晚于结束时间", toast());

		pickDate(stats, R.id.bt_pick_begin_data, 2024, 3, 1);
		stats.findViewById(R.id.bt_query).performClick();
		ListView list = (ListView) stats.findViewById(R.id.listview);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 21);
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("2024-03-01 中央大街店1号机 2 20.00", text(first, R.id.type_one_column_one) + " " + text(first, R.id.type_one_column_two)
				+ " " + text(first, R.id.type_one_column_three) + " " + text(first, R.id.type_one_column_four));
		list.getAdapter().getView(20, null, list).findViewById(R.id.xlistview_footer_hint_textview).performClick();
		waitFor(() -> list.getAdapter().getCount() == 24);
		assertEquals("web验码", text(list.getAdapter().getView(22, null, list), R.id.type_one_column_two));

		stats.findViewById(R.id.iv_report).performClick();
		pick(popupList(), 1);
		stats.findViewById(R.id.iv_statistical).performClick();
		pick(popupList(), 1);
		stats.findViewById(R.id.bt_query).performClick();
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		View month = list.getAdapter().getView(1, null, list);
		assertEquals("2024-03 餐饮储值券 2 35.50", text(month, R.id.type_one_column_one) + " " + text(month, R.id.type_one_column_two)
				+ " " + text(month, R.id.type_one_column_three) + " " + text(month, R.id.type_one_column_four));
		assertEquals("商品名称", text(stats, R.id.type_one_column_two));
	}

	@Test
	public void consumerQueryFiltersByDatesMobileAndShopAndPages() throws Exception {
		ConsumerQueryActivity query = start(new Intent(RuntimeEnvironment.getApplication(), ConsumerQueryActivity.class));
		pickDate(query, R.id.bt_pick_begin_data, 2024, 3, 1);
		query.findViewById(R.id.select_bt).performClick();
		ListView list = (ListView) query.findViewById(R.id.listview);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 21);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("商户：哈尔滨和商盟", text(row, R.id.tv_FirmName));
		assertEquals("消费金额：20.00", text(row, R.id.tv_Use_Amt));
		list.getAdapter().getView(20, null, list).findViewById(R.id.xlistview_footer_hint_textview).performClick();
		waitFor(() -> list.getAdapter().getCount() == 25);

		((EditText) query.findViewById(R.id.et_mobile)).setText("13800000008");
		((EditText) query.findViewById(R.id.et_shop_name)).setText("储值");
		query.findViewById(R.id.select_bt).performClick();
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		assertEquals("验码帐号：中央大街店2号机", text(list.getAdapter().getView(1, null, list), R.id.tv_TerminalValue));
		((EditText) query.findViewById(R.id.et_mobile)).setText("13900000000");
		query.findViewById(R.id.select_bt).performClick();
		waitFor(() -> "没有查询到消费数据".equals(toast()));
		// a name with "&" goes to the server as well-formed XML
		ShadowToast.reset();
		((EditText) query.findViewById(R.id.et_mobile)).setText("");
		((EditText) query.findViewById(R.id.et_shop_name)).setText("M&M");
		query.findViewById(R.id.select_bt).performClick();
		waitFor(() -> "没有查询到消费数据".equals(toast()));
	}

	@Test
	public void operatorLoginChecksFieldsShowsEachRefusalAndRemembersThePassword() throws Exception {
		LoginActivity2 login = start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity2.class));
		EditText name = (EditText) login.findViewById(R.id.et_login_username);
		EditText password = (EditText) login.findViewById(R.id.et_login_password);
		login.findViewById(R.id.btn_login_submit).performClick();
		assertEquals("用户名不能为空！", toast());
		String[][] cases = { { "hlj001", "" }, { "nobody", "123456" }, { "hlj001", "654321" }, { "hlj002", "123456" },
				{ "hlj003", "123456" }, { "hlj004", "123456" }, { "hlj005", "123456" } };
		String[] shown = { "密码不能为空！", "未绑定该操作员账号，请联系相关管理人员！", "密码输入错误，请重新输入！", "该账号已被停用，请联系相关管理人员！",
				"您输入的账号密码未启用，请联系相关管理人员！", "帐户已经被注销", "帐户已用其他终端登录" };
		for (int i = 0; i < cases.length; i++) {
			Thread.sleep(510); // taps closer than 500 ms are ignored
			name.setText(cases[i][0]);
			password.setText(cases[i][1]);
			login.findViewById(R.id.btn_login_submit).performClick();
			String expected = shown[i];
			waitFor(() -> expected.equals(toast()));
		}
		login.findViewById(R.id.btn_rember_pwd_layout).performClick();
		Thread.sleep(510);
		name.setText(" hlj001 ");
		password.setText("123456");
		login.findViewById(R.id.btn_login_submit).performClick();
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(MyCaptureActivity.class.getName(), next(login).getComponent().getClassName());
		assertEquals("80001", login.getSharedPreferences("Config", Context.MODE_PRIVATE).getString("UserID", ""));
		assertEquals("860000000000001", server.store.find("merchantUsers", "UserName", "hlj001").getString("device"));

		LoginActivity2 again = start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity2.class));
		assertEquals("123456", text(again, R.id.et_login_password));
	}

	@Test
	public void checkInSignsTheTerminalThenLeadsToLogin() throws Exception {
		CheckInActivity checkIn = start(new Intent(RuntimeEnvironment.getApplication(), CheckInActivity.class));
		waitFor(() -> shadowOf(checkIn).peekNextStartedActivity() != null);
		assertEquals(CheckInCompleteActivity.class.getName(), next(checkIn).getComponent().getClassName());
		assertEquals("860000000000001", server.store.list("merchantSignedDevices").getJSONObject(0).getString("DeviceID"));
		CheckInCompleteActivity complete = start(new Intent(RuntimeEnvironment.getApplication(), CheckInCompleteActivity.class));
		waitFor(() -> shadowOf(complete).peekNextStartedActivity() != null);
		assertEquals(LoginActivity2.class.getName(), next(complete).getComponent().getClassName());

		server.store.list("merchantLockedDevices").put("860000000000001");
		start(new Intent(RuntimeEnvironment.getApplication(), CheckInActivity.class));
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content) != null);
		Dialog refused = ShadowDialog.getLatestDialog();
		assertEquals("设备已停用", ((TextView) refused.findViewById(R.id.dialog_content)).getText().toString());
		refused.findViewById(R.id.cusdialog_button_ok).performClick();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void checkInRetriesTwiceThenOffersOnlyToExit() throws Exception {
		String port = System.getProperty("http.proxyPort");
		server.close(); // the server is down: every connection is refused
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", port);
		CheckInActivity checkIn = start(new Intent(RuntimeEnvironment.getApplication(), CheckInActivity.class));
		waitFor(() -> dialogMessage(checkIn) != null);
		assertEquals("网络连接异常，请稍后重试", dialogMessage(checkIn));
		((DialogFragment) checkIn.getSupportFragmentManager().findFragmentByTag("dialog")).getView()
				.findViewById(R.id.dialog_button_ok).performClick();
		assertTrue(checkIn.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void apiCallsNoScreenMakesWorkAgainstTheServer() throws Exception {
		List<Object> replies = new ArrayList<Object>();
		ResponseListener listener = new ResponseListener() {
			@Override
			public void onResponse(long requestType, Object response) {
				replies.add(response);
			}

			@Override
			public void onError(long requestType, Object response, Throwable error) {
				replies.add(error);
			}
		};
		ApiClient api = new ApiClient(listener, RuntimeEnvironment.getApplication());
		api.checkUpdate(1);
		waitFor(() -> replies.size() == 1);
		assertEquals("1", ((UpdateResponse) replies.get(0)).Upgrade.Flag);
		assertEquals("1.2.5", ((UpdateResponse) replies.get(0)).Upgrade.Version);

		api.updatePassword(2, "123456", "888888");
		waitFor(() -> replies.size() == 2);
		assertEquals("1000", ((XmlReverse) replies.get(1)).getStatus().mCode);
		assertEquals("21218cca77804d2ba1922c33e0151105", server.store.find("merchantUsers", "UserID", "80001").getString("password"));

		File image = File.createTempFile("receipt", ".jpg");
		image.deleteOnExit();
		Files.write(image.toPath(), "receipt".getBytes("UTF-8"));
		api.uploadImage(3, "http://203.0.113.10:10003/buss/uploadImage", "receipt.jpg", image.getPath(), XmlReverse.class, "key80001");
		waitFor(() -> replies.size() == 3);
		assertEquals(7, server.store.list("merchantImages").getJSONObject(0).getInt("size"));

		LoginActivity2 login = start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity2.class));
		((EditText) login.findViewById(R.id.et_login_username)).setText("hlj001");
		((EditText) login.findViewById(R.id.et_login_password)).setText("888888");
		login.findViewById(R.id.btn_login_submit).performClick();
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		api.logout(4);
		waitFor(() -> replies.size() == 4);
		assertEquals("1000", ((XmlReverse) replies.get(3)).getStatus().mCode);
		assertEquals("", server.store.find("merchantUsers", "UserID", "80001").getString("device"));
	}
}
