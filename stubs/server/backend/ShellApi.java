/*
 * Part of the backend stand-in (see BackendServer): the start and shell endpoints — service
 * notices, device registration, the home page's banners and recommendations, and shop lists.
 * Banners, the active banner, shops and goods (through their shop) are of the area whose
 * areaCode they carry; a row without one is Harbin's ("0451"), as the app's default city.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class ShellApi {

	private ShellApi() {
	}

	static JSONObject reply(String status, String message) throws Exception {
		return new JSONObject().put("status", status).put("message", message);
	}

	static void register(final BackendServer server) {
		final Store store = server.store;
		BackendServer.Route notices = request -> reply("0", "").put("data", store.list("notices")).toString();
		server.route("/cylmwap/GetNoticeService", notices);
		server.route("/wap/GetNoticeService", notices);
		server.route("/shop/index.php", request -> {
			if (!"post_phone_id".equals(request.get("op")) || request.get("phone_id").isEmpty()) {
				return new JSONObject().put("status", "error").toString();
			}
			store.list("devices").put(request.get("phone_id"));
			return new JSONObject().put("status", "ok").toString();
		});
		server.route("/app/GetBannerList", request -> reply("0", "").put("data", ofArea(store, store.list("banners"), request)).toString());
		server.route("/app/GetActiveBanner", request -> {
			JSONObject active = store.data.getJSONObject("activeBanner");
			return inArea(store, active, request) ? reply("0", "").put("data", active).toString() : reply("1", "暂无活动").toString();
		});
		server.route("/app/GuessYouLikeService", request -> {
			// goods of the area's shops, of the sorts viewed (goodSort: the good_sort the detail was sent,
			// the shop's category) where the app sends them
			List<String> sorts = Arrays.asList(request.get("goodSort").split(","));
			JSONArray found = new JSONArray();
			JSONArray goods = store.list("goods");
			for (int i = 0; i < goods.length(); i++) {
				JSONObject shop = store.find("shops", "shop_id", goods.getJSONObject(i).optString("shop_id"));
				if (shop != null && inArea(store, shop, request)
						&& (request.get("goodSort").isEmpty() || sorts.contains(shop.optString("pid")))) {
					found.put(goods.getJSONObject(i));
				}
			}
			return reply("0", "").put("data", found).toString();
		});
		BackendServer.Route shops = request -> shopList(store, request);
		server.route("/cylmwap/GetShopListNew", shops);
		server.route("/app/GetShopListNew", shops);
	}

	/** Whether the row is of the area the request sends (and of its regionId's area, where sent). */
	static boolean inArea(Store store, JSONObject row, BackendServer.Request request) throws Exception {
		String area = row.optString("areaCode", "0451");
		JSONObject region = request.get("regionId").isEmpty() ? null : store.find("areas", "regionId", request.get("regionId"));
		return (request.get("areaCode").isEmpty() || request.get("areaCode").equals(area))
				&& (region == null || region.optString("areaCode").equals(area));
	}

	static JSONArray ofArea(Store store, JSONArray rows, BackendServer.Request request) throws Exception {
		JSONArray found = new JSONArray();
		for (int i = 0; i < rows.length(); i++) {
			if (inArea(store, rows.getJSONObject(i), request)) {
				found.put(rows.getJSONObject(i));
			}
		}
		return found;
	}

	/** Shops of the area and of a category (pid "0": all), optionally only recommended ones, sorted and paged. */
	static String shopList(Store store, BackendServer.Request request) throws Exception {
		JSONArray all = store.list("shops");
		List<JSONObject> shops = new ArrayList<JSONObject>();
		String pid = request.get("pid");
		boolean recommended = "1".equals(request.get("isRecommend"));
		for (int i = 0; i < all.length(); i++) {
			JSONObject shop = all.getJSONObject(i);
			if ((pid.isEmpty() || "0".equals(pid) || pid.equals(shop.optString("pid"))) && inArea(store, shop, request)
					&& (!recommended || "1".equals(shop.optString("recommend")))) {
				shops.add(shop);
			}
		}
		final double lng = parse(request.get("longitude")), lat = parse(request.get("dimensionality"));
		String sortType = request.get("sortType");
		if ("2".equals(sortType)) {
			Collections.sort(shops, Comparator.comparingInt((JSONObject s) -> s.optInt("sales")).reversed());
		} else if ("3".equals(sortType)) {
			Collections.sort(shops, Comparator.comparing((JSONObject s) -> s.optString("created")).reversed());
		} else if (!Double.isNaN(lng) && !Double.isNaN(lat)) {
			Collections.sort(shops, Comparator.comparingDouble((JSONObject s) -> {
				// a shop's latitude is under "longitude"; the app sends its own longitude under "longitude"
				double dx = (s.optDouble("dimensionality") - lng) * Math.cos(Math.toRadians(lat)), dy = s.optDouble("longitude") - lat;
				return dx * dx + dy * dy;
			}));
		}
		int pageSize = request.get("pageNum").isEmpty() ? 20 : Integer.parseInt(request.get("pageNum"));
		int page = request.get("page").isEmpty() ? 1 : Integer.parseInt(request.get("page"));
		return reply("0", "").put("totalPage", Store.totalPages(shops.size(), pageSize))
				.put("data", Store.page(new JSONArray(shops), page, pageSize)).toString();
	}

	private static double parse(String value) {
		try {
			return Double.parseDouble(value);
		} catch (NumberFormatException e) {
			return Double.NaN;
		}
	}
}
