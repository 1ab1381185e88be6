/*
 * Part of the backend stand-in (see BackendServer): the buying endpoints — carts (a regular and a
 * one-hour cart per user), product detail, comments and activity eligibility, delivery addresses
 * with a default, the login check before paying, orders with refund and code re-send, coupons
 * (codes sent in the "des" form the app decrypts) and the e-coupon balance.
 * The pay page stands in for the outside payers (a billing service): it answers unpaid, and the
 * order stays unpaid, unless a test's own call (markPaymentMade) has marked that payment made;
 * only then it marks the order paid, issues its coupon code and redirects to the app's backUrl.
 * An order costs the price of the payer's member level, as the app's cart computes it.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.imageio.ImageIO;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public final class BuyApi {

	/** The key bytes the app decrypts "des" coupon codes with (its placeholder key). */
	static final String DES_KEY = "DES_KEY_PLACEHOLDER";
	static final int MAX_QUANTITY = 500;

	private BuyApi() {
	}

	/** The outside payer accepts this user's next payment (with the given pay_method code). */
	public static void markPaymentMade(BackendServer server, String userId, String payMethod) throws Exception {
		server.store.list("payments").put(new JSONObject().put("userId", userId).put("payMethod", payMethod));
	}

	static void register(final BackendServer server) throws Exception {
		final Store store = server.store;
		// the buyers (seed-buy.json) are users who log in, added to the shared user list
		JSONArray buyers = store.list("buyers");
		for (int i = 0; i < buyers.length(); i++) {
			store.list("users").put(buyers.get(i));
		}
		for (String prefix : new String[] { "/cylmwap/", "/mobile/", "/mallwap/", "/wap/", "/mobilewap/" }) {
			server.route(prefix + "UserIsLoginNEW", request -> sessionOk(store, request.get("userId"), request.get("sessionId"))
					? ShellApi.reply("0", "已登录").toString() : ShellApi.reply("-11", "未登录").toString());
			server.route(prefix + "PayServiceNEW", request -> payPage(store, request, false));
		}
		server.route("/cylmwap/CartPayService", request -> payPage(store, request, true));
		// the merchant order list's PayService link is signed and sends no session: the payer of
		// that mobile must still be logged in
		server.route("/cylmwap/PayService", request -> {
			JSONObject payer = store.find("users", "userId", request.get("userId"));
			if (payer != null && payer.optString("mobile").equals(request.get("mobile"))) {
				request.params.put("sessionId", payer.optString("sessionId"));
			}
			return payPage(store, request, false);
		});
		for (String prefix : new String[] { "/cylmwap/", "/wap/" }) {
			server.route(prefix + "GetUserCartList", request -> cartList(store, request));
			server.route(prefix + "ChangeCart", request -> changeCart(store, request));
		}
		server.route("api.example/cylmwap/GetProductInfo", request -> {
			JSONObject goods = goods(store, request.get("id"));
			return ShellApi.reply("0", "").put("data", goods == null ? new JSONArray() : new JSONArray().put(productInfo(store, goods))).toString();
		});
		server.route("api.example/cylmwap/SearchProduct", request -> {
			String shopId = "shopId".equals(request.get("filter")) ? text(request.get("value")) : "";
			JSONArray found = new JSONArray();
			for (JSONObject goods : allGoods(store)) {
				if (shopId.equals(goods.optString("shop_id"))) {
					found.put(productInfo(store, goods));
				}
			}
			return ShellApi.reply("0", "").put("data", found).toString();
		});
		server.route("api.example/cylmwap/GetComment", request -> {
			JSONArray found = new JSONArray();
			JSONArray comments = store.list("buyComments");
			for (int i = comments.length() - 1; i >= 0; i--) {
				if (request.get("goodId").equals(comments.getJSONObject(i).optString("goodId"))) {
					found.put(comments.getJSONObject(i));
				}
			}
			return ShellApi.reply("0", "").put("data", found).toString();
		});
		server.route("api.example/cylmwap/AddComment", request -> {
			String content = text(request.get("content"));
			if (content.isEmpty() || goods(store, request.get("goodId")) == null) {
				return ShellApi.reply("1", "评论失败").toString();
			}
			store.list("buyComments").put(new JSONObject().put("goodId", request.get("goodId")).put("content", content)
					.put("recommendComment", request.get("recommendComment")).put("userId", request.get("userId"))
					.put("mobile", request.get("mobile")).put("update_time", now()).put("image_path", ""));
			return ShellApi.reply("0", "评论成功").toString();
		});
		server.route("api.example/cylmwap/UserActiveVerify", request -> activeVerify(store, request));
		server.route("/cylmwap/GetUserAddress", request -> addressList(store, request));
		server.route("/app/ChangeAddress", request -> changeAddress(store, request));
		server.route("/wap/ChangeAddress", request -> changeAddress(store, request));
		server.route("/mobile/GetUserOrderNEW", request -> orderList(store, request));
		server.route("/mobile/GetUserOrderInfo", request -> orderInfo(store, request));
		server.route("/cylmwap/RefundSerivceNEW", request -> refund(store, request));
		server.route("/mobile/RefundSerivce", request -> shopRefund(store, request));
		server.route("/cylmwap/ReSendCodeServiceNEW", request -> resendCode(store, request));
		server.route("/cylmwap/QueryUserCouponNEW", request -> {
			JSONObject user = userByMobile(store, request.get("mobile"));
			if (user == null || !sessionOk(store, user.optString("userId"), request.get("sessionId"))) {
				return ShellApi.reply("-11", "未登录").toString();
			}
			return ShellApi.reply("0", user.optString("couponBalance", "0")).toString();
		});
		server.route("/coupon_m/getcoupon", request -> couponList(store, request));
		server.route("/coupon_m/coupon_detail", request -> {
			JSONObject coupon = store.find("coupons", "orderId", request.get("order_no"));
			if (coupon == null) {
				return new JSONObject().put("status", "false").put("message", "没有该订单的优惠码").toString();
			}
			return new JSONObject().put("status", "true").put("message", "").put("data", new JSONObject()
					.put("code_type", "des").put("cdkey", des(coupon.getString("code")))
					.put("expiretime", coupon.getString("validity")).put("title", coupon.getString("title"))
					.put("order_pic", coupon.getString("goods_pic"))).toString();
		});
	}

	// ---- users and sessions -------------------------------------------------------------------

	/**
	 * A session holds when it is the one issued to that stored user at the last login. The user
	 * becomes the coupon service's current user.
	 */
	static boolean sessionOk(Store store, String userId, String sessionId) throws Exception {
		if (AccountApi.sessionUser(store, userId, sessionId) == null) {
			return false;
		}
		store.data.put("couponUser", userId);
		return true;
	}

	/** The buyer record (mobile, e-coupon balance) of a mobile number. */
	static JSONObject userByMobile(Store store, String mobile) throws Exception {
		JSONObject user = store.find("buyers", "mobile", mobile);
		return user != null ? user : store.find("users", "mobile", mobile);
	}

	// ---- goods and carts ----------------------------------------------------------------------

	static List<JSONObject> allGoods(Store store) throws Exception {
		List<JSONObject> all = new ArrayList<JSONObject>();
		List<String> ids = new ArrayList<String>();
		for (String name : new String[] { "buyGoods", "goods" }) {
			JSONArray list = store.list(name);
			for (int i = 0; i < list.length(); i++) {
				if (!ids.contains(list.getJSONObject(i).optString("goods_id"))) {
					ids.add(list.getJSONObject(i).optString("goods_id"));
					all.add(list.getJSONObject(i));
				}
			}
		}
		return all;
	}

	static JSONObject goods(Store store, String id) throws Exception {
		for (JSONObject goods : allGoods(store)) {
			if (goods.optString("goods_id").equals(id)) {
				return goods;
			}
		}
		return null;
	}

	/** The product keys the detail screens read, with the shop's place and phone. */
	static JSONObject productInfo(Store store, JSONObject goods) throws Exception {
		JSONObject shop = store.find("shops", "shop_id", goods.optString("shop_id"));
		JSONObject info = new JSONObject();
		String[] keys = { "goods_id", "goods_name", "goods_desc", "buy_tips", "goods_price", "price_score", "create_time",
				"senior_price", "senior_score_price", "vip_price", "vip_score_price", "goods_sales", "end_time" };
		for (String key : keys) {
			info.put(key, goods.optString(key));
		}
		info.put("goods_show_pic", goods.optString("goods_show_pic", goods.optString("goods_pic_url")));
		info.put("shop_adr", shop == null ? "" : shop.optString("shop_address"));
		info.put("shop_phone", shop == null ? "" : shop.optString("shop_phone"));
		info.put("longitude", shop == null ? "0" : shop.optString("longitude"));
		info.put("dimensionality", shop == null ? "0" : shop.optString("dimensionality"));
		return info;
	}

	static String cartKind(BackendServer.Request request) {
		return "1".equals(request.get("isHour")) ? "1" : "0";
	}

	static String cartList(Store store, BackendServer.Request request) throws Exception {
		if (!sessionOk(store, request.get("userId"), request.get("sessionId"))) {
			return ShellApi.reply("-11", "未登录").toString();
		}
		JSONArray data = new JSONArray();
		JSONArray carts = store.list("carts");
		for (int i = 0; i < carts.length(); i++) {
			JSONObject line = carts.getJSONObject(i);
			JSONObject goods = goods(store, line.getString("goodsId"));
			if (line.getString("userId").equals(request.get("userId")) && line.getString("isHour").equals(cartKind(request))
					&& goods != null) {
				data.put(new JSONObject().put("goods_id", line.getString("goodsId")).put("goods_name", goods.optString("goods_name"))
						.put("goods_price", goods.optString("goods_price")).put("goods_num", line.getString("goodsNum"))
						.put("senior_price", goods.optString("senior_price", goods.optString("goods_price")))
						.put("vip_price", goods.optString("vip_price", goods.optString("goods_price")))
						.put("status", goods.optString("status", "3")));
			}
		}
		return ShellApi.reply("0", "").put("data", data).toString();
	}

	static String changeCart(Store store, BackendServer.Request request) throws Exception {
		String userId = request.get("userId"), goodsId = request.get("goodsId"), method = request.get("method");
		if (!sessionOk(store, userId, request.get("sessionId"))) {
			return ShellApi.reply("-11", "未登录").toString();
		}
		JSONArray carts = store.list("carts");
		if ("del".equals(method) && goodsId.isEmpty()) {
			for (int i = carts.length() - 1; i >= 0; i--) {
				JSONObject line = carts.getJSONObject(i);
				if (line.getString("userId").equals(userId) && line.getString("isHour").equals(cartKind(request))) {
					carts.remove(i);
				}
			}
			return ShellApi.reply("0", "购物车已清空").toString();
		}
		if (goods(store, goodsId) == null) {
			return ShellApi.reply("1", "商品不存在").toString();
		}
		int quantity;
		try {
			quantity = "del".equals(method) ? 0 : Integer.parseInt(request.get("goodsNum"));
		} catch (NumberFormatException e) {
			return ShellApi.reply("1", "数量有误").toString();
		}
		if (quantity > MAX_QUANTITY) {
			return ShellApi.reply("1", "最多只能买" + MAX_QUANTITY + "个").toString();
		}
		if (!"add".equals(method) && !"update".equals(method) && !"del".equals(method)) {
			return ShellApi.reply("1", "操作有误").toString();
		}
		for (int i = 0; i < carts.length(); i++) {
			JSONObject line = carts.getJSONObject(i);
			if (line.getString("userId").equals(userId) && line.getString("isHour").equals(cartKind(request))
					&& line.getString("goodsId").equals(goodsId)) {
				if (quantity <= 0) {
					carts.remove(i);
				} else {
					line.put("goodsNum", String.valueOf(quantity));
				}
				return ShellApi.reply("0", "修改成功").toString();
			}
		}
		if (quantity > 0) {
			carts.put(new JSONObject().put("userId", userId).put("isHour", cartKind(request)).put("goodsId", goodsId)
					.put("goodsNum", String.valueOf(quantity)));
		}
		return ShellApi.reply("0", "修改成功").toString();
	}

	/** Eligible when the activity is on now and the user has no paid order of its goods yet. */
	static String activeVerify(Store store, BackendServer.Request request) throws Exception {
		String userId = request.get("userId");
		if (!sessionOk(store, userId, request.get("sessionId"))) {
			return ShellApi.reply("-11", "未登录").toString();
		}
		JSONObject active = store.find("actives", "active_id", request.get("activeId"));
		String now = now();
		if (active == null || now.compareTo(active.getString("start_time")) < 0 || now.compareTo(active.getString("end_time")) > 0) {
			return ShellApi.reply("1", "活动不存在或已结束").toString();
		}
		for (JSONObject order : orders(store, userId)) {
			if (order.getString("goodId").equals(active.getString("goods_id")) && !"0".equals(order.getString("status"))) {
				return ShellApi.reply("2", "您已参与过该活动").toString();
			}
		}
		return ShellApi.reply("0", "可以参与").toString();
	}

	// ---- addresses ----------------------------------------------------------------------------

	static String addressList(Store store, BackendServer.Request request) throws Exception {
		String userId = request.get("userId");
		if (!sessionOk(store, userId, request.get("sessionId"))) {
			return ShellApi.reply("-11", "未登录").toString();
		}
		boolean onlyDefault = "1".equals(request.get("isChecked"));
		JSONArray data = new JSONArray();
		JSONArray all = store.list("addresses");
		for (int i = 0; i < all.length(); i++) {
			JSONObject address = all.getJSONObject(i);
			if (address.getString("userId").equals(userId) && address.getString("flag").equals(request.get("flag"))
					&& (!onlyDefault || "1".equals(address.getString("isChecked")))) {
				data.put(address);
			}
		}
		return ShellApi.reply("0", "").put("data", data).toString();
	}

	/** add, update (isChecked "1" makes it the default of its kind) and del of a user's address. */
	static String changeAddress(Store store, BackendServer.Request request) throws Exception {
		String userId = request.get("userId"), method = request.get("method");
		if (!sessionOk(store, userId, request.get("sessionId"))) {
			return ShellApi.reply("-11", "未登录").put("data", new JSONArray()).toString();
		}
		JSONArray all = store.list("addresses");
		JSONObject address = null;
		int index = -1;
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString("id").equals(request.get("id")) && all.getJSONObject(i).getString("userId").equals(userId)) {
				address = all.getJSONObject(i);
				index = i;
			}
		}
		if ("del".equals(method)) {
			if (address == null) {
				return ShellApi.reply("1", "地址不存在").put("data", new JSONArray()).toString();
			}
			all.remove(index);
			return ShellApi.reply("0", "删除成功").put("data", new JSONArray()).toString();
		}
		if (!"add".equals(method) && !("update".equals(method) && address != null)) {
			return ShellApi.reply("1", "地址不存在").put("data", new JSONArray()).toString();
		}
		if (address == null) {
			int next = 101;
			for (int i = 0; i < all.length(); i++) {
				next = Math.max(next, Integer.parseInt(all.getJSONObject(i).getString("id")) + 1);
			}
			address = new JSONObject().put("id", String.valueOf(next)).put("userId", userId).put("flag", request.get("flag"))
					.put("isChecked", "0").put("communityId", "");
			all.put(address);
		}
		address.put("userName", text(request.get("userName"))).put("mobile", request.get("mobile"))
				.put("area", text(request.get("area"))).put("address", text(request.get("address"))).put("updateTime", now());
		if (request.params.containsKey("communityId")) {
			address.put("communityId", request.get("communityId"));
		}
		boolean first = true;
		for (int i = 0; i < all.length(); i++) {
			JSONObject other = all.getJSONObject(i);
			if (other != address && other.getString("userId").equals(userId) && other.getString("flag").equals(address.getString("flag"))) {
				first = false;
			}
		}
		if ("1".equals(request.get("isChecked")) || first) {
			for (int i = 0; i < all.length(); i++) {
				JSONObject other = all.getJSONObject(i);
				if (other.getString("userId").equals(userId) && other.getString("flag").equals(address.getString("flag"))) {
					other.put("isChecked", other == address ? "1" : "0");
				}
			}
		}
		return ShellApi.reply("0", "保存成功").put("data", new JSONArray().put(address)).toString();
	}

	// ---- pay page and orders ------------------------------------------------------------------

	static List<JSONObject> orders(Store store, String userId) throws Exception {
		List<JSONObject> found = new ArrayList<JSONObject>();
		JSONArray all = store.list("orders");
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString("userId").equals(userId)) {
				found.add(all.getJSONObject(i));
			}
		}
		return found;
	}

	/**
	 * The payers' page: checks the session, makes (or finds again) the user's unpaid orders of the
	 * goods and numbers given, and pays them only when the payer has accepted the payment.
	 */
	static String payPage(Store store, BackendServer.Request request, boolean fromCart) throws Exception {
		String userId = request.get("userId");
		if (!sessionOk(store, userId, request.get("sessionId"))) {
			return page("支付", "<p>登录已过期，请重新登录后再支付。</p>");
		}
		String[] ids = request.get("goodId").split(","), nums = request.get("buyNum").split(",");
		if (request.get("goodId").isEmpty() || ids.length != nums.length) {
			return page("支付", "<p>订单信息有误。</p>");
		}
		List<JSONObject> payOrders = new ArrayList<JSONObject>();
		for (int i = 0; i < ids.length; i++) {
			JSONObject goods = goods(store, ids[i]);
			int quantity = parseInt(nums[i]);
			if (goods == null || quantity < 1 || quantity > MAX_QUANTITY) {
				return page("支付", "<p>订单信息有误。</p>");
			}
			JSONObject order = null;
			for (JSONObject old : orders(store, userId)) {
				if ("0".equals(old.getString("status")) && old.getString("goodId").equals(ids[i])
						&& old.getString("buyNum").equals(String.valueOf(quantity)) && !payOrders.contains(old)) {
					order = old;
				}
			}
			if (order == null) {
				order = newOrder(store, userId, request.get("mobile"), goods, quantity, request.get("addressId"));
			}
			payOrders.add(order);
		}
		StringBuilder lines = new StringBuilder();
		for (JSONObject order : payOrders) {
			lines.append("<p>").append(order.getString("goodName")).append(" × ").append(order.getString("buyNum"))
					.append("　￥").append(order.getString("totalAmount")).append("</p>");
		}
		JSONObject payment = store.find("payments", "userId", userId);
		if (payment == null) {
			return page("支付", "<h3>订单尚未付款</h3>" + lines + "<p>请选择支付宝、手机银行卡、和包或话费完成支付。</p>");
		}
		JSONArray payments = store.list("payments");
		for (int i = 0; i < payments.length(); i++) {
			if (payments.getJSONObject(i) == payment) {
				payments.remove(i);
				break;
			}
		}
		for (JSONObject order : payOrders) {
			pay(store, order, payment.getString("payMethod"));
			if (fromCart) {
				JSONArray carts = store.list("carts");
				String kind = request.get("addressId").isEmpty() ? "0" : "1";
				for (int i = carts.length() - 1; i >= 0; i--) {
					JSONObject line = carts.getJSONObject(i);
					if (line.getString("userId").equals(userId) && line.getString("isHour").equals(kind)
							&& line.getString("goodsId").equals(order.getString("goodId"))) {
						carts.remove(i);
					}
				}
			}
		}
		String back = request.get("backUrl").replace("\"", "");
		return "<html><head><meta charset=\"utf-8\"><meta http-equiv=\"refresh\" content=\"0;url=" + back
				+ "\"><title>支付</title></head><body><h3>支付成功</h3>" + lines + "</body></html>";
	}

	static JSONObject newOrder(Store store, String userId, String mobile, JSONObject goods, int quantity, String addressId)
			throws Exception {
		JSONArray all = store.list("orders");
		String level = store.find("users", "userId", userId).optString("memberLevel");
		String price = goods.optString("3".equals(level) ? "senior_price" : "5".equals(level) ? "vip_price" : "goods_price",
				goods.optString("goods_price", "0"));
		int next = 100001;
		for (int i = 0; i < all.length(); i++) {
			next = Math.max(next, Integer.parseInt(all.getJSONObject(i).getString("orderId")) + 1);
		}
		JSONObject order = new JSONObject().put("orderId", String.valueOf(next)).put("userId", userId).put("mobile", mobile)
				.put("goodId", goods.getString("goods_id")).put("goodName", goods.optString("goods_name"))
				.put("price", price).put("scorePrice", goods.optString("price_score", "0"))
				.put("buyNum", String.valueOf(quantity))
				.put("totalAmount", String.format("%.2f", Double.parseDouble(price) * quantity))
				.put("totalScoreAmount", String.valueOf(parseInt(goods.optString("price_score", "0")) * quantity))
				.put("status", "0").put("codeStatus", "-1").put("refundStatus", "-1").put("createTime", now())
				.put("payMethod", "").put("code", "").put("addressId", addressId).put("pic", goods.optString("goods_show_pic",
						goods.optString("goods_pic_url")));
		all.put(order);
		return order;
	}

	/** Marks the order paid, issues its code (sent as the order's coupon) and records the coupon. */
	static void pay(Store store, JSONObject order, String payMethod) throws Exception {
		String code = String.valueOf(8000000000L + Long.parseLong(order.getString("orderId")) * 7919L % 1000000000L);
		order.put("status", "1").put("codeStatus", "0").put("payMethod", payMethod).put("code", code);
		Calendar validity = Calendar.getInstance();
		validity.add(Calendar.DAY_OF_MONTH, 30);
		store.list("coupons").put(new JSONObject().put("orderId", order.getString("orderId")).put("userId", order.getString("userId"))
				.put("code", code).put("title", order.getString("goodName"))
				.put("validity", new SimpleDateFormat("yyyy-MM-dd").format(validity.getTime())).put("goods_pic", order.getString("pic")));
	}

	/** The user's orders by tab (0 all, 1 to use, 2 to pay, 3 refunded), newest first, paged. */
	static String orderList(Store store, BackendServer.Request request) throws Exception {
		String userId = request.get("userId");
		if (!sessionOk(store, userId, request.get("sessionId"))) {
			return ShellApi.reply("-11", "未登录").toString();
		}
		String state = request.get("state");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject order : orders(store, userId)) {
			String status = order.getString("status");
			if ("0".equals(state) || ("1".equals(state) && "1".equals(status)) || ("2".equals(state) && "0".equals(status))
					|| ("3".equals(state) && ("4".equals(status) || !"-1".equals(order.getString("refundStatus"))))) {
				found.add(order);
			}
		}
		Collections.sort(found, (a, b) -> (b.optString("createTime") + b.optString("orderId"))
				.compareTo(a.optString("createTime") + a.optString("orderId")));
		int pageSize = request.get("pageNum").isEmpty() ? 20 : parseInt(request.get("pageNum"));
		int page = request.get("page").isEmpty() ? 1 : parseInt(request.get("page"));
		JSONArray data = new JSONArray();
		String[] keys = { "orderId", "goodName", "status", "price", "totalAmount", "scorePrice", "totalScoreAmount", "goodId",
				"buyNum", "createTime", "codeStatus", "refundStatus" };
		JSONArray paged = Store.page(new JSONArray(found), page, pageSize);
		for (int i = 0; i < paged.length(); i++) {
			JSONObject row = new JSONObject();
			for (String key : keys) {
				row.put(key, paged.getJSONObject(i).getString(key));
			}
			data.put(row);
		}
		return ShellApi.reply("0", "").put("totalPage", Store.totalPages(found.size(), pageSize)).put("data", data).toString();
	}

	static String orderInfo(Store store, BackendServer.Request request) throws Exception {
		JSONObject order = store.find("orders", "orderId", request.get("orderId"));
		JSONArray data = new JSONArray();
		if (order != null) {
			data.put(new JSONObject().put("total_amount", order.getString("totalAmount"))
					.put("total_score_amount", order.getString("totalScoreAmount")).put("pay_method", order.getString("payMethod"))
					.put("create_time", order.getString("createTime")).put("buy_num", order.getString("buyNum"))
					.put("goods_name", order.getString("goodName")).put("goods_price", order.getString("price"))
					.put("price_score", order.getString("scorePrice")).put("code", order.getString("code"))
					.put("q_code", order.getString("code").isEmpty() ? "" : qrPng(order.getString("code")))
					.put("order_id", order.getString("orderId")).put("goods_show_pic", order.getString("pic"))
					.put("good_id", order.getString("goodId")));
		}
		return ShellApi.reply("0", "").put("data", data).toString();
	}

	static String refund(Store store, BackendServer.Request request) throws Exception {
		String userId = request.get("userId");
		if (!sessionOk(store, userId, request.get("sessionId"))) {
			return ShellApi.reply("-11", "未登录").toString();
		}
		JSONObject order = store.find("orders", "orderId", request.get("orderId"));
		if (order == null || !order.getString("userId").equals(userId)) {
			return ShellApi.reply("1", "订单不存在").toString();
		}
		return shopRefund(store, request);
	}

	/** The merchant's order list asks for the refund of a paid order of its shop (no session). */
	static String shopRefund(Store store, BackendServer.Request request) throws Exception {
		JSONObject order = store.find("orders", "orderId", request.get("orderId"));
		if (order == null) {
			return ShellApi.reply("1", "订单不存在").toString();
		}
		if (!"1".equals(order.getString("status")) || !"-1".equals(order.getString("refundStatus"))) {
			return ShellApi.reply("2", "该订单状态无法申请退款").toString();
		}
		order.put("status", "4").put("refundStatus", "1").put("codeStatus", "1");
		return ShellApi.reply("0", "退款申请已受理").toString();
	}

	static String resendCode(Store store, BackendServer.Request request) throws Exception {
		JSONObject order = store.find("orders", "orderId", request.get("orderId"));
		if (order == null) {
			return ShellApi.reply("1", "订单不存在").toString();
		}
		if (!sessionOk(store, order.getString("userId"), request.get("sessionId"))) {
			return ShellApi.reply("-11", "未登录").toString();
		}
		if (!"1".equals(order.getString("status")) || !"0".equals(order.getString("codeStatus"))) {
			return ShellApi.reply("2", "该订单状态无法补发码").toString();
		}
		store.list("sentCodes").put(new JSONObject().put("orderId", order.getString("orderId")).put("mobile", order.optString("mobile"))
				.put("code", order.getString("code")).put("time", now()));
		return ShellApi.reply("1000", "补发码成功").toString();
	}

	// ---- coupons ------------------------------------------------------------------------------

	/** The current user's coupons, 10 a page, each code DES-encrypted ("des"). */
	static String couponList(Store store, BackendServer.Request request) throws Exception {
		String userId = store.data.optString("couponUser");
		JSONArray mine = new JSONArray();
		JSONArray coupons = store.list("coupons");
		for (int i = coupons.length() - 1; i >= 0; i--) {
			if (coupons.getJSONObject(i).getString("userId").equals(userId)) {
				mine.put(coupons.getJSONObject(i));
			}
		}
		int page = request.get("page").isEmpty() ? 1 : parseInt(request.get("page"));
		JSONArray paged = Store.page(mine, page, 10), data = new JSONArray();
		for (int i = 0; i < paged.length(); i++) {
			JSONObject coupon = paged.getJSONObject(i);
			data.put(new JSONObject().put("code", des(coupon.getString("code"))).put("code_type", "des")
					.put("validity", coupon.getString("validity")).put("title", coupon.getString("title"))
					.put("goods_pic", coupon.getString("goods_pic")));
		}
		return new JSONObject().put("status", "true").put("message", "").put("data", data)
				.put("page", new JSONObject().put("totalNum", mine.length()).put("totalPage", Store.totalPages(mine.length(), 10)))
				.toString();
	}

	/** DES (ECB, PKCS5 padding) with the app's key bytes, Base64 as the app decodes it. */
	static String des(String code) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(DES_KEY.getBytes())));
		return Base64.getEncoder().encodeToString(cipher.doFinal(code.getBytes("UTF-8")));
	}

	// ---- helpers ------------------------------------------------------------------------------

	/** Undoes the app's text encoding (ByteEncoder: Base64 of the GBK bytes); other text stays. */
	static String text(String value) {
		try {
			return new String(Base64.getDecoder().decode(value), "GBK");
		} catch (Exception e) {
			return value;
		}
	}

	static String now() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	static int parseInt(String value) {
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static String page(String title, String body) {
		return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
	}

	/** The order code as a QR image, Base64 PNG. */
	static String qrPng(String code) throws Exception {
		BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 120, 120);
		BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < matrix.getWidth(); x++) {
			for (int y = 0; y < matrix.getHeight(); y++) {
				image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return Base64.getEncoder().encodeToString(out.toByteArray());
	}
}
