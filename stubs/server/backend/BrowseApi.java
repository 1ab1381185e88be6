/*
 * Part of the backend stand-in (see BackendServer): the browsing endpoints — the merchant (shop
 * user) login and the shop's orders, the place search of the Nearby tab, the hotel and travel shop
 * lists, a shop's goods and the one-hour goods, goods detail (also by QR code), comments with and
 * without a rating photo, keyword search and the goods category query. Shops and goods of the
 * sub-categories (seed-browse.json) join the shared lists; comments are the shared goods comments.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class BrowseApi {

	private static final SecureRandom RANDOM = new SecureRandom();
	/** The columns of a place search reply, in the order the app reads them. */
	static final String[] POI_COLUMNS = { "name", "poiid", "english_name", "x", "y", "admin_code", "province_name",
			"city_name", "admin_name", "addr_type", "address", "position", "telephone", "mobile", "updatetime" };

	private BrowseApi() {
	}

	static void register(final BackendServer server) throws Exception {
		final Store store = server.store;
		join(store, "browseShops", "shops");
		join(store, "browseGoods", "buyGoods");
		server.route("/cylmwap/ShopUserLogin", request -> {
			synchronized (store) {
				JSONObject user = store.find("shopUsers", "shopCode", request.get("shopCode"));
				if (user == null || !user.getString("pwd").equals(request.get("pwd"))) {
					return ShellApi.reply("1", "").toString();
				}
				user.put("key", new BigInteger(64, RANDOM).toString(16));
				return ShellApi.reply("0", "登录成功").put("data", new JSONObject().put("userId", user.getString("userId"))
						.put("userName", user.getString("userName")).put("key", user.getString("key"))
						.put("shopId", user.getString("shopId"))).toString();
			}
		});
		server.route("/cylmwap/GetShopOrder", request -> shopOrders(store, request));
		server.route("/poi.php", request -> places(store, request));
		server.route("/wap/GetShopListNew", request -> ShellApi.shopList(store, request));
		server.route("/cylmwap/GetOneHourProductList", request -> oneHourGoods(store, request));
		server.route("/cylmwap/GetProductList", request -> {
			JSONArray data = new JSONArray();
			for (JSONObject goods : BuyApi.allGoods(store)) {
				JSONObject shop = store.find("shops", "shop_id", goods.optString("shop_id"));
				// The travel list sends "1813 ": compared as a SQL column is, trailing spaces aside.
				if (shop != null && shop.getString("pid").equals(request.get("pid").replaceAll(" +$", ""))) {
					data.put(product(store, goods).put("shopId", shop.getString("shop_id")));
				}
			}
			// the first page of a category: the next pages (api.alliance.example/goods/coupon, frame) go by 10
			return ShellApi.reply("0", "").put("data", Store.page(data, 1, 10)).toString();
		});
		for (String prefix : new String[] { "/cylmwap/", "/mallwap/", "/wap/" }) {
			server.route(prefix + "SearchProduct", request -> search(store, request));
			server.route(prefix + "GetProductInfo", request -> productInfo(store, request));
			server.route(prefix + "GetComment", request -> comments(store, request.get("goodId")));
			server.route(prefix + "AddComment", request -> addComment(store, request, false));
		}
		server.route("/cylmwap/QrCodeService", request -> productInfo(store, request));
		server.route("/shopwap/AddCommentNEW", request -> addComment(store, request, true));
		server.route("/shopwap/QueryType", request -> {
			JSONObject goods = BuyApi.goods(store, request.get("id"));
			JSONObject shop = goods == null ? null : store.find("shops", "shop_id", goods.optString("shop_id"));
			if (shop == null || !"good".equals(request.get("type"))) {
				return ShellApi.reply("1", "没有该商品").toString();
			}
			return ShellApi.reply("0", "").put("data", new JSONObject().put("id", shop.getString("pid").substring(0, 2))).toString();
		});
	}

	/** Adds the items of a seed list of this area to a shared list. */
	private static void join(Store store, String from, String into) throws Exception {
		JSONArray items = store.list(from);
		for (int i = 0; i < items.length(); i++) {
			store.list(into).put(items.get(i));
		}
	}

	/** A merchant's view of the orders of its shop's goods, newest first, paged. */
	static String shopOrders(Store store, BackendServer.Request request) throws Exception {
		List<JSONObject> found = new ArrayList<JSONObject>();
		JSONArray orders = store.list("orders");
		for (int i = 0; i < orders.length(); i++) {
			JSONObject order = orders.getJSONObject(i);
			JSONObject goods = BuyApi.goods(store, order.getString("goodId"));
			if (goods != null && goods.optString("shop_id").equals(request.get("shopId"))) {
				found.add(order);
			}
		}
		Collections.sort(found, Comparator.comparing((JSONObject o) -> o.optString("createTime")).reversed());
		JSONArray data = new JSONArray();
		int pageSize = BuyApi.parseInt(request.get("pageNum")) > 0 ? BuyApi.parseInt(request.get("pageNum")) : 20;
		JSONArray page = Store.page(new JSONArray(found), BuyApi.parseInt(request.get("page")), pageSize);
		for (int i = 0; i < page.length(); i++) {
			JSONObject order = page.getJSONObject(i);
			boolean verified = "3".equals(order.optString("codeStatus"));
			data.put(new JSONObject().put("orderId", order.getString("orderId")).put("areaCode", order.optString("areaCode", "0451"))
					.put("userId", order.getString("userId")).put("goodId", order.getString("goodId"))
					.put("goodName", order.getString("goodName")).put("mobile", order.getString("mobile"))
					.put("status", order.getString("status")).put("totalAmount", order.getString("totalAmount"))
					.put("merTotalAmount", order.optString("merTotalAmount", order.getString("totalAmount")))
					.put("totalScoreAmount", order.optString("totalScoreAmount", "0"))
					.put("pfPayAmount", order.optString("pfPayAmount", "0.00")).put("buyNum", order.getString("buyNum"))
					.put("createTime", order.getString("createTime")).put("codeStatus", order.optString("codeStatus", "-1"))
					.put("verifyChannel", order.optString("verifyChannel", verified ? "商户扫码" : ""))
					.put("verifyDate", order.optString("verifyDate", "")));
		}
		return ShellApi.reply("0", "").put("totalPage", Store.totalPages(found.size(), pageSize)).put("data", data).toString();
	}

	/** Stored places of a keyword (category or part of the name) within range of x/y, nearest first, paged by columns. */
	static String places(Store store, BackendServer.Request request) throws Exception {
		final double x = Double.parseDouble(request.get("x")), y = Double.parseDouble(request.get("y"));
		String keyword = request.get("keywords");
		List<JSONObject> found = new ArrayList<JSONObject>();
		JSONArray all = store.list("pois");
		for (int i = 0; i < all.length(); i++) {
			JSONObject poi = all.getJSONObject(i);
			if ((poi.getString("keywords").equals(keyword) || poi.getString("name").contains(keyword))
					&& metres(poi, x, y) <= Double.parseDouble(request.get("range"))) {
				found.add(poi);
			}
		}
		Collections.sort(found, Comparator.comparingDouble((JSONObject poi) -> metres(poi, x, y)));
		JSONArray page = Store.page(new JSONArray(found), BuyApi.parseInt(request.get("page")), BuyApi.parseInt(request.get("page_num")));
		JSONObject reply = new JSONObject();
		for (String column : POI_COLUMNS) {
			JSONObject rows = new JSONObject();
			for (int i = 0; i < page.length(); i++) {
				rows.put(String.valueOf(i), page.getJSONObject(i).getString(column));
			}
			reply.put(column, rows);
		}
		return reply.toString();
	}

	private static double metres(JSONObject poi, double x, double y) {
		double lat1 = Math.toRadians(y), lat2 = Math.toRadians(poi.optDouble("y"));
		double dLat = lat2 - lat1, dLng = Math.toRadians(poi.optDouble("x") - x);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** The goods keys the list and detail screens read (BuyApi's product keys plus the goods category). */
	static JSONObject product(Store store, JSONObject goods) throws Exception {
		JSONObject shop = store.find("shops", "shop_id", goods.optString("shop_id"));
		return BuyApi.productInfo(store, goods).put("good_sort", shop == null ? "" : shop.getString("pid"));
	}

	/** Goods of a shop (filter shopId) or whose name holds a word (filter title); the value comes Base64 GBK. */
	static String search(Store store, BackendServer.Request request) throws Exception {
		String value = BuyApi.text(request.get("value"));
		boolean byShop = "shopId".equals(request.get("filter"));
		JSONArray data = new JSONArray();
		for (JSONObject goods : BuyApi.allGoods(store)) {
			if (byShop ? value.equals(goods.optString("shop_id")) : !value.isEmpty() && goods.optString("goods_name").contains(value)) {
				data.put(product(store, goods));
			}
		}
		return ShellApi.reply("0", "").put("totalPage", 1).put("data", data).toString();
	}

	static String productInfo(Store store, BackendServer.Request request) throws Exception {
		JSONObject goods = BuyApi.goods(store, request.get("id"));
		JSONArray data = new JSONArray();
		if (goods != null && (request.get("shopId").isEmpty() || request.get("shopId").equals(goods.optString("shop_id")))) {
			data.put(product(store, goods));
		}
		return ShellApi.reply("0", "").put("data", data).toString();
	}

	/** The goods of the one-hour shops that deliver to the community, paged. */
	static String oneHourGoods(Store store, BackendServer.Request request) throws Exception {
		JSONArray found = new JSONArray();
		JSONArray shops = store.list("oneHourShops");
		for (int i = 0; i < shops.length(); i++) {
			JSONObject shop = shops.getJSONObject(i);
			if (!shop.getJSONArray("communities").toString().contains("\"" + request.get("communityId") + "\"")) {
				continue;
			}
			for (JSONObject goods : BuyApi.allGoods(store)) {
				if (goods.optString("shop_id").equals(shop.getString("shop_id"))) {
					found.put(product(store, goods).put("shopId", shop.getString("shop_id")).put("open_time", shop.getString("open_time")));
				}
			}
		}
		int pageSize = BuyApi.parseInt(request.get("pageNum")) > 0 ? BuyApi.parseInt(request.get("pageNum")) : 20;
		return ShellApi.reply("0", "").put("totalPage", Store.totalPages(found.length(), pageSize))
				.put("data", Store.page(found, BuyApi.parseInt(request.get("page")), pageSize)).toString();
	}

	/** A goods' comments, newest first. */
	static String comments(Store store, String goodId) throws Exception {
		JSONArray found = new JSONArray();
		JSONArray comments = store.list("buyComments");
		for (int i = comments.length() - 1; i >= 0; i--) {
			if (goodId.equals(comments.getJSONObject(i).optString("goodId"))) {
				found.put(comments.getJSONObject(i));
			}
		}
		return ShellApi.reply("0", "").put("data", found).toString();
	}

	/** Stores a comment (content Base64 GBK); the rated form with its photo needs the user's session. */
	static String addComment(Store store, BackendServer.Request request, boolean rated) throws Exception {
		String content = BuyApi.text(request.get("content"));
		if (rated && !BuyApi.sessionOk(store, request.get("userId"), request.get("sessionId"))) {
			return ShellApi.reply("-11", "未登录").toString();
		}
		if (content.isEmpty() || BuyApi.goods(store, request.get("goodId")) == null) {
			return ShellApi.reply("1", "评论失败").toString();
		}
		JSONObject comment = new JSONObject().put("goodId", request.get("goodId")).put("content", content)
				.put("recommendComment", request.get("recommendComment")).put("userId", request.get("userId"))
				.put("mobile", request.get("mobile")).put("update_time", BuyApi.now()).put("image_path", "");
		if (rated) {
			comment.put("para1", request.get("para1")).put("para2", request.get("para2")).put("para3", request.get("para3"));
			if (!request.get("image").isEmpty()) {
				comment.put("image", request.get("image")).put("image_path", "img.alliance.example/comment/"
						+ request.get("goodId") + "-" + store.list("buyComments").length() + ".jpg");
			}
		}
		store.list("buyComments").put(comment);
		return ShellApi.reply("0", "评论成功").toString();
	}
}
