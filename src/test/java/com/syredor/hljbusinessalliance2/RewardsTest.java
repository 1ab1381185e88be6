package com.syredor.hljbusinessalliance2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;
import backend.RewardsApi;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** Points and their exchange, the member zone and its lucky wheel, awards, red packet, shake, points mall, member level. */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {

	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = new BackendServer();
		AppRunner.openApp();
		AppRunner.logIn("13700002001", "123456");
	}

	@After
	public void tearDown() {
		server.close();
	}

	private static <T extends Activity> T open(Class<T> screen) throws Exception {
		return AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	/** Lays the list out tall enough to show its end (as scrolling there does) and returns row i. */
	private static View row(ListView list, int i) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 8000);
		return list.getChildAt(i);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	private JSONObject user(String userId) throws Exception {
		return server.store.find("users", "userId", userId);
	}

	@Test
	public void pointsExchangeForECouponsNeedsACountAndTheSmsCode() throws Exception {
		UserCreditsActivity credits = open(UserCreditsActivity.class);
		AppRunner.idleUntil(() -> "500".equals(credits.valueText.getText().toString()), 10000);
		assertEquals("5", credits.exchangeNumEdit.getText().toString());
		credits.exchangeNumEdit.setText("12345678901");
		assertEquals("5", credits.exchangeNumEdit.getText().toString());
		assertEquals("最多只能兑换5", ShadowToast.getTextOfLatestToast());

		credits.exchangeNumEdit.setText("");
		credits.getVerifyCodeView.performClick();
		assertEquals("电子券数值不能为空", ShadowToast.getTextOfLatestToast());

		credits.exchangeNumEdit.setText("2");
		credits.getVerifyCodeView.performClick();
		AppRunner.idleUntil(() -> "验证码已发往您的手机,请耐心等候!".equals(ShadowToast.getTextOfLatestToast()), 10000);
		String code = server.store.find("verifyCodes", "mobile", "13700002001").getString("code");
		credits.verifyCodeEdit.setText(code);
		credits.findViewById(R.id.tv_exchange_coupon_submit).performClick();
		AppRunner.idleUntil(() -> "332".equals(credits.valueText.getText().toString()), 10000);
		assertTrue(ShadowToast.showedToast("积分兑换成功！"));
		assertEquals("332", user("2001").getString("score"));
		assertEquals("2", user("2001").getString("couponBalance"));
	}

	@Test
	public void memberZoneListsPageOnAndOpenAFlashSaleItem() throws Exception {
		MemberActivity member = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MemberActivity.class)
				.putExtra("title", "会员专区"));
		AppRunner.idleUntil(() -> member.allGoods.size() == 20 && member.adverList.size() == 2, 10000);
		assertEquals("g01", member.adverList.get(0).getGoodsId());
		assertEquals("距离结束", text(member.flashSaleLayout, R.id.text1));
		assertEquals(View.VISIBLE, member.flashSaleLayout.getVisibility());
		assertEquals(View.VISIBLE, member.addMoreText.getVisibility());
		member.addMoreText.performClick();
		AppRunner.idleUntil(() -> member.allGoods.size() == 22, 10000);
		assertEquals(View.GONE, member.addMoreText.getVisibility());

		member.listView.performItemClick(null, 1, 1);
		Intent detail = shadowOf(member).getNextStartedActivity();
		assertEquals(CouponDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("g01", detail.getStringExtra("id"));

		member.findViewById(R.id.zhekouIv).performClick();
		AppRunner.idleUntil(() -> member.allGoods.size() == 4 && member.adverList.size() == 1, 10000);
		assertEquals("r01", member.adverList.get(0).getGoodsId());
		assertEquals("秋林糖果", text(row(member.listView, 1), R.id.nameTv));
	}

	@Test
	public void luckyWheelNeedsMemberLevelAndDrawsOncePerChance() throws Exception {
		MemberActivity member = open(MemberActivity.class);
		member.findViewById(R.id.choujiangIv).performClick();
		AppRunner.idleUntil(() -> member.loadingView != null, 10000);
		assertEquals("10元话费", member.prizeNames[1]);
		member.startButton.performClick();
		assertEquals("尚未开通会员，开通后可参与抽奖", ShadowToast.getTextOfLatestToast());

		RewardsApi.payMembership(server, "13700002001", "3");
		EquityActivity equity = open(EquityActivity.class);
		AppRunner.idleUntil(() -> "精英会员".equals(text(equity, R.id.tv_level)), 10000);
		member.startButton.performClick();
		AppRunner.idleUntil(() -> member.loadingView.isLoaded(), 10000);
		member.startButton.performClick();
		assertTrue(member.loadingView.isRunning());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertFalse(member.loadingView.isRunning());
		assertEquals(0, user("2001").getInt("drawChances"));
		assertEquals("10元话费", server.store.list("userAwards").getJSONObject(1).getString("goods_name"));

		member.startButton.performClick();
		AppRunner.idleUntil(() -> "您的抽奖机会已用完".equals(ShadowToast.getTextOfLatestToast()), 10000);
		member.findViewById(R.id.awardRecordTv).performClick();
		assertEquals(AwardRecordActivity.class.getName(), shadowOf(member).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void awardRecordsShowTheUsersPrizesWithTheirCodes() throws Exception {
		AwardRecordActivity records = open(AwardRecordActivity.class);
		AppRunner.idleUntil(() -> records.recordList.getVisibility() == View.VISIBLE, 10000);
		View first = row(records.recordList, 0);
		assertEquals("电影票", text(first, R.id.name));
		assertEquals("2015-08-05 19:30", text(first, R.id.getTimeTv));
		assertEquals("2015-09-05 19:30", text(first, R.id.allowTimeTv));
		assertEquals("83920175", text(first, R.id.yiWeimaTv));
		assertEquals(1, records.recordList.getAdapter().getCount());
	}

	@Test
	public void redPacketDrawsOncePerCampaign() throws Exception {
		ActivityController<GetRedpacketActivity> controller = Robolectric.buildActivity(GetRedpacketActivity.class).setup();
		GetRedpacketActivity packet = controller.get();
		packet.findViewById(R.id.iv_getredpacket).performClick();
		AppRunner.idleUntil(() -> packet.dialog != null, 10000);
		assertTrue(packet.tipText.getText().toString().startsWith("恭喜您抽中5元红包，验证码："));
		assertEquals("13700002001", server.store.list("lotteryDraws").getJSONObject(0).getString("mobile"));
		packet.bgImage.performClick();
		shadowOf(Looper.getMainLooper()).idle();

		packet.findViewById(R.id.iv_getredpacket).performClick();
		AppRunner.idleUntil(() -> "您已经参加过本次活动了".equals(packet.tipText.getText().toString()), 10000);
		assertEquals(1, server.store.list("lotteryDraws").length());
		controller.destroy();
	}

	@Test
	public void memberLevelIsQueriedAndCancelledWhileSubscribingStaysUnpaid() throws Exception {
		AppRunner.logIn("13700002002", "123456");
		EquityActivity equity = open(EquityActivity.class);
		AppRunner.idleUntil(() -> "未开通会员".equals(text(equity, R.id.tv_level)), 10000);
		ListView levels = ((PullToRefreshListView) equity.findViewById(R.id.lv_equity)).getRefreshableView();
		assertEquals(View.INVISIBLE, row(levels, 1).findViewById(R.id.open).getVisibility());
		row(levels, 2).findViewById(R.id.open).performClick();
		assertEquals("该功能尚未开通，敬请期待......", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());

		RewardsApi.payMembership(server, "13700002002", "3");
		EquityActivity paid = open(EquityActivity.class);
		AppRunner.idleUntil(() -> "精英会员".equals(text(paid, R.id.tv_level)), 10000);
		ListView paidLevels = ((PullToRefreshListView) paid.findViewById(R.id.lv_equity)).getRefreshableView();
		TextView cancel = (TextView) row(paidLevels, 1).findViewById(R.id.open);
		assertEquals("取消精英会员", cancel.getText().toString());
		cancel.performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
		AppRunner.idleUntil(() -> "退订成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertEquals("未开通会员", text(paid, R.id.tv_level));
		assertEquals("-1", ApplicationData.memberLevel);
		assertEquals("", user("2002").getString("memberLevel"));
	}

	@Test
	public void shakeWinsAPrizeWithVibrationAndNeedsLogin() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		ShakeActivity shake = open(ShakeActivity.class);
		AppRunner.idleUntil(() -> shake.soundMap.size() == 2, 5000);

		shake(sensors, accelerometer);
		AppRunner.idleUntil(() -> shake.awardLayout.getVisibility() == View.VISIBLE, 10000);
		assertEquals("电影票", shake.awardNameView.getText().toString());
		assertEquals(500, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertEquals(12, server.store.list("shakeRecords").length());

		shake.awardLayout.performClick();
		shake(sensors, accelerometer);
		AppRunner.idleUntil(() -> shake.noAwardLayout.getVisibility() == View.VISIBLE, 10000);
		assertEquals("很遗憾，什么也没摇到，再试一次吧", shake.noAwardView.getText().toString());

		open(AccountActivity.class).findViewById(R.id.logout).performClick();
		AppRunner.idleUntil(() -> "退出成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
		ShakeActivity guest = open(ShakeActivity.class);
		AppRunner.idleUntil(() -> guest.soundMap.size() == 2, 5000);
		shake(sensors, accelerometer);
		assertEquals("请您登录", ShadowToast.getTextOfLatestToast());
	}

	/** Two accelerometer readings far apart, 80 ms apart. */
	private static void shake(SensorManager sensors, Sensor accelerometer) throws Exception {
		Thread.sleep(80);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 0, 0, 9.8f }).build());
		Thread.sleep(80);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 30, 20, -20 }).build());
	}

	@Test
	public void shakeRecordPagesOnAtTheEndAndRefreshesToPageOne() throws Exception {
		ShakeRecordActivity record = open(ShakeRecordActivity.class);
		AppRunner.idleUntil(() -> record.records.size() == 10, 10000);
		assertEquals("我的中奖记录", text(record, R.id.tv_back_shake_record));
		assertEquals("饮料券", record.records.get(1).getTitle());
		row(record.recordList.getRefreshableView(), 1);
		AppRunner.idleUntil(() -> record.records.size() == 11, 10000);
		assertEquals(2, record.pageNumber);

		AppRunner.pullDown(record.recordList);
		AppRunner.idleUntil(() -> record.records.size() == 10 && !record.hasMore, 10000);
		assertEquals(1, record.pageNumber);

		AppRunner.stopServer(server); // the next refresh gets no reply
		AppRunner.pullDown(record.recordList);
		AppRunner.idleUntil(() -> record.errorView.getVisibility() == View.VISIBLE, 10000);
		assertFalse(record.recordList.isRefreshing());
		assertFalse(record.hasMore || record.refreshing);
	}

	@Test
	public void pointsMallSortsPagesRefreshesAndOpensTheDetail() throws Exception {
		CreditsActivity mall = open(CreditsActivity.class);
		AppRunner.idleUntil(() -> mall.coupons.size() == 10, 10000);
		assertEquals("积分 · 黑龙江", text(mall, R.id.tv_back_activity_coupon));
		ListView list = mall.listView.getRefreshableView();
		assertEquals("电影票一张", text(row(list, 2), R.id.tv_name_item_coupon_new));
		AppRunner.idleUntil(() -> mall.coupons.size() == 12, 10000);

		mall.findViewById(R.id.ll_sales_item_coupon_top).performClick();
		AppRunner.idleUntil(() -> mall.coupons.size() == 10, 10000);
		assertEquals("游泳券", mall.coupons.get(0).getTitle());
		mall.findViewById(R.id.ll_new_item_coupon_top).performClick();
		AppRunner.idleUntil(() -> mall.coupons.size() == 10 && "奶茶券".equals(mall.coupons.get(0).getTitle()), 10000);

		AppRunner.pullDown(mall.listView);
		AppRunner.idleUntil(() -> "电影票一张".equals(mall.coupons.get(0).getTitle()), 10000);
		assertEquals(1, mall.pageIndex);
		list.performItemClick(null, 1, 1);
		assertNull(shadowOf(mall).peekNextStartedActivity());
		list.performItemClick(null, 3, 3);
		Intent detail = shadowOf(mall).getNextStartedActivity();
		assertEquals(CouponDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("c02", detail.getStringExtra("id"));

		MyCreditsActivity mine = open(MyCreditsActivity.class);
		mine.findViewById(R.id.rl_back_activity_my_credits).performClick();
		assertTrue(mine.isFinishing());
	}
}
