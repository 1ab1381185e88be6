package com.syredor.hljbusinessalliance2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;
import backend.RewardsApi;

import com.syredor.hljbusinessalliance2.bean.CityBean;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.io.FileOutputStream;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs (J3–J19): login, registration, passwords, profile, feedback, pickers, bill, life services. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	private BackendServer server;
	private Application app;
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		server = new BackendServer();
		app = RuntimeEnvironment.getApplication();
		ApplicationData.defaultShop = null;
		ApplicationData.sessionKey = null;
		ApplicationData.cityCode = "";
		main = AppRunner.openApp();
	}

	@After
	public void tearDown() {
		server.close();
	}

	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** Fills the code and both passwords of the regedit layout (register and both reset screens) and submits. */
	private static void submitCode(Activity screen, String code, String password) {
		type(screen, R.id.et_verifycode_activity_regedit, code);
		type(screen, R.id.et_password1_activity_regedit, password);
		type(screen, R.id.et_password2_activity_regedit, password);
		screen.findViewById(R.id.tv_submit_activity_regedit).performClick();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Waits until the toast has been shown (after the background reply). */
	private static void toast(String text) throws Exception {
		AppRunner.idleUntil(() -> ShadowToast.showedToast(text), 10000);
	}

	/** The next activity a started, checked to be of the given type. */
	private static Intent started(Activity a, Class<?> type) {
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private JSONObject user(String mobile) throws Exception {
		return server.store.find("users", "mobile", mobile);
	}

	private String code(String mobile) throws Exception {
		return server.store.find("verifyCodes", "mobile", mobile).getString("code");
	}

	private String prefs(String name) {
		return app.getSharedPreferences(name, Context.MODE_PRIVATE).getString(name.equals("login") ? "userinfo" : name, "");
	}

	/** Logs 老王 in through LoginActivity; endedElsewhere: a later login elsewhere (the stand-in's route) ends that session. */
	private static void logIn(boolean endedElsewhere) throws Exception {
		AppRunner.logIn("13800000001", "123456");
		if (endedElsewhere) {
			BuyTest.fetch("http://wap.alliance.example/cylmwap/UserLogin?mobile=13800000001&pwd=" + SignUtil.digest("123456"));
		}
	}

	@Test
	public void logInChecksThePhoneAndStoredPasswordThenKeepsSessionAndMemberLevel() throws Exception {
		RewardsApi.payMembership(server, "13800000001", "3");
		LoginActivity login = AppRunner.start(new Intent(app, LoginActivity.class));
		type(login, R.id.username, "1380000000");
		login.findViewById(R.id.login_button).performClick();
		assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
		type(login, R.id.username, "13800000001");
		type(login, R.id.pwd, "654321");
		login.findViewById(R.id.login_button).performClick();
		toast("手机号或密码错误");
		type(login, R.id.pwd, "123456");
		login.findViewById(R.id.login_button).performClick();
		toast("登录成功");
		assertTrue(login.isFinishing());
		String session = user("13800000001").getString("sessionId");
		assertEquals(session, ApplicationData.userInfo.getSessionId());
		assertTrue(prefs("login").endsWith(";" + session));
		AppRunner.idleUntil(() -> "3".equals(prefs("equitLevel")), 10000);
		assertEquals("3", ApplicationData.memberLevel);
	}

	@Test
	public void endedSessionPromptsAndLogsInAgain() throws Exception {
		logIn(true);
		ReturnFeedBackActivity history = AppRunner.start(new Intent(app, ReturnFeedBackActivity.class));
		AppRunner.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.con_title) != null, 10000);
		assertEquals("登录验证已过期，请重新登录", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.con_title)).getText().toString());
		assertEquals("确定", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.con_sure)).getHint().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.con_sure).performClick();
		RefundLoginActivity again = AppRunner.start(started(history, RefundLoginActivity.class));
		assertEquals("13800000001", text(again, R.id.username));
		type(again, R.id.pwd, "123456");
		again.findViewById(R.id.login_button).performClick();
		AppRunner.idleUntil(again::isFinishing, 10000);
		assertEquals(user("13800000001").getString("sessionId"), ApplicationData.userInfo.getSessionId());
		assertTrue(prefs("login").endsWith(ApplicationData.userInfo.getSessionId()));
	}

	@Test
	public void registerWithSmsCodeCountsDownChecksPasswordAndCreatesUser() throws Exception {
		RegeditActivity reg = AppRunner.start(new Intent(app, RegeditActivity.class));
		type(reg, R.id.et_phone_activity_regedit, "13900000003");
		reg.findViewById(R.id.tv_getauth_activity_regedit).performClick();
		toast("验证码已发往您的手机,请耐心等候!");
		assertEquals("60秒重新获取", text(reg, R.id.tv_getauth_activity_regedit));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("59秒重新获取", text(reg, R.id.tv_getauth_activity_regedit));
		submitCode(reg, code("13900000003"), "12345");
		assertEquals("密码为6-20位的数字、英文字母或特殊符号", ShadowToast.getTextOfLatestToast());
		submitCode(reg, code("13900000003"), "123456");
		toast("注册成功");
		assertTrue(reg.isFinishing());
		assertEquals("e10adc3949ba59abbe56e057f20f883e", user("13900000003").getString("pwd"));
		assertEquals("0451", user("13900000003").getString("areaCode"));
	}

	@Test
	public void forgotPasswordFromLoginResetsWithCode() throws Exception {
		LoginActivity login = AppRunner.start(new Intent(app, LoginActivity.class));
		login.findViewById(R.id.tv_find_psw).performClick();
		ModifyPswActivity reset = AppRunner.start(started(login, ModifyPswActivity.class));
		type(reset, R.id.et_phone_activity_regedit, "13800000002");
		reset.findViewById(R.id.tv_getauth_activity_regedit).performClick();
		toast("验证码已发往您的手机,请耐心等候!");
		submitCode(reset, code("13800000002"), "newpass1");
		toast("修改成功");
		assertEquals(SignUtil.digest("newpass1"), user("13800000002").getString("pwd"));
	}

	@Test
	public void resetFromTheReloginScreenChecksTheCode() throws Exception {
		logIn(true);
		RefundLoginActivity again = AppRunner.start(new Intent(app, RefundLoginActivity.class));
		again.findViewById(R.id.tv_find_psw).performClick();
		RefondModifyPsdActivity reset = AppRunner.start(started(again, RefondModifyPsdActivity.class));
		assertEquals("13800000001", text(reset, R.id.et_phone_activity_regedit));
		reset.findViewById(R.id.tv_getauth_activity_regedit).performClick();
		toast("验证码已发往您的手机,请耐心等候!");
		submitCode(reset, "000000", "reset99");
		toast("验证码错误");
		submitCode(reset, code("13800000001"), "reset99");
		toast("修改成功");
		assertEquals(SignUtil.digest("reset99"), user("13800000001").getString("pwd"));
	}

	@Test
	public void changePasswordWhileLoggedInAsksForLoginAgain() throws Exception {
		logIn(false);
		ModifyPasswordActivity change = AppRunner.start(new Intent(app, ModifyPasswordActivity.class));
		type(change, R.id.et_new_pwd_modify_password, "abc123");
		type(change, R.id.et_new_pwd2_modify_password, "abc124");
		change.findViewById(R.id.tv_submit_modify_password).performClick();
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		type(change, R.id.et_new_pwd2_modify_password, "abc123");
		change.findViewById(R.id.tv_submit_modify_password).performClick();
		toast("密码修改成功，请重新登录");
		started(change, LoginActivity.class);
		assertNull(ApplicationData.userInfo);
		assertEquals("", prefs("login"));
		assertEquals(SignUtil.digest("abc123"), user("13800000001").getString("pwd"));
	}

	@Test
	public void setPasswordRegistersThePhone() throws Exception {
		SetPasswordActivity set = AppRunner.start(new Intent(app, SetPasswordActivity.class).putExtra("phone", "13900000009"));
		type(set, R.id.et_pwd1_activity_setpassword, "pass99");
		type(set, R.id.et_pwd2_activity_setpassword, "pass98");
		set.findViewById(R.id.tv_submit_activity_setpassword).performClick();
		assertEquals("两次输入的密码不一样", ShadowToast.getTextOfLatestToast());
		type(set, R.id.et_pwd2_activity_setpassword, "pass99");
		set.findViewById(R.id.tv_submit_activity_setpassword).performClick();
		toast("注册成功");
		started(set, LoginActivity.class);
		assertEquals(SignUtil.digest("pass99"), user("13900000009").getString("pwd"));
	}

	@Test
	public void editProfileWithCodeNicknameEmailAndCroppedAvatar() throws Exception {
		logIn(false);
		ModifyUserInfoActivity edit = AppRunner.start(new Intent(app, ModifyUserInfoActivity.class));
		assertEquals("老王", text(edit, R.id.nicknameTv));
		edit.findViewById(R.id.tv_getauth).performClick();
		toast("验证码已发往您的手机,请耐心等候!");

		edit.findViewById(R.id.iv_userhead).performClick();
		Intent pickHead = started(edit, ModifyPersonHeadActivity.class);
		Activity head = Robolectric.buildActivity(ModifyPersonHeadActivity.class, pickHead).setup().get();
		head.findViewById(R.id.tv_from_photo_album_modify_person_head).performClick();
		Intent album = shadowOf(head).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, album.getAction());
		shadowOf(head).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
		Intent crop = shadowOf(head).getNextStartedActivity();
		Uri output = crop.getParcelableExtra("output");
		Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100,
				new FileOutputStream(output.getPath()));
		shadowOf(head).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(output));
		assertTrue(head.isFinishing());
		shadowOf(edit).receiveResult(pickHead, Activity.RESULT_OK, shadowOf(head).getResultIntent());

		type(edit, R.id.et_verifycode, code("13800000001"));
		type(edit, R.id.et_old_password, "123456");
		type(edit, R.id.et_password1, "newpass");
		type(edit, R.id.et_password2, "newpass");
		type(edit, R.id.et_nickname, "小王");
		type(edit, R.id.et_email, "wang.example.com");
		edit.findViewById(R.id.tv_submit).performClick();
		assertEquals("请填写正确的Email", ShadowToast.getTextOfLatestToast());
		type(edit, R.id.et_email, "xiaowang@example.com");
		edit.findViewById(R.id.tv_submit).performClick();
		toast("用户信息修改成功,请重新登录");
		started(edit, LoginActivity.class);
		JSONObject stored = user("13800000001");
		assertEquals("小王", stored.getString("nickName"));
		assertEquals("xiaowang@example.com", stored.getString("email"));
		assertEquals(SignUtil.digest("newpass"), stored.getString("pwd"));
		assertFalse(stored.getString("photo").isEmpty());
	}

	@Test
	public void accountScreenLogsOutAndOpensProfile() throws Exception {
		logIn(false);
		AccountActivity account = AppRunner.start(new Intent(app, AccountActivity.class));
		account.findViewById(R.id.modify_user_name).performClick();
		started(account, ModifyUserInfoActivity.class);
		account.findViewById(R.id.logout).performClick();
		toast("退出成功");
		assertNull(ApplicationData.userInfo);
		assertEquals("", prefs("login"));
		assertTrue(account.isFinishing());
	}

	@Test
	public void feedbackIsCheckedStoredAndShownWithRepliesInTheHistory() throws Exception {
		logIn(false);
		final FeedbackActivity feedback = AppRunner.start(new Intent(app, FeedbackActivity.class));
		feedback.findViewById(R.id.btn_commit).performClick();
		assertEquals("反馈功能的内容不能为空。", text(feedback, R.id.tv_mess_activity_feedback));
		type(feedback, R.id.etValue, "送货太慢了");
		feedback.findViewById(R.id.btn_commit).performClick();
		AppRunner.idleUntil(() -> text(feedback, R.id.tv_mess_activity_feedback).startsWith("感谢"), 10000);
		assertEquals("送货太慢了", server.store.list("feedbacks").getJSONObject(1).getString("content"));

		feedback.findViewById(R.id.btn_query_activity_feedback).performClick();
		final ReturnFeedBackActivity history = AppRunner.start(started(feedback, ReturnFeedBackActivity.class));
		AppRunner.idleUntil(() -> history.adapter != null, 10000);
		assertEquals(3, history.adapter.getCount());
		View reply = history.adapter.getView(1, null, history.listView.getRefreshableView());
		assertEquals("客服小李:感谢建议，我们会尽快增加。", ((TextView) reply.findViewById(R.id.tv_chatcontent)).getText().toString());
		assertEquals("2015-03-01 14:00:00", ((TextView) reply.findViewById(R.id.tv_sendtime)).getText().toString());
	}

	@Test
	public void homepageMessageEntryListsTheAreaMessageAndOpensItsDetails() throws Exception {
		main.homeFragment.getView().findViewById(R.id.tv_message_fragment_homepage).performClick();
		final MessageActivity messages = AppRunner.start(started(main, MessageActivity.class));
		AppRunner.idleUntil(() -> messages.messageList.getAdapter() != null, 10000);
		ListView list = messages.messageList;
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		MessageDetailsActivity details = AppRunner.start(started(messages, MessageDetailsActivity.class));
		assertEquals("春节配送通知", text(details, R.id.mestitle));
		assertTrue(text(details, R.id.content).startsWith("春节期间"));
	}

	@Test
	public void cityChooserIndexesSearchesByPinyinAndReturnsTheCity() throws Exception {
		final City_Choose_Activity choose = AppRunner.start(new Intent(app, City_Choose_Activity.class));
		AppRunner.idleUntil(() -> choose.cityAdapter != null, 10000);
		assertEquals(17, choose.cityAdapter.getCount());
		assertEquals("热门", choose.cityAdapter.getItemAt(0).getSortLetters());
		assertEquals(13, choose.cityAdapter.getPositionForSection('D'));
		String hotCities = hotCities(choose);
		type(choose, R.id.ce_search, "qi");
		type(choose, R.id.ce_search, "");
		assertEquals(hotCities, hotCities(choose));
		type(choose, R.id.ce_search, "qi");
		assertEquals(3, choose.cityAdapter.getCount());
		choose.cityListView.performItemClick(null, 2, 2);
		CityBean city = (CityBean) shadowOf(choose).getResultIntent().getSerializableExtra("city");
		assertEquals("齐齐哈尔", city.getRegionName());
		assertEquals("齐齐哈尔;0452", app.getSharedPreferences("currentcity", Context.MODE_PRIVATE).getString("city", ""));

		ActivityController<AddAddressActivity> address = Robolectric.buildActivity(AddAddressActivity.class,
				new Intent(app, AddAddressActivity.class).putExtra("isActive", 0)).setup();
		address.get().findViewById(R.id.communityTv).performClick();
		Intent pick = started(address.get(), City_Choose_Activity.class);
		final City_Choose_Activity community = AppRunner.start(pick);
		AppRunner.idleUntil(() -> community.areaAdapter != null, 10000);
		assertEquals(3, community.areaAdapter.getCount());
		type(community, R.id.ce_search, "电塔");
		// the form turns while the picker is open: the community goes back to the new form
		address.recreate();
		community.cityListView.performItemClick(null, 0, 0);
		shadowOf(address.get()).receiveResult(pick, shadowOf(community).getResultCode(), shadowOf(community).getResultIntent());
		assertEquals("电塔街小区", text(address.get(), R.id.communityTv));
	}

	private static String hotCities(City_Choose_Activity choose) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < 13; i++) {
			names.append(choose.cityAdapter.getItemAt(i).getRegionName()).append(' ');
		}
		return names.toString();
	}

	@Test
	public void otherPickersSetTheAreaFillTheRegionListAndCallTheNoticeService() throws Exception {
		AreaActivity area = AppRunner.start(new Intent(app, AreaActivity.class));
		assertEquals(17, area.areaAdapter.getCount());
		((GridView) area.findViewById(R.id.gv_area_activity_area)).performItemClick(null, 2, 2);
		assertEquals("北京-东城区", ApplicationData.province);
		assertEquals("3", ApplicationData.sessionKey);
		assertTrue(area.isFinishing());

		RegionActivity region = AppRunner.start(new Intent(app, RegionActivity.class));
		((ListView) region.findViewById(R.id.lv_cate_left)).performItemClick(null, 0, 0);
		assertEquals(12, region.rightList.getAdapter().getCount());

		AppRunner.start(new Intent(app, ceshijiekou.class));
		AppRunner.idleUntil(() -> server.requests.stream()
				.anyMatch(r -> r.contains("/wap/GetNoticeService") && r.contains("id=0")), 10000);
	}

	@Test
	public void innerBrowserSetsTheCookieAnswersJsDialogsAndFollowsDoneAndTelLinks() throws Exception {
		ApplicationData.cityCode = "city=0451";
		String url = "http://wap.alliance.example/pay.html";
		InnerBrowserActivity browser = AppRunner.start(new Intent(app, InnerBrowserActivity.class)
				.putExtra("title", "支付").putExtra("url", url).putExtra("id", "2001"));
		assertEquals("支付", text(browser, R.id.tv_title));
		assertTrue(CookieManager.getInstance().getCookie(url).contains("city=0451"));
		WebView web = (WebView) browser.findViewById(R.id.wv_activity_innerbrowser);
		final boolean[] confirmed = new boolean[1];
		shadowOf(web).getWebChromeClient().onJsAlert(web, url, "支付成功", new JsResult(r -> confirmed[0] = r.getResult()));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(confirmed[0]);

		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4000000000"));
		assertEquals(Intent.ACTION_DIAL, shadowOf(browser).getNextStartedActivity().getAction());
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.baidu.com/?paid=1");
		assertEquals("2001", started(browser, CouponDetailsActivity.class).getStringExtra("id"));
		assertTrue(browser.isFinishing());

		InnerBrowsertwoActivity intro = AppRunner.start(new Intent(app, InnerBrowsertwoActivity.class)
				.putExtra("title", "商盟简介").putExtra("html", "<p>简介</p>"));
		WebView page = (WebView) intro.findViewById(R.id.wv_activity_innerbrowser);
		assertEquals("<p>简介</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void phoneBillAndBalanceAreShownAndKept() throws Exception {
		logIn(false);
		final UserChargeActivity charge = AppRunner.start(new Intent(app, UserChargeActivity.class));
		AppRunner.idleUntil(() -> text(charge, R.id.tv_value_balance).equals("58.30")
				&& text(charge, R.id.tv_name).equals("王强"), 10000);
		assertEquals("88.00", text(charge, R.id.tv_value1_bill));
		assertEquals("58.30", prefs("shoujizhifu"));
		assertTrue(app.getSharedPreferences("mobileInfo", Context.MODE_PRIVATE).getString("mobileInfo", "")
				.startsWith("王强;13800000001;全球通"));
	}

	@Test
	public void lifeServicesSortSwitchCategoryAndPage() throws Exception {
		final LifeServiceActivity life = AppRunner.start(new Intent(app, LifeServiceActivity.class).putExtra("pid", "16"));
		AppRunner.idleUntil(() -> life.shops.size() == 4 && life.dataList.getVisibility() == View.VISIBLE, 10000);
		assertEquals("群力洗衣", life.shops.get(0).getName());
		life.findViewById(R.id.tv_sales_item_coupon_top).performClick();
		AppRunner.idleUntil(() -> life.shops.size() == 4 && "哈西药房".equals(life.shops.get(0).getName()), 10000);
		life.findViewById(R.id.washCloIv).performClick();
		AppRunner.idleUntil(() -> life.shops.size() == 20 && !life.categoryLoading, 10000);
		assertEquals(View.VISIBLE, life.addMoreButton.getVisibility());
		life.addMoreButton.performClick();
		AppRunner.idleUntil(() -> life.shops.size() == 21, 10000);
		assertEquals(View.GONE, life.addMoreButton.getVisibility());
		life.dataList.performItemClick(null, 1, 1);
		Intent shop = started(life, ShopToProductActivity.class);
		assertEquals(life.shops.get(0).getId(), shop.getStringExtra("id"));
		assertEquals(life.shops.get(0).getName(), shop.getStringExtra("name"));
	}
}
