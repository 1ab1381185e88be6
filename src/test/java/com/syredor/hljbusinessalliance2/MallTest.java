package com.syredor.hljbusinessalliance2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.syredor.hljbusinessalliance2.api.CouponApi;
import com.syredor.hljbusinessalliance2.api.GoodsApi;
import com.syredor.hljbusinessalliance2.api.OrderApi;
import com.syredor.hljbusinessalliance2.api.PromotionApi;
import com.syredor.hljbusinessalliance2.bean.Coupon;
import com.syredor.hljbusinessalliance2.bean.NearbyShopBean;
import com.syredor.hljbusinessalliance2.widget.RangeSeekBar;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The coupon mall, group buys, flash sales, the monthly activities, the static screens and the mall's api/ calls. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = new BackendServer();
		AppRunner.openApp();
	}

	@After
	public void tearDown() {
		ApplicationData.locationClient.stop();
		server.close();
	}

	private static Intent intent(Class<?> type) {
		return new Intent(RuntimeEnvironment.getApplication(), type);
	}

	private static String started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void homeTileShowsTheMallShopGridWhoseShopsAndCategoryTilesOpenTheirListsAndATabLeavesIt() throws Exception {
		Activity splash = AppRunner.launch();
		AppRunner.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 10000);
		MainActivity main = AppRunner.start(shadowOf(splash).getNextStartedActivity());
		main.homeFragment.getView().findViewById(R.id.tv_tuan_item_homepage_top).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		final TuanFragment tuan = (TuanFragment) MainActivity.currentFragment;
		assertTrue(tuan.isVisible());
		assertTrue(main.homeFragment.isHidden());
		AppRunner.idleUntil(() -> tuan.loadingView.getVisibility() == View.GONE, 10000);
		android.widget.GridView grid = (android.widget.GridView) tuan.getView().findViewById(R.id.gv_seller_rec);
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("肯德基(中央大街店)", text(grid.getAdapter().getView(0, null, grid), R.id.tv_seller_name));
		grid.performItemClick(null, 0, 0);
		Intent goods = shadowOf(main).getNextStartedActivity();
		assertEquals(CouponListActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals("1201", goods.getStringExtra("ShopId"));

		tuan.getView().findViewById(R.id.tv_food_item_tuan_top).performClick();
		assertEquals(TuanListActivity.class.getName(), started(main));
		tuan.getView().findViewById(R.id.tv_movie_item_tuan_top).performClick();
		assertEquals(MovieListActivity.class.getName(), started(main));
		tuan.getView().findViewById(R.id.tv_more_item_tuan_top).performClick();
		assertEquals(MoreCategoryAcitvity.class.getName(), started(main));

		main.findViewById(R.id.tv_shops_activity_main).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(tuan.isHidden());
		assertTrue(main.shopsFragment.isVisible());
		main.findViewById(R.id.tv_homepage_activity_main).performClick();
		main.homeFragment.getView().findViewById(R.id.tv_tuan_item_homepage_top).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(tuan.isVisible());
		assertTrue(main.homeFragment.isHidden());
	}

	@Test
	public void shopGoodsListPullsFreshGoodsAndOpensDetailAndFilters() throws Exception {
		final CouponListActivity list = AppRunner.start(intent(CouponListActivity.class).putExtra("ShopId", "1201"));
		AppRunner.idleUntil(() -> list.couponAdapter != null, 10000);
		View row = list.couponAdapter.getView(0, null, null);
		assertEquals("香辣鸡腿堡套餐", text(row, R.id.tv_coupon_name));
		assertEquals("120人购买", text(row, R.id.tv_praise_num));
		assertEquals("￥25.00", text(row, R.id.tv_coupon_nowprice));

		JSONObject added = new JSONObject(server.store.list("buyGoods").getJSONObject(0).toString())
				.put("goods_id", "5009").put("shop_id", "1201").put("goods_name", "新品甜筒");
		server.store.list("buyGoods").put(added);
		pullDown(list.listView);
		AppRunner.idleUntil(() -> list.coupons.size() == 4 && !list.listView.isRefreshing(), 10000);
		assertEquals("新品甜筒", list.coupons.get(3).getTitle());

		list.listView.getRefreshableView().performItemClick(null, 1, 0);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(CouponDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("5001", detail.getStringExtra("id"));
		assertEquals("1201", detail.getStringExtra("shop_id"));
		list.findViewById(R.id.rl_category_index_category).performClick();
		assertEquals(CategoryActivity.class.getName(), started(list));
		list.findViewById(R.id.rl_category_index_order).performClick();
		assertEquals(OrderActivity.class.getName(), started(list));
	}

	@Test
	public void groupBuyListRefreshesAndOpensShopDetailsFiltersMapAndSearch() throws Exception {
		final TuanListActivity list = AppRunner.start(intent(TuanListActivity.class));
		pullDown(list.listView);
		assertTrue(list.listView.isRefreshing());
		AppRunner.idleUntil(() -> !list.listView.isRefreshing(), 10000);
		list.listView.getRefreshableView().performItemClick(null, 0, 0);
		assertEquals(ShopDetailsActivity.class.getName(), started(list));
		list.findViewById(R.id.rl_category_index_city).performClick();
		assertEquals(RegionActivity.class.getName(), started(list));
		list.findViewById(R.id.iv_category_index_location).performClick();
		assertEquals(MapActivity.class.getName(), started(list));
		list.findViewById(R.id.iv_category_index_search).performClick();
		assertEquals(SearchActivity.class.getName(), started(list));
	}

	@Test
	public void groupBuySearchShowsAllHotWordTags() throws Exception {
		TuanListActivity list = AppRunner.start(intent(TuanListActivity.class));
		list.findViewById(R.id.iv_category_index_search).performClick();
		SearchActivity search = AppRunner.start(shadowOf(list).getNextStartedActivity());
		ViewGroup tags = (ViewGroup) search.findViewById(R.id.ll_hot_word_page);
		assertEquals(16, tags.getChildCount());
		assertEquals("游乐场", text(tags.getChildAt(15), R.id.tv_search_table_name));
	}

	@Test
	public void movieTicketOpensGroupBuyDetailWhoseBuyBarExchangesAndCouponRowNeedsLogin() throws Exception {
		final MovieListActivity movies = AppRunner.start(intent(MovieListActivity.class));
		AppRunner.idleUntil(() -> movies.adapter != null, 10000);
		View row = movies.adapter.getView(1, null, null);
		assertEquals("3D电影票兑换", text(row, R.id.tv_item_movie_name));
		assertEquals("60元", text(row, R.id.tv_item_movie_price));
		movies.listView.getRefreshableView().performItemClick(null, 1, 0);
		Intent open = shadowOf(movies).getNextStartedActivity();
		assertEquals(TuanDetailsActivity.class.getName(), open.getComponent().getClassName());

		final TuanDetailsActivity detail = AppRunner.start(open);
		assertEquals(View.VISIBLE, detail.loadingBar.getVisibility());
		AppRunner.idleUntil(() -> detail.loadingBar.getVisibility() == View.GONE, 10000);
		ListView inner = detail.listView.getRefreshableView();
		View item = inner.findViewById(R.id.rl_coupon_item_tuandetails);
		assertEquals("2D电影票兑换", text(inner, R.id.tv_name_item_tuandetails));
		assertEquals("30", text(inner, R.id.tv_price_item_tuandetails));
		assertEquals(View.GONE, inner.findViewById(R.id.tv_buynow_item_tuandetails).getVisibility());

		assertTrue(detail.buyNowLayout.isShown());
		assertTrue(detail.findViewById(R.id.tv_buynow_activity_tuandetails).isShown());
		detail.findViewById(R.id.tv_buynow_activity_tuandetails).performClick();
		Intent exchange = shadowOf(detail).getNextStartedActivity();
		assertEquals(ExchangeSubmitOrderActivity.class.getName(), exchange.getComponent().getClassName());
		assertEquals("2D", ((Coupon) exchange.getSerializableExtra("Coupon")).getType());

		assertTrue(item.isShown() && item.getHeight() > 0);
		item.performClick();
		assertEquals("请您登录", ShadowToast.getTextOfLatestToast());
		AppRunner.logIn(shadowOf(detail).getNextStartedActivity(), "13800000001", "123456");
		item.performClick();
		assertEquals(MyCouponActivity.class.getName(), started(detail));
	}

	@Test
	public void categoryCouponListLoadsSortsPagesOnAndOpensDetail() throws Exception {
		for (int i = 1; i <= 7; i++) {
			server.store.list("buyGoods").put(new JSONObject(server.store.list("buyGoods").getJSONObject(0).toString())
					.put("goods_id", "510" + i).put("shop_id", "1201").put("goods_name", "新品" + i));
		}
		final CouponActivity coupons = AppRunner.start(intent(CouponActivity.class).putExtra("pid", "19").putExtra("title", "优惠券商城"));
		AppRunner.idleUntil(() -> coupons.coupons.size() == 10, 10000);
		assertEquals("优惠券商城", ((TextView) coupons.findViewById(R.id.tv_back_activity_coupon)).getText().toString());
		View row = coupons.couponAdapter.getView(0, null, null);
		assertEquals("香辣鸡腿堡套餐", text(row, R.id.tv_name_item_coupon_new));
		assertEquals("￥25.00", text(row, R.id.tv_price_item_coupon_new));
		// the stand-in's shops are a few hundred metres from the location fix
		assertTrue(text(row, R.id.tv_distance_item_coupon_new), text(row, R.id.tv_distance_item_coupon_new).matches("\\d+m"));

		ListView inner = coupons.listView.getRefreshableView();
		scrollToEnd(inner);
		AppRunner.idleUntil(() -> server.requests.toString().contains("api.alliance.example/goods/coupon") && !coupons.isLoading, 10000);
		assertTrue(server.requests.toString().contains("cid=19, frame=2"));
		assertFalse(server.requests.toString().contains("frame=3"));
		assertEquals(12, coupons.coupons.size());
		java.util.Set<String> shown = new java.util.HashSet<String>();
		for (Coupon coupon : coupons.coupons) {
			assertTrue(coupon.getGoodsId(), shown.add(coupon.getGoodsId()));
		}
		assertEquals(View.GONE, coupons.footerView.getVisibility());

		coupons.findViewById(R.id.ll_sales_item_coupon_top).performClick();
		assertEquals(View.VISIBLE, coupons.findViewById(R.id.v_sales_item_coupon_top).getVisibility());
		assertEquals(0xffef4237, ((TextView) coupons.findViewById(R.id.tv_sales_item_coupon_top)).getCurrentTextColor());
		// the sales tab reloads page one, and the pages after it are asked for by times bought
		AppRunner.idleUntil(() -> coupons.coupons.size() == 10 && coupons.listView.getVisibility() == View.VISIBLE, 10000);
		scrollToEnd(inner);
		AppRunner.idleUntil(() -> coupons.coupons.size() == 12 && !coupons.isLoading, 10000);
		assertTrue(server.requests.stream().anyMatch(r -> r.contains("goods/coupon") && r.contains("sort=bought_times")));
		inner.performItemClick(null, 2, 0);
		Intent detail = shadowOf(coupons).getNextStartedActivity();
		assertEquals(CouponDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(coupons.couponAdapter.getItemAt(0).getGoodsId(), detail.getStringExtra("id"));
	}

	/** Scrolls the list down until its last row shows, which is where the next page is asked for. */
	private static void scrollToEnd(ListView inner) {
		for (int i = 0; i < 40 && inner.getLastVisiblePosition() < inner.getCount() - 1; i++) {
			inner.scrollListBy(inner.getHeight() - 1);
		}
	}

	@Test
	public void flashSaleListShowsDiscountPricesSortsRefreshesAndOpensDetail() throws Exception {
		final FlashSaleMerchantListActivity sale = AppRunner.start(intent(FlashSaleMerchantListActivity.class)
				.putExtra("pid", "19").putExtra("title", "限时抢购"));
		AppRunner.idleUntil(() -> sale.goodsList.size() == 5, 10000);
		assertEquals("限时抢购", ((TextView) sale.findViewById(R.id.tv_back_activity_coupon)).getText().toString());
		assertEquals("限时折扣价：25.00", text(sale.goodsAdapter.getView(0, null, null), R.id.tv_price_item_coupon_new));
		sale.findViewById(R.id.ll_distance_item_coupon_top).performClick();
		assertEquals(0xffef4237, ((TextView) sale.findViewById(R.id.tv_distance_item_coupon_top)).getCurrentTextColor());

		server.store.list("buyGoods").put(new JSONObject(server.store.list("buyGoods").getJSONObject(0).toString())
				.put("goods_id", "5010").put("shop_id", "1202").put("goods_name", "秒杀比萨"));
		pullDown(sale.pullListView);
		AppRunner.idleUntil(() -> sale.goodsList.size() == 6 && !sale.pullListView.isRefreshing(), 10000);
		// the default tab can be chosen again, and it reloads the list
		sale.findViewById(R.id.ll_sales_item_coupon_top).performClick();
		assertEquals(0xffef4237, ((TextView) sale.findViewById(R.id.tv_sales_item_coupon_top)).getCurrentTextColor());
		assertEquals(0xff7f7f7f, ((TextView) sale.findViewById(R.id.tv_distance_item_coupon_top)).getCurrentTextColor());
		AppRunner.idleUntil(() -> sale.goodsList.size() == 6 && sale.pullListView.getVisibility() == View.VISIBLE, 10000);
		sale.pullListView.getRefreshableView().performItemClick(null, 2, 0);
		Intent detail = shadowOf(sale).getNextStartedActivity();
		assertEquals(CouponDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(sale.goodsAdapter.getCoupon(0).getGoodsId(), detail.getStringExtra("id"));
	}

	@Test
	public void monthlyActivitiesOfTheBannerAreListedInTheirOrder() throws Exception {
		final BannerActActivity acts = AppRunner.start(intent(BannerActActivity.class).putExtra("id", "9001")
				.putExtra("pic", "http://img.alliance.example/act/9001.png"));
		AppRunner.idleUntil(() -> acts.adapter != null, 10000);
		assertEquals("本月优惠活动", acts.titleText.getText().toString());
		assertEquals(2, acts.adapter.getCount());
		assertEquals("必胜客双人餐特惠", text(acts.adapter.getView(0, null, null), R.id.tv_coupon_title));
		assertEquals("肯德基周二会员日", text(acts.adapter.getView(1, null, null), R.id.tv_coupon_title));
	}

	@Test
	public void categoryScreensShopDetailsAndCommentsShowTheirFixedContent() throws Exception {
		MoreCategoryAcitvity more = AppRunner.start(intent(MoreCategoryAcitvity.class));
		ViewGroup groups = (ViewGroup) more.findViewById(R.id.ll_container_activity_morecategory);
		assertEquals(8, groups.getChildCount());
		assertEquals("美食", text(groups.getChildAt(0), R.id.tv_name_gridview_morecategory));
		more.findViewById(R.id.ll_back_activity_morecategory).performClick();
		assertTrue(more.isFinishing());

		CategoryActivity category = AppRunner.start(intent(CategoryActivity.class));
		ListView left = (ListView) category.findViewById(R.id.lv_cate_left);
		assertEquals(8, left.getAdapter().getCount());
		left.performItemClick(null, 0, 0);
		assertEquals(12, category.rightListView.getAdapter().getCount());
		assertEquals(View.VISIBLE, category.rightListView.getVisibility());

		ShopDetailsActivity shop = AppRunner.start(intent(ShopDetailsActivity.class));
		assertEquals(3, ((ViewGroup) shop.findViewById(R.id.ll_business_tickets)).getChildCount());
		assertEquals(4, ((ViewGroup) shop.findViewById(R.id.ll_shop_group_intros)).getChildCount());
		shop.findViewById(R.id.tv_more_comments).performClick();
		CommentActivity comments = AppRunner.start(shadowOf(shop).getNextStartedActivity());
		comments.findViewById(R.id.tv_piccomment_activity_comment).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, comments.viewPager.getCurrentItem());
		assertEquals(View.VISIBLE, comments.findViewById(R.id.v_piccomment_activity_comment).getVisibility());
		assertEquals(View.INVISIBLE, comments.findViewById(R.id.v_allcomment_activity_comment).getVisibility());
	}

	@Test
	public void nearbyShopDetailsRouteAndDialerHotelFilterSnapsAndDailyRecommendLoads() throws Exception {
		NearbyShopBean bean = new NearbyShopBean();
		bean.setName("华梅西餐厅");
		bean.setCityName("哈尔滨市");
		bean.setAddress("道里区西十二道街2号");
		bean.setTelephone("0451-84600001;0451-84600002");
		bean.setLatitude(45.8045);
		bean.setLongitude(126.5349);
		NearbyShopDetailsActivity shop = AppRunner.start(intent(NearbyShopDetailsActivity.class).putExtra("shop", bean));
		assertEquals("哈尔滨市道里区西十二道街2号", text(shop.getWindow().getDecorView(), R.id.tv_address_activity_nearby_shop_details));
		shop.findViewById(R.id.rl_address_activity_nearby_shop_details).performClick();
		Intent route = shadowOf(shop).getNextStartedActivity();
		assertEquals(RouteActivity.class.getName(), route.getComponent().getClassName());
		assertEquals(45.8045, route.getDoubleExtra("latitude", 0), 1e-9);
		shop.findViewById(R.id.rl_phone_activity_nearby_shop_details).performClick();
		assertEquals("tel:0451-84600001", shadowOf(shop).getNextStartedActivity().getDataString());

		bean.setTelephone("");
		NearbyShopDetailsActivity noPhone = AppRunner.start(intent(NearbyShopDetailsActivity.class).putExtra("shop", bean));
		assertEquals("暂无商家电话", noPhone.phoneText.getText().toString());
		noPhone.findViewById(R.id.rl_phone_activity_nearby_shop_details).performClick();
		assertNull(shadowOf(noPhone).getNextStartedActivity());

		HotelFilterActivity filter = AppRunner.start(intent(HotelFilterActivity.class));
		RangeSeekBar<?> bar = (RangeSeekBar<?>) ((ViewGroup) filter.findViewById(R.id.rl_hotel_seekbar)).getChildAt(0);
		float radius = 12 * bar.getResources().getDisplayMetrics().density, span = bar.getWidth() - 2 * radius;
		touch(bar, MotionEvent.ACTION_DOWN, radius, bar.getHeight() / 2f);
		touch(bar, MotionEvent.ACTION_MOVE, radius + span * 60 / 250, bar.getHeight() / 2f);
		touch(bar, MotionEvent.ACTION_UP, radius + span * 60 / 250, bar.getHeight() / 2f);
		java.lang.reflect.Field min = RangeSeekBar.class.getDeclaredField("normalizedMin");
		min.setAccessible(true);
		assertEquals(50 / 250d, (Double) min.get(bar), 1e-9);

		final EveryDayRecommendActivity daily = AppRunner.start(intent(EveryDayRecommendActivity.class));
		assertEquals(10, ((android.widget.HeaderViewListAdapter) daily.listView.getRefreshableView().getAdapter())
				.getWrappedAdapter().getCount());
		AppRunner.idleUntil(() -> daily.loadingBar.getVisibility() == View.GONE, 10000);
		assertEquals(View.VISIBLE, daily.listView.getVisibility());
		MapActivity map = AppRunner.start(intent(MapActivity.class));
		map.findViewById(R.id.rl_back_activity_my_credits).performClick();
		assertTrue(map.isFinishing());
	}

	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** Drags a pull-to-refresh list down from its top and lets go, as a user pulls to refresh. */
	private static void pullDown(View list) {
		touch(list, MotionEvent.ACTION_DOWN, 20, 10);
		for (int y = 30; y <= 600; y += 20) {
			touch(list, MotionEvent.ACTION_MOVE, 20, y);
		}
		touch(list, MotionEvent.ACTION_UP, 20, 590);
	}

	@Test
	public void mallApiCallsReadGoodsPlaceOrdersAndStoreCouponCodes() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		java.lang.reflect.Field title = com.syredor.hljbusinessalliance2.bean.DetailData.class.getDeclaredField("title");
		title.setAccessible(true);
		assertEquals("全家桶", title.get(GoodsApi.fetchGoodsDetail("5002", ctx)));
		assertEquals(3, GoodsApi.fetchCoupons("android", ctx).size());
		assertEquals("1008", GoodsApi.fetchCredits("android", ctx).get(0).getPrice());
		assertEquals(2, PromotionApi.fetchShopGoods("1202", ctx).getGoodsList().size());

		OrderApi orders = new OrderApi();
		assertEquals("50.00", orders.placeOrder("auth", "1001", "5001", "不要辣", "2", ctx).getPrice());
		assertNull(orders.placeOrder("auth", "1001", "5001", "", "0", ctx));
		assertEquals(1, server.store.list("mallOrders").length());
		assertEquals("不要辣", server.store.list("mallOrders").getJSONObject(0).getString("remark"));

		assertTrue(new CouponApi().addCoupon("kfc", "kfc10元", "1001", "auth", "1001", "5551234,", "", "2099-12-31,", ctx));
		assertEquals("5551234", PromotionApi.fetchCoupons("auth", "1001", ctx).get(0).getCouponCode());
		assertEquals(2, PromotionApi.fetchCoupons("auth", "8001", ctx).size());
		assertFalse(server.store.find("coupons", "code", "5551234") == null);
	}
}
