/*
 * Part of the backend stand-in (see BackendServer): the coupon-mall endpoints — the mall's shop
 * list and a shop's goods, the mall's goods detail, cash-coupon and credits lists, orders placed
 * through the mall and listed by status, the user's coupon codes (listed and stored), the monthly
 * activity list and the next pages of a category's coupon list. The mall's shops and goods
 * (seed-mall.json) join the shared shop and goods lists, so the goods detail, the category lists
 * and the cart see them too.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class MallApi {

	private MallApi() {
	}

	static void register(final BackendServer server) throws Exception {
		final Store store = server.store;
		join(store, "mallShopRecords", "shops");
		join(store, "mallGoods", "buyGoods");
		server.route("/shop/shop_list_m", request -> new JSONObject().put("status", 0)
				.put("data", new JSONObject().put("shop_list", store.list("mallShops"))).toString());
		server.route("/shop/goods_list_m", request -> {
			JSONArray list = new JSONArray();
			for (JSONObject goods : BuyApi.allGoods(store)) {
				if (goods.optString("shop_id").equals(request.get("shop_id"))) {
					list.put(mallGoods(goods));
				}
			}
			return new JSONObject().put("status", 0).put("data", new JSONObject().put("goods_list", list)).toString();
		});
		server.route("api.mall.example/goods/detail", request -> {
			JSONObject goods = BuyApi.goods(store, request.get("goods_id"));
			if (goods == null) {
				return ShellApi.reply("0", "没有该商品").toString();
			}
			JSONObject detail = new JSONObject().put("goods_id", goods.getString("goods_id"))
					.put("goods_title", goods.getString("goods_name")).put("goods_price", goods.getString("goods_price"))
					.put("goods_old_price", goods.optString("goods_old_price", goods.getString("goods_price")))
					.put("content", goods.optString("content", goods.optString("goods_desc")))
					.put("goods_pic_url", mallGoods(goods).getString("goods_pic_url"));
			return ShellApi.reply("1", "").put("data", new JSONObject().put("goods", detail)).put("goods", detail).toString();
		});
		server.route("api.mall.example/goods/coupon", request -> typedGoods(store, "1", "goods_price", "goods_price"));
		server.route("api.mall.example/goods/credits", request -> typedGoods(store, "2", "price_score", "credits"));
		server.route("api.alliance.example/goods/coupon", request -> couponPage(store, request));
		server.route("/coupon_m/addorder", request -> addOrder(store, request));
		server.route("/coupon_m/myorder", request -> myOrders(store, request));
		server.route("api.mall.example/coupon_m/getcoupon", request -> {
			JSONArray data = new JSONArray();
			JSONArray coupons = store.list("coupons");
			for (int i = coupons.length() - 1; i >= 0; i--) {
				JSONObject coupon = coupons.getJSONObject(i);
				if (coupon.getString("userId").equals(request.get("user_id"))) {
					data.put(new JSONObject().put("code", coupon.getString("code")).put("time", coupon.getString("validity"))
							.put("title", coupon.getString("title")).put("goods_pic", coupon.getString("goods_pic")));
				}
			}
			return new JSONObject().put("status", "true").put("message", "").put("data", data).toString();
		});
		server.route("/coupon_m/addcoupon", request -> addCoupons(store, request));
		server.route("/activity/activity_list", request -> {
			List<JSONObject> found = new ArrayList<JSONObject>();
			JSONArray all = store.list("mallActivities");
			for (int i = 0; i < all.length(); i++) {
				if (all.getJSONObject(i).getString("bannerId").equals(request.get("id"))) {
					found.add(all.getJSONObject(i));
				}
			}
			Collections.sort(found, Comparator.comparingInt((JSONObject a) -> BuyApi.parseInt(a.optString("sort"))));
			JSONArray list = new JSONArray();
			for (JSONObject activity : found) {
				list.put(new JSONObject().put("id", activity.getString("id")).put("title", activity.getString("title"))
						.put("create_time", activity.getString("create_time"))
						.put("content_ids", activity.getString("content_ids")).put("sort", activity.getString("sort")));
			}
			return ShellApi.reply("1", "").put("data", new JSONObject().put("activity_list", list)).toString();
		});
	}

	/** Adds the items of a seed list of this area to a shared list. */
	private static void join(Store store, String from, String into) throws Exception {
		JSONArray items = store.list(from);
		for (int i = 0; i < items.length(); i++) {
			store.list(into).put(items.get(i));
		}
	}

	/** A goods under the mall's keys; goods from outside the mall fall back on their shared keys. */
	static JSONObject mallGoods(JSONObject goods) throws Exception {
		String pic = goods.optString("goods_pic_url", goods.optString("goods_show_pic"));
		return new JSONObject().put("goods_id", goods.getString("goods_id")).put("goods_price", goods.getString("goods_price"))
				.put("goods_old_price", goods.optString("goods_old_price", goods.getString("goods_price")))
				.put("goods_title", goods.getString("goods_name")).put("description", goods.optString("goods_desc"))
				.put("goods_pic_url", pic).put("bought_times", goods.optString("bought_times", goods.optString("goods_sales", "0")))
				.put("big_image", goods.optString("big_image", pic)).put("goods_type", goods.optString("goods_type", "1"))
				.put("shop_id", goods.getString("shop_id"));
	}

	/** The goods of the mall's shops of one type (1 cash coupons, 2 credits goods), priced by the given key. */
	static String typedGoods(Store store, String type, String priceKey, String replyKey) throws Exception {
		JSONArray data = new JSONArray();
		for (JSONObject goods : BuyApi.allGoods(store)) {
			if (store.find("mallShops", "id", goods.optString("shop_id")) != null && type.equals(goods.optString("goods_type"))) {
				JSONObject item = mallGoods(goods);
				data.put(new JSONObject().put("id", item.getString("goods_id")).put("goods_title", item.getString("goods_title"))
						.put("description", item.getString("description")).put("goods_pic_url", item.getString("goods_pic_url"))
						.put(replyKey, goods.getString(priceKey)));
			}
		}
		return ShellApi.reply("1", "").put("data", data).toString();
	}

	/** A further page (frame, 10 a page) of a category's goods (cid), sorted by sales or date when asked. */
	static String couponPage(Store store, BackendServer.Request request) throws Exception {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject goods : BuyApi.allGoods(store)) {
			JSONObject shop = store.find("shops", "shop_id", goods.optString("shop_id"));
			if (shop != null && shop.getString("pid").equals(request.get("cid"))) {
				found.add(goods);
			}
		}
		if ("bought_times".equals(request.get("sort"))) {
			Collections.sort(found, Comparator.comparingInt((JSONObject g) -> BuyApi.parseInt(g.optString("bought_times",
					g.optString("goods_sales")))).reversed());
		} else if ("create_time".equals(request.get("sort"))) {
			Collections.sort(found, Comparator.comparing((JSONObject g) -> g.optString("create_time")).reversed());
		}
		JSONArray page = Store.page(new JSONArray(found), Math.max(1, BuyApi.parseInt(request.get("frame"))), 10);
		JSONArray data = new JSONArray();
		for (int i = 0; i < page.length(); i++) {
			JSONObject goods = page.getJSONObject(i);
			data.put(BuyApi.productInfo(store, goods).put("shopId", goods.getString("shop_id")));
		}
		return ShellApi.reply("0", "").put("totalPage", Store.totalPages(found.size(), 10)).put("data", data).toString();
	}

	/** An order of a stored user for a goods, unpaid; the quantity is checked as the cart checks it. */
	static String addOrder(Store store, BackendServer.Request request) throws Exception {
		String userId = request.get("user_id");
		JSONObject goods = BuyApi.goods(store, request.get("goods_id"));
		int buyNum = BuyApi.parseInt(request.get("buy_num"));
		String failure = store.find("users", "userId", userId) == null && store.find("buyers", "userId", userId) == null
				? "用户不存在" : goods == null ? "没有该商品" : buyNum < 1 || buyNum > BuyApi.MAX_QUANTITY ? "购买数量不正确" : null;
		if (failure != null) {
			return new JSONObject().put("status", "false").put("message", failure).put("data", "").toString();
		}
		synchronized (store) {
			JSONArray orders = store.list("mallOrders");
			JSONObject shop = store.find("shops", "shop_id", goods.optString("shop_id"));
			JSONObject order = new JSONObject().put("orderId", String.valueOf(300001 + orders.length()))
					.put("title", goods.getString("goods_name"))
					.put("price", String.format("%.2f", Double.parseDouble(goods.getString("goods_price")) * buyNum))
					.put("remark", request.get("remark")).put("goodsId", goods.getString("goods_id"))
					.put("buyNum", String.valueOf(buyNum)).put("userId", userId).put("auth", request.get("auth"))
					.put("createTime", BuyApi.now()).put("image", mallGoods(goods).getString("goods_pic_url"))
					.put("shopName", shop == null ? "" : shop.getString("shop_name")).put("orderStatus", "0");
			orders.put(order);
			return new JSONObject().put("status", "true").put("message", "下单成功").put("data", order).toString();
		}
	}

	/** The placed orders in one status (the call names no user), ten a page, with their count. */
	static String myOrders(Store store, BackendServer.Request request) throws Exception {
		JSONArray found = new JSONArray();
		JSONArray orders = store.list("mallOrders");
		for (int i = 0; i < orders.length(); i++) {
			JSONObject order = orders.getJSONObject(i);
			if (order.getString("orderStatus").equals(request.get("status"))) {
				found.put(new JSONObject().put("title", order.getString("title")).put("order_no", order.getString("orderId"))
						.put("price", order.getString("price")).put("buy_num", order.getString("buyNum"))
						.put("order_pic", order.getString("image")).put("status", order.getString("orderStatus")));
			}
		}
		return new JSONObject().put("status", "true").put("message", "").put("data", Store.page(found, BuyApi.parseInt(request.get("page")), 10))
				.put("page", new JSONObject().put("totalNum", found.length())).toString();
	}

	/**
	 * Stores a user's redeem codes (comma lists of codes and validities), each once. The app sends
	 * the coupon service's user_id from prefs it never writes, so its own user id (app_user_id)
	 * stands in; that user becomes the coupon service's current user (see BuyApi.sessionOk).
	 */
	static String addCoupons(Store store, BackendServer.Request request) throws Exception {
		String userId = request.get("user_id").isEmpty() ? request.get("app_user_id") : request.get("user_id");
		if (userId.isEmpty() || request.get("code").replace(",", "").isEmpty()) {
			return new JSONObject().put("status", "false").put("message", "兑换码不能为空").toString();
		}
		String[] codes = request.get("code").split(","), times = request.get("time").split(",");
		synchronized (store) {
			store.data.put("couponUser", userId);
			for (int i = 0; i < codes.length; i++) {
				if (!codes[i].isEmpty() && store.find("coupons", "code", codes[i]) == null) {
					store.list("coupons").put(new JSONObject().put("orderId", "").put("userId", userId).put("code", codes[i])
							.put("title", request.get("coupon_info")).put("validity", i < times.length ? times[i] : "")
							.put("goods_pic", ""));
				}
			}
		}
		return new JSONObject().put("status", "true").put("message", "").toString();
	}
}
