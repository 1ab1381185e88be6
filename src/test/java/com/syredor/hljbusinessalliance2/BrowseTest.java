package com.syredor.hljbusinessalliance2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.syredor.hljbusinessalliance2.bean.ShopDetail;
import com.tordarel.ui.decode.MyCaptureActivity;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaStore;
import org.robolectric.shadows.ShadowToast;

/** Shops tab (merchant login, orders, scan), nearby places, routes, shop lists and goods. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	private BackendServer server;
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		server = new BackendServer();
		main = AppRunner.openApp();
	}

	@After
	public void tearDown() {
		server.close();
	}

	static Intent intent(Class<?> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Row i of a list, laid out as the screen shows it. */
	static View row(ListView list, int i) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 20000);
		return list.getChildAt(i - list.getFirstVisiblePosition());
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static Intent next(Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}

	static Class<?> started(Activity from) throws Exception {
		return Class.forName(next(from).getComponent().getClassName());
	}

	static void until(java.util.function.BooleanSupplier cond) throws Exception {
		AppRunner.idleUntil(cond, 10000);
	}

	/** The main screen on its Shops tab. */
	MainActivity shopsTab() throws Exception {
		main.findViewById(R.id.tv_shops_activity_main).performClick();
		idle();
		return main;
	}

	/** Logs the shop user in through the shop login screen the app opened. */
	static void shopLogIn(Intent opened) throws Exception {
		assertEquals(ShopLoginActivity.class.getName(), opened.getComponent().getClassName());
		final ShopLoginActivity login = AppRunner.start(opened);
		((EditText) login.findViewById(R.id.username)).setText("hcf1008");
		((EditText) login.findViewById(R.id.pwd)).setText("123456");
		login.findViewById(R.id.login_button).performClick();
		until(login::isFinishing);
	}

	@Test
	public void merchantLogsInWithBothFieldsAndSeesTheShopNameUntilLogout() throws Exception {
		MainActivity main = shopsTab();
		View tab = main.shopsFragment.getView();
		tab.findViewById(R.id.btn_login_fragment_shops).performClick();
		ShopLoginActivity login = AppRunner.start(next(main));
		login.findViewById(R.id.login_button).performClick();
		assertEquals("帐号不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) login.findViewById(R.id.username)).setText("hcf1008");
		login.findViewById(R.id.login_button).performClick();
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) login.findViewById(R.id.pwd)).setText("654321");
		login.findViewById(R.id.login_button).performClick();
		until(() -> ShadowToast.showedToast("账号或密码错误，请重新输入"));
		((EditText) login.findViewById(R.id.pwd)).setText("123456");
		login.findViewById(R.id.login_button).performClick();
		until(login::isFinishing);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		String key = server.store.find("shopUsers", "shopCode", "hcf1008").getString("key");
		assertEquals("80001;红肠坊;" + key + ";1008",
				main.getSharedPreferences("shoplogin", Context.MODE_PRIVATE).getString("shopuserinfo", ""));

		main.shopsFragment.onResume();
		assertEquals("红肠坊", text(tab, R.id.tv_shopname_fragment_shops));
		tab.findViewById(R.id.btn_logout_fragment_shops).performClick();
		assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, tab.findViewById(R.id.tv_shopname_fragment_shops).getVisibility());
		assertEquals("", main.getSharedPreferences("shoplogin", Context.MODE_PRIVATE).getString("shopuserinfo", ""));
	}

	@Test
	public void scanEntryAsksForTheMerchantLoginThenOpensTheScanner() throws Exception {
		MainActivity main = shopsTab();
		View tab = main.shopsFragment.getView();
		tab.findViewById(R.id.rl_scan_fragment_shops).performClick();
		assertEquals("请您登录", ShadowToast.getTextOfLatestToast());
		shopLogIn(next(main));
		tab.findViewById(R.id.rl_scan_fragment_shops).performClick();
		assertEquals(MyCaptureActivity.class, started(main));
	}

	/** The merchant's order list, reached from the Shops tab after the shop login it asks for; its first page loaded. */
	ShopOrderActivity shopOrders() throws Exception {
		MainActivity main = shopsTab();
		main.shopsFragment.getView().findViewById(R.id.rl_orders_fragment_shops).performClick();
		shopLogIn(next(main));
		main.shopsFragment.getView().findViewById(R.id.rl_orders_fragment_shops).performClick();
		final ShopOrderActivity orders = AppRunner.start(next(main));
		until(() -> orders.orders.size() == 20);
		return orders;
	}

	@Test
	public void merchantOrdersPageOnScrollAndOnlyAnUnpaidOneOpensThePayPage() throws Exception {
		server.store.find("orders", "orderId", "100021").put("status", "0");
		final ShopOrderActivity orders = shopOrders();
		ListView list = orders.orderListView.getRefreshableView();
		View first = row(list, 1);
		assertEquals("未付款", text(first, R.id.tv_status));
		assertEquals("订单时间：2015-08-21 10:00", text(first, R.id.tv_createtime));
		until(() -> orders.orders.size() == 21);
		assertEquals("100001", orders.orders.get(20).getOrderId());

		list.performItemClick(null, 2, 2);
		assertEquals("该订单状态无法支付", ShadowToast.getTextOfLatestToast());
		login();
		list.performItemClick(null, 1, 1);
		Intent pay = next(orders);
		assertTrue(pay.getStringExtra("url").startsWith(
				"http://wap.shop-service.example/cylmwap/PayService?auth=YOUR_APP_ACCOUNT&userId=8001&goodId=3001&mobile=13900008001&buyNum=1"));
		assertTrue(BuyTest.fetch(pay.getStringExtra("url")).contains("订单尚未付款"));
	}

	@Test
	public void merchantOrderRefundIsAskedForAPaidOrder() throws Exception {
		final ShopOrderActivity orders = shopOrders();
		login();
		View paid = row(orders.orderListView.getRefreshableView(), 1);
		assertEquals("已付款", text(paid, R.id.tv_status));
		paid.findViewById(R.id.tv_refund).performClick();
		until(() -> ShadowToast.showedToast("申请退款成功"));
		assertEquals("4", server.store.find("orders", "orderId", orders.orders.get(0).getOrderId()).getString("status"));
	}

	@Test
	public void nearbySearchesByTileOrKeywordPagesAndShowsDistances() throws Exception {
		View tab = main.nearbyFragment.getView();
		tab.findViewById(R.id.bt_search).performClick();
		assertEquals("关键词不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) tab.findViewById(R.id.et_search)).setText(" 银行 ");
		tab.findViewById(R.id.bt_search).performClick();
		assertEquals("银行", next(main).getStringExtra("keywords"));

		tab.findViewById(R.id.ll_canyin).performClick();
		final NearbyActivity nearby = AppRunner.start(next(main));
		until(() -> nearby.shops.size() == 10);
		ListView list = nearby.listView.getRefreshableView();
		View first = row(list, 2);
		assertEquals("华梅西餐厅", text(first, R.id.tv_name_item_nearby));
		assertEquals("80m", text(first, R.id.tv_distance_item_nearby));
		until(() -> nearby.shops.size() == 12);
		assertEquals("2.9km", nearby.shops.get(11).getDistance());
		row(list, 13).findViewById(R.id.rl_map_item_nearby).performClick();
		Intent route = next(nearby);
		assertEquals(45.830, route.getDoubleExtra("latitude", 0), 0.001);
		until(() -> ShadowToast.showedToast("没有更多数据"));
	}

	@Test
	public void routeToAShopByCarBusAndFootStepsThroughTheInstructions() throws Exception {
		RouteActivity route = AppRunner.start(intent(RouteActivity.class).putExtra("latitude", 45.830185).putExtra("longitude", 126.534967));
		idle();
		ViewGroup map = (ViewGroup) route.findViewById(R.id.map);
		route.findViewById(R.id.pre).performClick();
		assertEquals(0, map.getChildCount());
		route.findViewById(R.id.next).performClick();
		assertEquals("从起点驾车2937米到达终点", ((TextView) map.getChildAt(0)).getText().toString());
		route.findViewById(R.id.rl_bus).performClick();
		idle();
		assertEquals(0, map.getChildCount());
		route.findViewById(R.id.next).performClick();
		assertEquals("从起点乘车2937米到达终点", ((TextView) map.getChildAt(0)).getText().toString());
		route.findViewById(R.id.rl_foot).performClick();
		idle();
		route.findViewById(R.id.next).performClick();
		route.findViewById(R.id.next).performClick();
		assertEquals("从起点步行2937米到达终点", ((TextView) map.getChildAt(0)).getText().toString());
	}

	@Test
	public void categoryShopsShowAdvertsSortBySalesSwitchToASubCategoryAndLoadMore() throws Exception {
		final ConpenSecondActivity list = AppRunner.start(intent(ConpenSecondActivity.class).putExtra("pid", "10").putExtra("title", "餐饮美食"));
		until(() -> list.shops.size() == 9 && list.bannerShops.size() == 6);
		View first = row(list.listView, 2);
		assertEquals("老厨家", text(first, R.id.tv_name_item_coupon_new));
		assertEquals("0m", text(first, R.id.tv_distance_item_coupon_new));
		assertEquals(View.VISIBLE, list.adverLayout.getVisibility());
		assertEquals(View.GONE, list.addMoreBtn.getVisibility());
		list.findViewById(R.id.tv_sales_item_coupon_top).performClick();
		until(() -> list.shops.size() == 9 && "东北饺子王".equals(list.shops.get(0).getName()));

		list.findViewById(R.id.xiaoChiDiTuIv).performClick();
		until(() -> list.shops.size() == 20 && !list.clickLocked);
		assertEquals(View.GONE, list.adverLayout.getVisibility());
		assertEquals(View.VISIBLE, list.addMoreBtn.getVisibility());
		list.addMoreBtn.performClick();
		until(() -> list.shops.size() == 21);
		assertEquals(View.GONE, list.addMoreBtn.getVisibility());
		list.listView.performItemClick(null, 2, 2);
		Intent shop = next(list);
		assertEquals(list.shops.get(0).getId(), shop.getStringExtra("id"));
		assertEquals("锅盔", shop.getStringExtra("name"));
	}

	@Test
	public void hotelAndTravelShopsSwitchSubCategoryAndSortThenOpenAShop() throws Exception {
		final TravelHotelActivity hotels = AppRunner.start(intent(TravelHotelActivity.class).putExtra("pid", "14"));
		until(() -> hotels.shops.size() == 1);
		hotels.findViewById(R.id.hotelIv).performClick();
		until(() -> hotels.shops.size() == 3);
		assertEquals("中央大街宾馆", hotels.shops.get(0).getName());
		assertEquals("223m", hotels.shops.get(0).getDistance());
		row(hotels.listView, 1);
		hotels.findViewById(R.id.tv_new_item_coupon_top).performClick();
		until(() -> hotels.shops.size() == 3 && "冰城青年旅舍".equals(hotels.shops.get(0).getName()));
		hotels.listView.performItemClick(null, 3, 3);
		Intent shop = next(hotels);
		assertEquals("1145", shop.getStringExtra("id"));
		assertEquals(1, shop.getIntExtra("type", 0));
		assertEquals(2, shop.getIntExtra("flag", 0));
	}

	@Test
	public void shopProductsAndTheOneHourListOpenTheirGoods() throws Exception {
		final ShopToProductActivity shop = AppRunner.start(intent(ShopToProductActivity.class).putExtra("id", "1007").putExtra("name", "秋林食品"));
		until(() -> shop.products.size() == 2);
		View first = row(shop.productListView, 0);
		assertEquals("大列巴", text(first, R.id.tv_name_item_coupon_new));
		assertEquals("1.4km", text(first, R.id.tv_distance_item_coupon_new));
		shop.productListView.performItemClick(null, 1, 1);
		Intent goods = next(shop);
		assertEquals("3003", goods.getStringExtra("id"));
		assertEquals("1007", goods.getStringExtra("shop_id"));

		final ShopToProductActivity oneHour = AppRunner.start(intent(ShopToProductActivity.class).putExtra("type", 2)
				.putExtra("name", "一小时配送商品列表").putExtra("defaultAddress", new ShopDetail("21", "群力家园", "Q")));
		until(() -> oneHour.products.size() == 3);
		assertEquals(View.GONE, oneHour.addMoreText.getVisibility());
		oneHour.productListView.performItemClick(null, 2, 2);
		Intent hourGoods = next(oneHour);
		assertEquals("3004", hourGoods.getStringExtra("id"));
		assertEquals("08:00-22:00", hourGoods.getStringExtra("sendTime"));
		assertEquals(5, hourGoods.getIntExtra("type", 0));
	}

	static void login() throws Exception {
		AppRunner.logIn("13900008001", "123456");
	}

	JSONObject cartLine(String goodsId) throws Exception {
		for (int i = 0; i < server.store.list("carts").length(); i++) {
			JSONObject line = server.store.list("carts").getJSONObject(i);
			if (line.getString("userId").equals("8001") && line.getString("goodsId").equals(goodsId)) {
				return line;
			}
		}
		return null;
	}

	@Test
	public void goodsDetailShowsCommentsAddsToTheCartOpensPayAndTheRoute() throws Exception {
		login();
		final CouponDetailsActivity detail = AppRunner.start(intent(CouponDetailsActivity.class).putExtra("id", "2001").putExtra("shop_id", "1001"));
		until(() -> "3".equals(detail.totalCountView.getText().toString()));
		View item = row(detail.goodsListView, 0);
		assertEquals("1", text(item, R.id.count));
		item.findViewById(R.id.addIv).performClick();
		item.findViewById(R.id.addIv).performClick();
		item.findViewById(R.id.descIv).performClick();
		assertEquals("2", text(item, R.id.count));
		assertEquals("味道不错，分量足", text(item, R.id.tv_comment_all));
		assertEquals("1人评价", text(item, R.id.tv_comment2_item_tuandetails));
		detail.findViewById(R.id.addGouWuCheTv).performClick();
		until(() -> "4".equals(detail.totalCountView.getText().toString()));
		assertEquals("添加购物车成功", ShadowToast.getTextOfLatestToast());
		detail.findViewById(R.id.addGouWuCheTv).performClick();
		until(() -> "5".equals(detail.totalCountView.getText().toString()));
		assertEquals("2", cartLine("2001").getString("goodsNum"));

		detail.findViewById(R.id.buyTv).performClick();
		until(() -> shadowOf(detail).peekNextStartedActivity() != null);
		Intent pay = next(detail);
		assertEquals("支付", pay.getStringExtra("title"));
		assertTrue(pay.getStringExtra("url").startsWith("http://wap.mall.example/mallwap/PayServiceNEW?auth=YOUR_APP_ACCOUNT&userId=8001&goodId=2001&mobile=13900008001&buyNum=2&"));
		item.findViewById(R.id.ll_address_item_tuandetails).performClick();
		Intent route = next(detail);
		assertEquals(45.803775, route.getDoubleExtra("latitude", 0), 0.000001);
	}

	@Test
	public void travelRowCountStartsAtOneAndNoneIsNotBought() throws Exception {
		login();
		final TravelDetailActivity detail = AppRunner.start(intent(TravelDetailActivity.class).putExtra("id", "4101")
				.putExtra("shop_id", "1145").putExtra("flag", 2));
		until(() -> detail.goodsAdapter != null && "3".equals(detail.totalCountText.getText().toString()));
		View item = row(detail.listView, 0);
		assertEquals("1", text(item, R.id.count));
		item.findViewById(R.id.descIv).performClick();
		assertEquals("0", text(item, R.id.count));
		detail.findViewById(R.id.buyTv).performClick();
		assertEquals("您还没有添加任何商品", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void scannedGoodsTakeAnInlineCommentAndGoIntoTheCart() throws Exception {
		login();
		final CodeGoodActivity detail = AppRunner.start(intent(CodeGoodActivity.class).putExtra("id", "3001").putExtra("shop_id", "1008"));
		until(() -> detail.goodsAdapter != null && "3".equals(detail.totalCountText.getText().toString()));
		detail.commentEdit.setText("红肠很地道");
		detail.ratingBar.setRating(5);
		detail.findViewById(R.id.btn_comment).performClick();
		until(() -> ShadowToast.showedToast("评论成功"));
		assertEquals("红肠很地道", detail.commentList.get(0).getContent());
		assertEquals(View.GONE, detail.addCommentLayout.getVisibility());
		JSONArray comments = server.store.list("buyComments");
		JSONObject stored = comments.getJSONObject(comments.length() - 1);
		assertEquals("红肠很地道", stored.getString("content"));
		assertEquals("5.0", stored.getString("recommendComment"));

		detail.findViewById(R.id.addGouWuCheTv).performClick();
		until(() -> "4".equals(detail.totalCountText.getText().toString()));
		assertEquals("3", cartLine("3001").getString("goodsNum"));
	}

	@Test
	@Config(qualifiers = "h2000dp")
	public void travelGoodsShowNearbyHotelsAndSpecialtiesAndAreBought() throws Exception {
		login();
		final TravelDetailActivity detail = AppRunner.start(intent(TravelDetailActivity.class).putExtra("id", "4101")
				.putExtra("shop_id", "1145").putExtra("flag", 2));
		until(() -> detail.goodsAdapter != null && "3".equals(detail.totalCountText.getText().toString()));
		assertEquals("家庭套房", detail.recommends.get(0).getGoodsName());
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		View item = detail.listView.getChildAt(0);
		item.findViewById(R.id.isShowZhouBianBarRl).performClick();
		final LinearLayout hotels = (LinearLayout) item.findViewById(R.id.nearbyHotelLl);
		until(() -> hotels.getChildCount() == 3);
		assertEquals("中央大街宾馆", text(hotels.getChildAt(0), R.id.tv_name_item_coupon_new));
		item.findViewById(R.id.isShowZhouBianTeChanRl).performClick();
		final LinearLayout specialties = (LinearLayout) item.findViewById(R.id.nearbyTeChanLl);
		until(() -> specialties.getChildCount() == 2);
		assertEquals("五常大米", text(specialties.getChildAt(0), R.id.tv_name_item_coupon_new));

		detail.findViewById(R.id.addGouWuCheTv).performClick();
		until(() -> "4".equals(detail.totalCountText.getText().toString()));
		assertEquals("1", cartLine("4101").getString("goodsNum"));
		detail.findViewById(R.id.buyTv).performClick();
		until(() -> shadowOf(detail).peekNextStartedActivity() != null);
		assertTrue(next(detail).getStringExtra("url")
				.startsWith("http://api.shop.example/wap/PayServiceNEW?auth=YOUR_APP_ACCOUNT&userId=8001&goodId=4101&"));
	}

	@Test
	public void ratedCommentWithAPhotoIsStoredAndSeenOnTheGoods() throws Exception {
		login();
		final CouponDetailsActivity detail = AppRunner.start(intent(CouponDetailsActivity.class).putExtra("id", "2001").putExtra("shop_id", "1001"));
		until(() -> detail.specAdapter != null);
		row(detail.goodsListView, 0).findViewById(R.id.tv_add_comment_item_tuandetails).performClick();
		final Recomend_Second_Activity rate = AppRunner.start(next(detail));
		until(() -> "口味".equals(rate.oneBefore.getText().toString()));
		rate.findViewById(R.id.recomand_add_pic).performClick();
		Intent pick = next(rate);
		ContentValues gallery = new ContentValues();
		gallery.put(MediaStore.Images.Media.ORIENTATION, 90);
		Uri photo = rate.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery);
		ShadowMediaStore.setStubBitmapForThumbnails(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
		shadowOf(rate).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
		assertEquals(View.VISIBLE, rate.photoView.getVisibility());
		rate.oneBar.setRating(5);
		assertEquals("非常好", text(rate.getWindow().getDecorView(), R.id.t1_hou));
		rate.commentEdit.setText("环境干净");
		rate.findViewById(R.id.btn_comment).performClick();
		until(rate::isFinishing);
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		JSONArray comments = server.store.list("buyComments");
		JSONObject stored = comments.getJSONObject(comments.length() - 1);
		assertEquals("环境干净", stored.getString("content"));
		assertEquals("5.0", stored.getString("para1"));
		assertTrue(stored.getString("image_path").endsWith(".jpg"));

		detail.onResume();
		until(() -> detail.comments.size() == 2);
		assertEquals("环境干净", detail.comments.get(0).getContent());
	}

	@Test
	public void keywordSearchListsTheGoodsFoundOrShowsNoResult() throws Exception {
		main.homeFragment.getView().findViewById(R.id.tv_search_fragment_homepage).performClick();
		ActivityController<SearchMainActivity> screen = Robolectric.buildActivity(SearchMainActivity.class,
				next(main)).setup();
		final SearchMainActivity search = screen.get();
		((EditText) search.findViewById(R.id.et_serch)).setText("钢琴");
		search.findViewById(R.id.bt_search).performClick();
		until(() -> search.resultLayout.getVisibility() == View.VISIBLE);
		((EditText) search.findViewById(R.id.et_serch)).setText(" 间 ");
		search.findViewById(R.id.bt_search).performClick();
		until(() -> shadowOf(search).peekNextStartedActivity() != null);
		Intent result = next(search);
		assertEquals("商家列表", result.getStringExtra("title"));
		screen.pause().stop().destroy();
		assertEquals("钢琴:间:", search.getSharedPreferences("history", Context.MODE_PRIVATE).getString("history", ""));

		RecommendActivity list = AppRunner.start(result);
		ListView rows = (ListView) list.findViewById(R.id.lv_coupon_activity_coupon);
		assertEquals(2, rows.getCount());
		assertEquals("江景双人间", text(row(rows, 0), R.id.tv_name_item_coupon_new));
		assertEquals("标准间", text(row(rows, 1), R.id.tv_name_item_coupon_new));
		rows.performItemClick(null, 1, 1);
		Intent goods = next(list);
		assertEquals("4103", goods.getStringExtra("id"));
	}
}
