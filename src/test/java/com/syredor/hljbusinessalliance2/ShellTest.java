package com.syredor.hljbusinessalliance2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.syredor.hljbusinessalliance2.bean.CityBean;
import com.syredor.hljbusinessalliance2.common.AppRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start and the shell: splash, the four tabs, the home page, the Mine tab and the welcome dialog. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = new BackendServer();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		ApplicationData.userInfo = null;
		ApplicationData.shopInfo = null;
		AppRegistry.fragments.clear();
	}

	@After
	public void tearDown() {
		server.close();
	}

	/** Opens MainActivity as the splash does (built directly, without its 3 s wait): home page, guide and notice. */
	static MainActivity openMain() throws Exception {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void startUpStoresNoticesRegistersDeviceOnceAndOpensMainAfterThreeSeconds() throws Exception {
		long start = System.currentTimeMillis();
		Activity splash = AppRunner.launch();
		AppRunner.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 10000);
		assertTrue(System.currentTimeMillis() - start >= 2900);
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.getSharedPreferences("noticeService", Context.MODE_PRIVATE).getString("GetShopListNew", "")
				.startsWith("商户列表维护中,20140101000000"));
		assertEquals("357556060108487", server.store.list("devices").getString(0));

		Activity again = AppRunner.launch();
		AppRunner.idleUntil(() -> shadowOf(again).peekNextStartedActivity() != null, 10000);
		assertEquals(1, server.store.list("devices").length());
	}

	@Test
	public void firstStartOfAVersionShowsNoticeAndGuideWhoseLastPageOpensTheWelcomeDialog() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView notice = (TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.text);
		assertTrue(notice.getText().toString().contains("4月30日后暂停"));
		assertEquals(View.VISIBLE, main.guideLayout.getVisibility());
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) main.findViewById(R.id.vp_activity_main);
		pager.setCurrentItem(2);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).hasOnClickListeners()) {
				pager.getChildAt(i).performClick();
			}
		}
		assertEquals(View.GONE, main.guideLayout.getVisibility());
		assertFalse(main.getSharedPreferences("isfirst", Context.MODE_PRIVATE).getBoolean("1.0", true));
		assertEquals(DialogActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void mainShellSwitchesTabsAndAsksForLoginAgainForASixFieldUser() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
				.putString("userinfo", "u1;13800000000;@;@;@;@").commit();
		MainActivity main = openMain();
		assertTrue(ShadowToast.showedToast("登录验证已过期，请重新登录"));
		assertEquals(RefundLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		main.findViewById(R.id.tv_shops_activity_main).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(main.shopsFragment.isHidden());
		assertTrue(main.homeFragment.isHidden());
		main.findViewById(R.id.fl_mine_activity_main).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(main.mineFragment.isHidden());
		assertTrue(main.shopsFragment.isHidden());
	}

	@Test
	public void homepageLoadsRecommendedShopsPagesOnAndGatesEntriesByNotice() throws Exception {
		MainActivity main = openMain();
		final HomepageFragment home = main.homeFragment;
		AppRunner.idleUntil(() -> home.shopList.size() == 20, 10000);
		assertEquals("0451", ApplicationData.shopInfo.getAreaCode());
		assertEquals(View.VISIBLE, home.addMoreBtn.getVisibility());
		home.addMoreBtn.performClick();
		AppRunner.idleUntil(() -> home.shopList.size() == 22, 10000);
		assertEquals(View.GONE, home.addMoreBtn.getVisibility());

		AppRunner.idleUntil(() -> home.bannerList.size() == 2 && home.recommendations.size() == 3
				&& home.activeBannerView.getVisibility() == View.VISIBLE, 10000);
		home.bannerPager.getChildAt(0).performClick();
		Intent banner = shadowOf(main).getNextStartedActivity();
		assertEquals(InnerBrowsertwoActivity.class.getName(), banner.getComponent().getClassName());
		assertTrue(banner.getStringExtra("url").startsWith("http://wap.alliance.example/intro"));
		home.activeBannerView.performClick();
		Intent active = shadowOf(main).getNextStartedActivity();
		assertEquals("2001", active.getStringExtra("id"));
		assertEquals("301", active.getStringExtra("activeId"));
		home.guessLayout.getChildAt(0).performClick();
		assertEquals(CouponDetailsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		home.guessLayout.getChildAt(1).performClick();
		final CouponDetailsActivity guessed = AppRunner.start(shadowOf(main).getNextStartedActivity());
		AppRunner.idleUntil(() -> guessed.specAdapter != null, 10000);
		assertTrue(BuyTest.row(guessed.goodsListView, 0) != null);

		ListView list = home.listView;
		list.findViewById(R.id.tv_dining_item_homepage_top).performClick();
		Intent dining = shadowOf(main).getNextStartedActivity();
		assertEquals(ConpenSecondActivity.class.getName(), dining.getComponent().getClassName());
		assertEquals("10", dining.getStringExtra("pid"));

		main.getSharedPreferences("noticeService", Context.MODE_PRIVATE).edit()
				.putString("GetShopListNew", "系统维护中,20000101000000,20991231000000").commit();
		list.findViewById(R.id.tv_dining_item_homepage_top).performClick();
		assertEquals("系统维护中", ShadowToast.getTextOfLatestToast());

		home.onActivityResult(24, Activity.RESULT_OK,
				new Intent().putExtra("city", new CityBean("0452", "热门", "2", "齐齐哈尔")));
		assertEquals("0452", ApplicationData.shopInfo.getAreaCode());

		main.findViewById(R.id.tv_area_fragment_homepage).performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		final City_Choose_Activity choose = AppRunner.start(chooser);
		AppRunner.idleUntil(() -> choose.cityAdapter != null, 10000);
		int mudanjiang = 0;
		while (!"牡丹江".equals(choose.cityAdapter.getItemAt(mudanjiang).getRegionName())) {
			mudanjiang++;
		}
		choose.cityListView.performItemClick(null, mudanjiang, mudanjiang);
		shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
		AppRunner.idleUntil(() -> home.shopList.size() == 2 && home.bannerList.size() == 1 && home.recommendations.size() == 1
				&& home.activeBannerView.getVisibility() == View.GONE, 10000);
		assertEquals("牡丹江", ((TextView) main.findViewById(R.id.tv_area_fragment_homepage)).getText().toString());
		assertEquals("镜泊湖鱼宴", home.recommendations.get(0).getGoodsName());
		assertTrue(home.bannerList.get(0).getUrl().endsWith("mudanjiang.html"));
	}

	@Test
	public void mineTabOpensLoginAndLogsOut() throws Exception {
		MainActivity main = openMain();
		main.findViewById(R.id.fl_mine_activity_main).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		View mine = main.mineFragment.getView();
		mine.findViewById(R.id.tv_login_fragment_mine).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		AppRunner.logIn("13800000001", "123456");
		main.mineFragment.onResume();
		assertEquals("老王", ((TextView) mine.findViewById(R.id.user_name)).getText().toString());
		mine.findViewById(R.id.tv_logout_fragment_mine).performClick();
		assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
		assertEquals(null, ApplicationData.userInfo);
		assertEquals("", main.getSharedPreferences("login", Context.MODE_PRIVATE).getString("userinfo", ""));
	}

	@Test
	public void moreScreenInvitesBySmsAndChecksForUpdates() throws Exception {
		MainActivity main = openMain();
		main.findViewById(R.id.fl_mine_activity_main).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		main.mineFragment.getView().findViewById(R.id.tv_more_fragment_mine).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		main.findViewById(R.id.rl_more_invitiing).performClick();
		Intent invite = shadowOf(main).getNextStartedActivity();
		assertEquals("vnd.android-dir/mms-sms", invite.getType());
		assertEquals("来使用我们的乐购通呗，优惠多多哦", invite.getStringExtra("sms_body"));
		main.findViewById(R.id.rl_more_check).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("您使用的是最新版", ShadowToast.getTextOfLatestToast());
		System.setProperty("umeng.update.version", "1.0.1");
		try {
			main.findViewById(R.id.rl_more_check).performClick();
			shadowOf(android.os.Looper.getMainLooper()).idle();
		} finally {
			System.clearProperty("umeng.update.version");
		}
		assertEquals("最新版本：1.0.1", shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getMessage());

		main.findViewById(R.id.tv_homepage_activity_main).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(main.homeFragment.isHidden());
		assertTrue(AppRegistry.fragments.get(AppRegistry.fragments.size() - 1).isHidden());
	}

	@Test
	public void welcomeDialogGoesToLoginAndStoresDontRemind() throws Exception {
		DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class).setup().get();
		dialog.showCheckBox.setChecked(true);
		dialog.findViewById(R.id.iv_later).performClick();
		assertEquals("true", dialog.getSharedPreferences("flag", Context.MODE_PRIVATE).getString("flag", ""));
		assertTrue(dialog.isFinishing());

		DialogActivity again = Robolectric.buildActivity(DialogActivity.class).setup().get();
		again.findViewById(R.id.iv_add).performClick();
		Intent login = shadowOf(again).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("1", login.getStringExtra("id"));
	}
}
