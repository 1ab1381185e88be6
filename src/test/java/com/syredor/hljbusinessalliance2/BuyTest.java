package com.syredor.hljbusinessalliance2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;
import backend.BuyApi;
import backend.RewardsApi;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syredor.hljbusinessalliance2.api.OrderApi;
import com.syredor.hljbusinessalliance2.bean.ProductInfo;
import com.syredor.hljbusinessalliance2.bean.ShopDetail;
import com.syredor.hljbusinessalliance2.common.LoginPromptDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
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
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/** Cart, delivery, addresses, orders, the pay page and coupons. */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {

	private BackendServer server;
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		server = new BackendServer();
		main = AppRunner.openApp();
		AppRunner.logIn("13900008001", "123456");
	}

	@After
	public void tearDown() {
		server.close();
	}

	static Intent intent(Class<?> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	/** Row i of a list, laid out (and so scrolled through) as the screen would show it. */
	static View row(ListView list, int i) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
		View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 20000);
		return list.getChildAt(i - list.getFirstVisiblePosition());
	}

	static void click(android.app.Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	static void type(android.app.Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	static void waitForToast(String text) throws Exception {
		AppRunner.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
	}

	/** Waits for the screen to start another one and returns its intent. */
	static Intent next(android.app.Activity screen) throws Exception {
		AppRunner.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 10000);
		return shadowOf(screen).getNextStartedActivity();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Loads a page as the WebView would (through the proxy setting). */
	static String fetch(String url) throws Exception {
		InputStream in = new URL(url).openConnection().getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int b; (b = in.read()) >= 0;) {
			out.write(b);
		}
		return new String(out.toByteArray(), "UTF-8");
	}

	/** A stored item of the server, or null. */
	JSONObject stored(String list, String field, String value) {
		try {
			return server.store.find(list, field, value);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	JSONObject cartLine(String goodsId, String isHour) {
		JSONArray carts = server.store.data.optJSONArray("carts");
		for (int i = 0; i < carts.length(); i++) {
			JSONObject line = carts.optJSONObject(i);
			if (line.optString("userId").equals("8001") && line.optString("goodsId").equals(goodsId)
					&& line.optString("isHour").equals(isHour)) {
		return line;
			}
		}
		return null;
	}

	/** Plays the pay page's return to the app, as the WebView would after the redirect. */
	static Intent returnFromPayPage(Intent pay) throws Exception {
		InnerBrowserActivity browser = AppRunner.start(pay);
		WebView web = (WebView) browser.findViewById(R.id.wv_activity_innerbrowser);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.baidu.com");
		assertTrue(browser.isFinishing());
		return shadowOf(browser).getNextStartedActivity();
	}

	@Test
	public void cartShowsTheTotalAndChangesQuantitiesUpTo500() throws Exception {
		server.store.list("carts").put(new JSONObject().put("userId", "8001").put("isHour", "0").put("goodsId", "3004").put("goodsNum", "500"));
		final GouWuCheActivity cart = AppRunner.start(intent(GouWuCheActivity.class));
		AppRunner.idleUntil(() -> cart.cartAdapter.getCount() == 3, 10000);
		assertEquals("共计 ￥19550.00元", cart.moneyText.getText().toString());
		assertEquals("秋林红肠", text(row(cart.listView, 0), R.id.nameTv));
		assertEquals(View.VISIBLE, row(cart.listView, 1).findViewById(R.id.isOffLineRl).getVisibility());

		row(cart.listView, 0).findViewById(R.id.addIv).performClick();
		AppRunner.idleUntil(() -> "共计 ￥19575.00元".equals(cart.moneyText.getText().toString()), 10000);
		assertEquals("修改购物车成功", ShadowToast.getTextOfLatestToast());
		assertEquals("3", cartLine("3001", "0").getString("goodsNum"));

		row(cart.listView, 2).findViewById(R.id.addIv).performClick();
		waitForToast("修改购物车失败，请稍后再试...");
		assertEquals("500", cartLine("3004", "0").getString("goodsNum"));
	}

	@Test
	public void checkoutChecksTheLoginAndThePayPageAnswersUnpaidUntilThePayerAccepts() throws Exception {
		final GouWuCheActivity cart = AppRunner.start(intent(GouWuCheActivity.class));
		AppRunner.idleUntil(() -> cart.cartAdapter.getCount() == 2, 10000);
		click(cart, R.id.sureTv);
		Intent pay = next(cart);
		String url = pay.getStringExtra("url");
		assertTrue(url, url.startsWith("http://wap.portal.example/cylmwap/CartPayService?") && url.contains("goodId=3001&"));

		assertTrue(fetch(url).contains("订单尚未付款"));
		JSONObject order = stored("orders", "orderId", "100024");
		assertEquals("0", order.getString("status"));
		assertNotNull(cartLine("3001", "0"));

		BuyApi.markPaymentMade(server, "8001", "4");
		String page = fetch(url);
		assertTrue(page, page.contains("url=http://www.baidu.com"));
		assertEquals("1", order.getString("status"));
		assertEquals(null, cartLine("3001", "0"));
		assertEquals(GouWuCheActivity.class.getName(), returnFromPayPage(pay).getComponent().getClassName());

		// a login elsewhere ends the app's session
		fetch("http://wap.alliance.example/cylmwap/UserLogin?mobile=13900008001&pwd=e10adc3949ba59abbe56e057f20f883e");
		click(cart, R.id.sureTv);
		AppRunner.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof LoginPromptDialog, 10000);
		assertEquals(null, shadowOf(cart).getNextStartedActivity());
	}

	@Test
	public void aMemberIsChargedTheMemberPriceTheCartShows() throws Exception {
		RewardsApi.payMembership(server, "13900008001", "3");
		final EquityActivity equity = AppRunner.start(intent(EquityActivity.class));
		AppRunner.idleUntil(() -> "精英会员".equals(text(equity.getWindow().getDecorView(), R.id.tv_level)), 10000);
		final GouWuCheActivity cart = AppRunner.start(intent(GouWuCheActivity.class));
		AppRunner.idleUntil(() -> "共计 ￥46.00元".equals(cart.moneyText.getText().toString()), 10000);
		click(cart, R.id.sureTv);
		String page = fetch(next(cart).getStringExtra("url"));
		assertTrue(page, page.contains("秋林红肠 × 2　￥46.00"));
	}

	@Test
	public void buyAndDeliverListsSortsShopsAndOpensTheOneHourListOnceADefaultAddressIsSet() throws Exception {
		final BuySendActivity buySend = AppRunner.start(intent(BuySendActivity.class).putExtra("pid", "18").putExtra("title", "购物送货"));
		AppRunner.idleUntil(() -> buySend.shopList.size() == 4 && buySend.adShopList.size() == 3, 10000);
		// nearest first, with the distances from the location fix
		assertEquals("445m", text(row(buySend.listView, 1), R.id.tv_distance_item_coupon_new));
		assertEquals("家乐福超市", text(row(buySend.listView, 2), R.id.tv_name_item_coupon_new));
		assertEquals("1.4km", text(row(buySend.listView, 2), R.id.tv_distance_item_coupon_new));
		click(buySend, R.id.tv_sales_item_coupon_top);
		AppRunner.idleUntil(() -> buySend.shopList.size() > 1 && "家乐福超市".equals(buySend.shopList.get(1).getName()), 10000);
		assertEquals("红肠坊", buySend.shopList.get(0).getName());
		buySend.listView.performItemClick(null, 1, 1);
		Intent shop = shadowOf(buySend).getNextStartedActivity();
		assertEquals(ShopToProductActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("1008", shop.getStringExtra("id"));
		assertEquals("红肠坊", shop.getStringExtra("name"));

		stored("addresses", "id", "103").put("isChecked", "0");
		click(buySend, R.id.oneHourIv);
		final SendAddressActivity send = AppRunner.start(next(buySend));
		AppRunner.idleUntil(() -> send.addressAdapter.getCount() == 2, 10000);
		send.addressList.performItemClick(null, 0, 0);
		send.defaultAddressDialog.findViewById(R.id.sureTv).performClick();
		AppRunner.idleUntil(() -> shadowOf(buySend).peekNextStartedActivity() != null, 10000);
		assertTrue(send.isFinishing());
		Intent oneHour = shadowOf(buySend).getNextStartedActivity();
		assertEquals("一小时配送商品列表", oneHour.getStringExtra("name"));
		assertEquals("群力家园", ((ShopDetail) oneHour.getSerializableExtra("defaultAddress")).getArea());
	}

	@Test
	public void activityProductIsBoughtOnceWithAChosenAddressAndCanBeCommented() throws Exception {
		ActivityController<BuySendDetailActivity> screen = Robolectric.buildActivity(BuySendDetailActivity.class,
		intent(BuySendDetailActivity.class).putExtra("id", "2001").putExtra("activeId", "301").putExtra("type", 2)).setup();
		final BuySendDetailActivity detail = screen.get();
		AppRunner.idleUntil(() -> detail.adapter != null, 10000);
		click(detail, R.id.addIv);
		assertEquals("2", detail.countText.getText().toString());
		click(detail, R.id.buyTv);
		Intent addresses = next(detail);
		assertEquals(SendAddressActivity.class.getName(), addresses.getComponent().getClassName());
		assertEquals(2, addresses.getIntExtra("num", 0));

		final SendAddressActivity send = AppRunner.start(addresses);
		AppRunner.idleUntil(() -> send.addressAdapter.getCount() == 2, 10000);
		send.buyNowButton.performClick();
		assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
		send.addressList.performItemClick(null, 1, 1);
		send.buyNowButton.performClick();
		String url = next(send).getStringExtra("url");
		assertTrue(url, url.startsWith("http://wap.alliance.example/cylmwap/PayServiceNEW?") && url.contains("&buyNum=2&")
				&& url.contains("&addressId=102&"));
		BuyApi.markPaymentMade(server, "8001", "0");
		assertTrue(fetch(url).contains("支付成功"));

		screen.pause().resume();
		click(detail, R.id.buyTv);
		waitForToast("您不具备参与该活动的资格，谢谢");

		detail.commentEdit.setText("红肠很好吃");
		click(detail, R.id.btn_comment);
		waitForToast("评论成功");
		assertEquals("红肠很好吃", server.store.list("buyComments").getJSONObject(1).getString("content"));
	}

	@Test
	public void cartProductDetailAddsToTheCart() throws Exception {
		final BuySendDetailActivity detail = AppRunner.start(intent(BuySendDetailActivity.class).putExtra("id", "3004")
				.putExtra("shop_id", "1020"));
		AppRunner.idleUntil(() -> "3".equals(detail.totalCountText.getText().toString()), 10000);
		assertEquals("0", detail.countText.getText().toString());
		click(detail, R.id.descIv);
		assertEquals("您还没有添加商品", ShadowToast.getTextOfLatestToast());
		click(detail, R.id.addIv);
		AppRunner.idleUntil(() -> "1".equals(detail.countText.getText().toString()), 10000);
		assertEquals("修改购物车成功", ShadowToast.getTextOfLatestToast());
		assertEquals("4", detail.totalCountText.getText().toString());
		assertEquals("1", cartLine("3004", "0").getString("goodsNum"));
	}

	@Test
	public void deliveryAddressBecomesTheDefaultAfterTheConfirmAndTheOneHourCartIsCleared() throws Exception {
		final SendAddressActivity send = AppRunner.start(intent(SendAddressActivity.class));
		AppRunner.idleUntil(() -> send.addressAdapter.getCount() == 2, 10000);
		assertEquals("群力家园3栋2单元501", text(row(send.addressList, 0), R.id.addressTv));
		send.addressList.performItemClick(null, 0, 0);
		assertEquals("此地址已经设置为默认地址", ShadowToast.getTextOfLatestToast());
		send.addressList.performItemClick(null, 1, 1);
		assertEquals("您确定要将该地址设置为默认地址么？", text(send.defaultAddressDialog.getWindow().getDecorView(), R.id.messageTv));
		send.defaultAddressDialog.findViewById(R.id.sureTv).performClick();
		AppRunner.idleUntil(() -> "1".equals(stored("addresses", "id", "104").optString("isChecked")) && cartLine("3002", "1") == null, 10000);
		waitForToast("设置默认地址成功");
		assertEquals("0", stored("addresses", "id", "103").getString("isChecked"));
	}

	@Test
	public void addressIsAddedAfterItsChecksThenEditedAndDeleted() throws Exception {
		AddAddressActivity add = AppRunner.start(intent(AddAddressActivity.class).putExtra("isActive", 1));
		click(add, R.id.saveTv);
		assertEquals("联系人不能为空", ShadowToast.getTextOfLatestToast());
		type(add, R.id.contactPersonEt, "王五");
		type(add, R.id.phoneEt, "1390000");
		click(add, R.id.saveTv);
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		type(add, R.id.phoneEt, "13900008003");
		type(add, R.id.cityEt, "哈尔滨");
		type(add, R.id.addressEt, "香坊区红旗大街1号");
		click(add, R.id.saveTv);
		AppRunner.idleUntil(add::isFinishing, 10000);
		assertEquals("添加收货地址成功", ShadowToast.getTextOfLatestToast());
		assertEquals("香坊区红旗大街1号", stored("addresses", "userName", "王五").getString("address"));

		final SendAddressActivity send = AppRunner.start(intent(SendAddressActivity.class).putExtra("flag", 1));
		AppRunner.idleUntil(() -> send.addressAdapter.getCount() == 3, 10000);
		row(send.addressList, 2).findViewById(R.id.modify_add_iv).performClick();
		AddAddressActivity edit = AppRunner.start(shadowOf(send).getNextStartedActivity());
		assertEquals("王五", text(edit.getWindow().getDecorView(), R.id.contactPersonEt));
		type(edit, R.id.addressEt, "香坊区红旗大街9号");
		click(edit, R.id.saveTv);
		AppRunner.idleUntil(edit::isFinishing, 10000);
		assertEquals("修改收货地址成功", ShadowToast.getTextOfLatestToast());
		assertEquals("香坊区红旗大街9号", stored("addresses", "userName", "王五").getString("address"));

		row(send.addressList, 2).findViewById(R.id.modify_add_iv).performClick();
		AddAddressActivity delete = AppRunner.start(shadowOf(send).getNextStartedActivity());
		click(delete, R.id.deleteTv);
		AppRunner.idleUntil(delete::isFinishing, 10000);
		assertEquals("删除收货地址成功", ShadowToast.getTextOfLatestToast());
		assertEquals(null, stored("addresses", "userName", "王五"));
	}

	@Test
	public void myOrdersPageOnRefundResendCodesAndRepayAnUnpaidOrder() throws Exception {
		final MyOrderActivity orders = AppRunner.start(intent(MyOrderActivity.class));
		final ListView list = orders.orderListView.getRefreshableView();
		AppRunner.idleUntil(() -> orders.orders.size() == 20, 10000);
		assertEquals("已付款", text(row(list, 1), R.id.tv_status));
		AppRunner.idleUntil(() -> orders.orders.size() == 21 && !orders.loading, 10000);
		row(list, 1);
		waitForToast("没有更多数据");

		row(list, 1).findViewById(R.id.tv_refund).performClick();
		AppRunner.idleUntil(() -> orders.dialog != null && orders.dialog.isShowing(), 10000);
		assertEquals("申请退款成功", text(orders.dialog.getWindow().getDecorView(), R.id.text));
		assertEquals("4", stored("orders", "orderId", "100021").optString("status"));
		row(list, 2).findViewById(R.id.tv_order_rerendcode).performClick();
		waitForToast("申请补发码成功");
		assertEquals("100020", server.store.list("sentCodes").getJSONObject(0).getString("orderId"));

		click(orders, R.id.tv_oder_pay_top);
		AppRunner.idleUntil(() -> orders.orders.size() == 1 && !orders.loading, 10000);
		list.performItemClick(row(list, 1), 1, 1);
		String url = next(orders).getStringExtra("url");
		assertTrue(url, url.startsWith("http://wap.alliance.example/mobile/PayServiceNEW?") && url.contains("goodId=3002&"));
		BuyApi.markPaymentMade(server, "8001", "5");
		fetch(url);
		assertEquals("1", stored("orders", "orderId", "100022").getString("status"));
	}

	@Test
	public void orderDetailShowsTheSumsPayMethodCodeAndQrImage() throws Exception {
		final MyOrderDetailActivity detail = AppRunner.start(intent(MyOrderDetailActivity.class).putExtra("orderId", "100001"));
		View screen = detail.getWindow().getDecorView();
		AppRunner.idleUntil(() -> detail.details.size() == 1, 10000);
		assertEquals("手机银行卡", text(screen, R.id.order_detail_method));
		assertEquals("支付金额：25.0", text(screen, R.id.order_detail_paymoney));
		assertEquals("支付积分：2100", text(screen, R.id.order_detail_paycrider));
		assertEquals(stored("orders", "orderId", "100001").getString("code"), text(screen, R.id.order_detail_code));
		assertNotNull(detail.qrBitmap);

		final MyOrderDetailActivity unknown = AppRunner.start(intent(MyOrderDetailActivity.class).putExtra("orderId", "1"));
		AppRunner.idleUntil(unknown::isFinishing, 10000);
		assertEquals("抱歉，没有查到对应订单详情", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tradeStatusLeadsToMyCouponsWithTheNewCodeDecryptedAndTheOrderCouponShowsIt() throws Exception {
		BuyApi.markPaymentMade(server, "8001", "0");
		fetch("http://wap.alliance.example/cylmwap/PayServiceNEW?userId=8001&goodId=3002&buyNum=1&sessionId="
				+ ApplicationData.userInfo.getSessionId());
		String code = stored("orders", "orderId", "100024").getString("code");
		RuntimeEnvironment.getApplication().getSharedPreferences("cdkey", 0).edit().putString("cdkey", "KFC1,KFC2")
				.putString("validity", "2015-12-31,2016-01-31").commit();

		TradeStatusActivity status = AppRunner.start(intent(TradeStatusActivity.class).putExtra("Status", "支付成功"));
		assertEquals("支付成功!", text(status.getWindow().getDecorView(), R.id.tv_trade_context));
		assertEquals("交易状态", text(status.getWindow().getDecorView(), R.id.tv_status_title));
		click(status, R.id.tv_to_order);
		final MyCouponActivity coupons = AppRunner.start(shadowOf(status).getNextStartedActivity());
		AppRunner.idleUntil(() -> coupons.couponData.size() == 5, 10000);
		View first = row(coupons.couponList.getRefreshableView(), 1);
		assertEquals("大列巴", text(first, R.id.tv_coupon_detail_title));
		assertEquals("优惠码：" + code, text(first, R.id.tv_coupon_detail_code));
		assertEquals("KFC2", coupons.couponData.get(4).getCouponCode());

		final OrderCouponActivity byOrder = AppRunner.start(intent(OrderCouponActivity.class).putExtra("id", "100024"));
		AppRunner.idleUntil(() -> byOrder.codeView.getText().length() > 0, 10000);
		assertEquals("优惠码：" + code, byOrder.codeView.getText().toString());
	}

	@Test
	public void eCouponBalanceIsShownAndKept() throws Exception {
		final UserCouponActivity balance = AppRunner.start(intent(UserCouponActivity.class));
		AppRunner.idleUntil(() -> "35".equals(balance.valueText.getText().toString()), 10000);
		assertEquals("35", balance.getSharedPreferences("dianziquan", 0).getString("dianziquan", ""));
	}

	@Test
	public void cashOrderKeepsTheQuantityInRangeAndPaysThroughTheLoginCheck() throws Exception {
		ProductInfo product = new ProductInfo();
		product.setId("3004");
		product.setName("俄罗斯巧克力");
		product.setPrice("39.00");
		product.setVipMemberPrice("33.00");
		final CashSubmitOrderActivity order = AppRunner.start(intent(CashSubmitOrderActivity.class).putExtra("productInfo", product));
		assertEquals("33.0", CashSubmitOrderActivity.vipTotalIntegrateText.getText().toString());
		assertEquals("尚未开通会员，开通后可享价格", text(order.getWindow().getDecorView(), R.id.user_status));
		click(order, R.id.decrease_goods_num);
		assertEquals("不能小于1个哦", ShadowToast.getTextOfLatestToast());
		order.goodsNumEdit.setText("500");
		click(order, R.id.increase_goods_num);
		assertEquals("最多只能买500个", ShadowToast.getTextOfLatestToast());
		order.goodsNumEdit.setText("2");

		click(order, R.id.submit);
		Intent pay = next(order);
		assertTrue(pay.getStringExtra("url").startsWith("http://wap.shop.example/cylmwap/PayServiceNEW?"));
		assertTrue(fetch(pay.getStringExtra("url")).contains("订单尚未付款"));
		Intent back = returnFromPayPage(pay);
		assertEquals(CouponDetailsActivity.class.getName(), back.getComponent().getClassName());
		assertEquals("3004", back.getStringExtra("id"));
	}

	/** The phone's message store (content://sms, a device): the test plays the carrier by putting its reply in. */
	public static class SmsStore extends ContentProvider {
		final List<Object[]> messages = new ArrayList<Object[]>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor newestFirst = new MatrixCursor(new String[] {"_id", "type", "address", "body", "date", "thread_id", "read", "protocol"});
			for (Object[] message : messages) {
				newestFirst.addRow(message);
			}
			return newestFirst;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			messages.add(0, new Object[] {messages.size() + 1, 1, values.get("address"), values.get("body"), System.currentTimeMillis(), 1, 0, 0});
			getContext().getContentResolver().notifyChange(uri, null);
			return uri;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}
	}

	@Test
	public void pointsExchangeQuantityButtonsCountAnEmptyBoxAsNone() throws Exception {
		final MovieListActivity movies = AppRunner.start(intent(MovieListActivity.class));
		AppRunner.idleUntil(() -> movies.adapter != null, 10000);
		movies.listView.getRefreshableView().performItemClick(null, 1, 0);
		final TuanDetailsActivity detail = AppRunner.start(next(movies));
		AppRunner.idleUntil(() -> detail.loadingBar.getVisibility() == View.GONE, 10000);
		click(detail, R.id.tv_buynow_activity_tuandetails);
		ExchangeSubmitOrderActivity exchange = AppRunner.start(next(detail));
		exchange.numberInput.setText("");
		click(exchange, R.id.decrease_goods_num);
		assertEquals("", exchange.numberInput.getText().toString());
		click(exchange, R.id.increase_goods_num);
		assertEquals("1", exchange.numberInput.getText().toString());
	}

	@Test
	public void pointsExchangeTextsTheCountOnceAndTheCarriersReplyIsRedeemedIntoMyCoupons() throws Exception {
		AppRunner.logIn("13700002001", "123456");
		stored("users", "userId", "2001").put("score", "2600");
		// the 2D ticket of the movie list, its detail's 兑换
		final MovieListActivity movies = AppRunner.start(intent(MovieListActivity.class));
		AppRunner.idleUntil(() -> movies.adapter != null, 10000);
		movies.listView.getRefreshableView().performItemClick(null, 1, 0);
		final TuanDetailsActivity detail = AppRunner.start(next(movies));
		AppRunner.idleUntil(() -> detail.loadingBar.getVisibility() == View.GONE, 10000);
		click(detail, R.id.tv_buynow_activity_tuandetails);
		ExchangeSubmitOrderActivity exchange = AppRunner.start(next(detail));
		AppRunner.idleUntil(() -> "2600".equals(ExchangeSubmitOrderActivity.integralText.getText().toString()), 10000);
		assertEquals("500", ExchangeSubmitOrderActivity.couponText.getText().toString());
		exchange.numberInput.setText("2");
		assertEquals("1000", ExchangeSubmitOrderActivity.integralText.getText().toString());
		click(exchange, R.id.submit);
		assertEquals("兑换成功，请您耐心等待", ShadowToast.getTextOfLatestToast());
		ShadowSmsManager.TextSmsParams sms = shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("1065000000000", sms.getDestinationAddress());
		assertEquals("6", sms.getText());
		click(exchange, R.id.submit);
		assertEquals("您已经提交过啦，请不要重复提交", ShadowToast.getTextOfLatestToast());

		Robolectric.buildContentProvider(SmsStore.class).create("sms");
		ContentValues reply = new ContentValues();
		reply.put("address", "1000000000000");
		reply.put("body", "【积分兑换】尊敬的客户，您的兑换码为KFC6620，请您于2099年12月31日24时前到店使用，内含肯德基代金券10个。");
		main.getContentResolver().insert(Uri.parse("content://sms/inbox"), reply);
		AppRunner.idleUntil(() -> stored("coupons", "code", "KFC6620") != null, 10000);
		assertEquals("2001", stored("coupons", "code", "KFC6620").getString("userId"));
		Intent mine = next(main);
		assertEquals(MyCouponActivity.class.getName(), mine.getComponent().getClassName());
		final MyCouponActivity coupons = AppRunner.start(mine);
		AppRunner.idleUntil(() -> !coupons.couponData.isEmpty(), 10000);
		assertEquals("优惠码：KFC6620", text(row(coupons.couponList.getRefreshableView(), 1), R.id.tv_coupon_detail_code));
	}

	@Test
	public void obligationPagesListTheUnpaidOrdersAPageAtATimeAndTheSortOverlayClosesOnItsBackground() throws Exception {
		for (int i = 0; i < 12; i++) {
			new OrderApi().placeOrder("auth", "8001", "5001", "", "1", RuntimeEnvironment.getApplication());
		}
		server.store.list("mallOrders").getJSONObject(0).put("orderStatus", "1");
		ObligationActivity obligation = AppRunner.start(intent(ObligationActivity.class));
		ViewPager pager = (ViewPager) obligation.findViewById(R.id.viewpager_obligation);
		View groupPage = ((com.syredor.hljbusinessalliance2.adapter.ViewPagerAdapter) pager.getAdapter()).views.get(0);
		final ListView list = ((PullToRefreshListView) groupPage.findViewById(R.id.lv_obligation)).getRefreshableView();
		final android.widget.ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		AppRunner.idleUntil(() -> rows.getCount() == 10, 10000);
		assertEquals("总价：25.00", text(row(list, 1), R.id.tv_price));
		AppRunner.idleUntil(() -> rows.getCount() == 11, 10000);
		PullToRefreshListView pull = (PullToRefreshListView) groupPage.findViewById(R.id.lv_obligation);
		for (int i = 0; i < server.store.list("mallOrders").length(); i++) {
			server.store.list("mallOrders").getJSONObject(i).put("orderStatus", "1"); // all paid elsewhere
		}
		AppRunner.pullDown(pull);
		AppRunner.idleUntil(() -> rows.getCount() == 0 && !pull.isRefreshing(), 10000);
		AppRunner.stopServer(server); // the next refresh gets no reply
		AppRunner.pullDown(pull);
		AppRunner.idleUntil(() -> groupPage.findViewById(R.id.v_error_obligation).getVisibility() == View.VISIBLE, 10000);
		AppRunner.idleUntil(() -> !pull.isRefreshing(), 2000);
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(1);
		assertEquals(0xff00ccff, ((TextView) obligation.findViewById(R.id.movie_tv)).getCurrentTextColor());
		assertEquals("电影", ((TextView) obligation.findViewById(R.id.movie_tv)).getText().toString());
		assertEquals(0xff000000, ((TextView) obligation.findViewById(R.id.group_tv)).getCurrentTextColor());

		OrderActivity sort = AppRunner.start(intent(OrderActivity.class));
		click(sort, R.id.tv_order_praise);
		assertTrue(!sort.isFinishing());
		click(sort, R.id.fr_mother_view);
		assertTrue(sort.isFinishing());
	}
}
