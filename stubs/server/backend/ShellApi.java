/*
 * Part of the backend stand-in (see BackendServer): the start and shell endpoints — service
 * notices, device registration, the home page's banners and recommendations, and shop lists.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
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
		server.route("/app/GetBannerList", request -> reply("0", "").put("data", store.list("banners")).toString());
		server.route("/app/GetActiveBanner", request -> reply("0", "").put("data", store.data.getJSONObject("activeBanner")).toString());
		server.route("/app/GuessYouLikeService", request -> reply("0", "").put("data", store.list("goods")).toString());
		BackendServer.Route shops = request -> shopList(store, request);
		server.route("/cylmwap/GetShopListNew", shops);
		server.route("/app/GetShopListNew", shops);
	}

	/** Shops of a category (pid "0": all), optionally only recommended ones, sorted and paged. */
	static String shopList(Store store, BackendServer.Request request) throws Exception {
		JSONArray all = store.list("shops");
		List<JSONObject> shops = new ArrayList<JSONObject>();
		String pid = request.get("pid");
		boolean recommended = "1".equals(request.get("isRecommend"));
		for (int i = 0; i < all.length(); i++) {
			JSONObject shop = all.getJSONObject(i);
			if ((pid.isEmpty() || "0".equals(pid) || pid.equals(shop.optString("pid")))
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
