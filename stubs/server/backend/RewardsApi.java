/*
 * Part of the backend stand-in (see BackendServer): the rewards endpoints — points balance and the
 * points-to-e-coupon exchange (84 points a yuan, checked against a verify code issued by
 * GetVerifyCode), the member zone (adverts, flash-sale and discount lists, the lucky wheel's
 * prizes and draws, award records), the red-packet lottery, shake prizes and their record, the
 * points mall, and the carrier's member subscription (the raw XML HshVip service).
 * The subscription is a carrier billing service: a subscribe answers unpaid and changes nothing;
 * only a test's own call (payMembership) sets a user's level as paid. The query returns the stored
 * level, a cancel clears it. The shake service is sent no user, so it keeps one record list.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RewardsApi {

	/** Points for one yuan of e-coupon. */
	static final int POINTS_PER_YUAN = 84;

	private static final Random RANDOM = new Random();

	private RewardsApi() {
	}

	/** The carrier has billed the mobile for the member level: stores it as the user's level. */
	public static void payMembership(BackendServer server, String mobile, String level) throws Exception {
		synchronized (server.store) {
			server.store.find("users", "mobile", mobile).put("memberLevel", level);
		}
	}

	static void register(final BackendServer server) throws Exception {
		final Store store = server.store;
		// the rewards' own users (seed-rewards.json), added to the shared user list
		JSONArray rewardUsers = store.list("rewardUsers");
		for (int i = 0; i < rewardUsers.length(); i++) {
			store.list("users").put(rewardUsers.get(i));
		}

		// ---- points and the exchange ----------------------------------------------------------
		server.route("/wap/QueryUserScoreNEW", request -> {
			JSONObject user = mobileUser(store, request.get("mobile"), request.get("sessionId"));
			return user == null ? expired() : ShellApi.reply("0", String.valueOf(user.optInt("score"))).toString();
		});
		server.route("/wap/ExchangeUserScoreNEW", request -> {
			synchronized (store) {
				JSONObject user = AccountApi.sessionUser(store, request.get("userId"), request.get("sessionId"));
				if (user == null) {
					return expired();
				}
				int score = Integer.parseInt(request.get("score"));
				if (score < POINTS_PER_YUAN || score % POINTS_PER_YUAN != 0 || score > user.optInt("score")) {
					return ShellApi.reply("1", "积分不足，无法兑换").toString();
				}
				if (!AccountApi.useCode(store, user.optString("mobile"), request.get("verifyCode"))) {
					return ShellApi.reply("1", "验证码错误").toString();
				}
				user.put("score", String.valueOf(user.optInt("score") - score));
				user.put("couponBalance", String.valueOf(user.optInt("couponBalance") + score / POINTS_PER_YUAN));
				return ShellApi.reply("0", "兑换成功").toString();
			}
		});

		// ---- member zone ----------------------------------------------------------------------
		server.route("/mobilewap/GetRecommendProductInfo", request -> {
			String tab = "1".equals(request.get("zhekou")) ? "zhekou" : "qianggou";
			JSONArray adverts = new JSONArray();
			JSONArray all = store.list("memberAdverts");
			for (int i = 0; i < all.length(); i++) {
				if (tab.equals(all.getJSONObject(i).optString("tab"))) {
					adverts.put(all.getJSONObject(i));
				}
			}
			return ShellApi.reply("0", "").put("data", adverts).toString();
		});
		server.route("/mobilewap/GetGrabProductList", request -> memberGoods(store, "grab", request));
		server.route("/mobilewap/GetRebateProductList", request -> memberGoods(store, "rebate", request));
		server.route("/mobilewap/GetAwardCfg", request -> {
			JSONArray prizes = new JSONArray();
			JSONArray all = store.list("awardPrizes");
			for (int i = 0; i < all.length(); i++) {
				prizes.put(new JSONObject().put("goods_id", all.getJSONObject(i).getString("goods_id"))
						.put("goods_name", all.getJSONObject(i).getString("goods_name")));
			}
			return ShellApi.reply("0", "").put("data", prizes).toString();
		});
		server.route("/mobilewap/UserAward", request -> {
			synchronized (store) {
				JSONObject user = AccountApi.sessionUser(store, request.get("userId"), request.get("sessionId"));
				if (user == null) {
					return ShellApi.reply("-11", "您的账号已在别处登录，请重新登录").put("data", new JSONArray()).toString();
				}
				String level = user.optString("memberLevel");
				if (!"3".equals(level) && !"5".equals(level)) {
					return ShellApi.reply("-30", "尚未开通会员").put("data", new JSONArray()).toString();
				}
				if (user.optInt("drawChances") <= 0) {
					return ShellApi.reply("-29", "您的抽奖机会已用完").put("data", new JSONArray()).toString();
				}
				user.put("drawChances", user.optInt("drawChances") - 1);
				// the first prize still in stock; a stock of -1 never runs out (谢谢参与)
				JSONObject prize = null;
				JSONArray prizes = store.list("awardPrizes");
				for (int i = 0; i < prizes.length() && prize == null; i++) {
					if (prizes.getJSONObject(i).optInt("stock") != 0) {
						prize = prizes.getJSONObject(i);
					}
				}
				if (prize.optInt("stock") > 0) {
					prize.put("stock", prize.optInt("stock") - 1);
					String code = String.valueOf(10000000 + RANDOM.nextInt(90000000));
					Calendar until = Calendar.getInstance();
					until.add(Calendar.DAY_OF_MONTH, 30);
					store.list("userAwards").put(new JSONObject().put("userId", user.optString("userId"))
							.put("goods_id", prize.getString("goods_id")).put("goods_name", prize.getString("goods_name"))
							.put("create_time", time(new Date())).put("verify_end_time", time(until.getTime()))
							.put("code", code).put("qcode", BuyApi.qrPng(code)));
				}
				JSONObject won = new JSONObject().put("goods_id", prize.getString("goods_id")).put("goods_name", prize.getString("goods_name"));
				return ShellApi.reply("0", "").put("data", new JSONArray().put(won)).toString();
			}
		});
		server.route("/shopwap/GetUserAward", request -> {
			JSONObject user = AccountApi.sessionUser(store, request.get("userId"), request.get("sessionId"));
			if (user == null) {
				return ShellApi.reply("-11", "您的账号已在别处登录，请重新登录").put("data", new JSONArray()).toString();
			}
			JSONArray mine = new JSONArray();
			JSONArray all = store.list("userAwards");
			for (int i = all.length() - 1; i >= 0; i--) {
				if (user.optString("userId").equals(all.getJSONObject(i).optString("userId"))) {
					mine.put(all.getJSONObject(i));
				}
			}
			return ShellApi.reply("0", "").put("data", mine).toString();
		});

		// ---- red-packet lottery: once per mobile in a stored campaign (its window as sent) ----
		server.route("/cylmwap/LotteryActNEW", request -> {
			synchronized (store) {
				if (mobileUser(store, request.get("mobile"), request.get("sessionId")) == null) {
					return ShellApi.reply("-11", "您的账号已在别处登录，请重新登录").put("data", new JSONObject()).toString();
				}
				JSONObject act = store.find("lotteryActs", "actCode", request.get("actCode"));
				if (act == null || !act.getString("startTime").equals(request.get("startTime"))
						|| !act.getString("endTime").equals(request.get("endTime"))) {
					return ShellApi.reply("1", "活动不存在").put("data", new JSONObject()).toString();
				}
				JSONArray draws = store.list("lotteryDraws");
				for (int i = 0; i < draws.length(); i++) {
					if (request.get("mobile").equals(draws.getJSONObject(i).optString("mobile"))
							&& act.getString("actCode").equals(draws.getJSONObject(i).optString("actCode"))) {
						return ShellApi.reply("1", "您已经参加过本次活动了").put("data", new JSONObject()).toString();
					}
				}
				JSONArray prizes = act.getJSONArray("prizes");
				String prize = prizes.getString(draws.length() % prizes.length());
				String code = String.valueOf(100000 + RANDOM.nextInt(900000));
				draws.put(new JSONObject().put("mobile", request.get("mobile")).put("actCode", act.getString("actCode"))
						.put("prize", prize).put("verifyCode", code));
				return ShellApi.reply("0", "恭喜您抽中" + prize + "，验证码：" + code)
						.put("data", new JSONObject().put("verifyCode", code)).toString();
			}
		});

		// ---- shake (no user is sent: one record list) -----------------------------------------
		server.route("/yaoyao/prize", request -> {
			synchronized (store) {
				JSONArray pool = store.list("shakePool");
				int shakes = store.data.optInt("shakeCount");
				store.data.put("shakeCount", shakes + 1);
				JSONObject prize = pool.getJSONObject(shakes % pool.length());
				if (prize.length() == 0) {
					return new JSONObject().put("status", "0").put("message", "很遗憾，什么也没摇到，再试一次吧").toString();
				}
				store.list("shakeRecords").put(new JSONObject().put("goods_id", prize.getString("goods_id"))
						.put("code", "YY" + (100000 + RANDOM.nextInt(900000))).put("goodsInfo", prize));
				return new JSONObject().put("status", "1").put("message", "").put("data", prize).toString();
			}
		});
		server.route("/yaoyao/userprize", request -> {
			List<JSONObject> records = list(store.list("shakeRecords"));
			Collections.reverse(records);
			return paged(records, request.get("frame"), 10);
		});

		// ---- points mall ----------------------------------------------------------------------
		BackendServer.Route mall = request -> {
			List<JSONObject> goods = list(store.list("pointsGoods"));
			final String sort = request.get("sort");
			// newest (create_time) or most bought (bought_times) first; no sort: as stored
			if ("bought_times".equals(sort)) {
				Collections.sort(goods, Comparator.comparingInt((JSONObject g) -> g.optInt(sort)).reversed());
			} else if (!sort.isEmpty()) {
				Collections.sort(goods, Comparator.comparing((JSONObject g) -> g.optString(sort)).reversed());
			}
			return paged(goods, request.get("frame"), 10);
		};
		server.route("api.credits-service.example/goods/credits", mall);
		server.route("api.credits-mall.example/goods/credits", mall);

		// ---- member level (OprType 10 query, 01 subscribe, 02 cancel), also asked at login -------
		server.route("/WirelessCity/HshVip!service.do", request -> {
			synchronized (store) {
				String op = tag(request.body, "OprType");
				String head = "<hlwxcs><heard><spid>hsh</spid><OprType>" + op + "</OprType></heard><body>";
				JSONObject user = store.find("users", "mobile", tag(request.body, "MobileNum"));
				if (user == null) {
					return head + "<result_code>100002</result_code><result_message>该号码不是本业务用户</result_message></body></hlwxcs>";
				}
				if ("01".equals(op)) {
					return head + "<result_code>200001</result_code><result_message>订购未成功：话费支付未完成</result_message></body></hlwxcs>";
				}
				if ("02".equals(op)) {
					user.put("memberLevel", "");
					return head + "<result_code>000000</result_code><result_message>退订成功</result_message></body></hlwxcs>";
				}
				String level = user.optString("memberLevel");
				return head + "<result_code>000000</result_code><result_message>成功</result_message><userState>"
						+ (level.isEmpty() ? "0" : "1") + "</userState><MemberLevel>" + level + "</MemberLevel></body></hlwxcs>";
			}
		});
	}

	/** Flash-sale ("grab") or discount ("rebate") goods, paged. */
	private static String memberGoods(Store store, String listName, BackendServer.Request request) throws Exception {
		List<JSONObject> goods = new ArrayList<JSONObject>();
		JSONArray all = store.list("memberGoods");
		for (int i = 0; i < all.length(); i++) {
			if (listName.equals(all.getJSONObject(i).optString("list"))) {
				goods.add(all.getJSONObject(i));
			}
		}
		int pageSize = request.get("pageNum").isEmpty() ? 20 : Integer.parseInt(request.get("pageNum"));
		int page = request.get("page").isEmpty() ? 1 : Integer.parseInt(request.get("page"));
		return ShellApi.reply("0", "").put("totalPage", Store.totalPages(goods.size(), pageSize))
				.put("data", Store.page(new JSONArray(goods), page, pageSize)).toString();
	}

	/** A page (frame, 1-based) of the second backend family: status "1", data and page totals. */
	private static String paged(List<JSONObject> items, String frame, int pageSize) throws Exception {
		int page = frame.isEmpty() ? 1 : Integer.parseInt(frame);
		return new JSONObject().put("status", "1").put("message", "")
				.put("data", Store.page(new JSONArray(items), page, pageSize))
				.put("page", new JSONObject().put("totalNum", items.size()).put("totalPage", Store.totalPages(items.size(), pageSize)))
				.toString();
	}

	private static List<JSONObject> list(JSONArray items) throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < items.length(); i++) {
			list.add(items.getJSONObject(i));
		}
		return list;
	}

	/** The user of a mobile number whose current session this is, or null. */
	private static JSONObject mobileUser(Store store, String mobile, String sessionId) throws Exception {
		JSONObject user = store.find("users", "mobile", mobile);
		return user == null ? null : AccountApi.sessionUser(store, user.optString("userId"), sessionId);
	}

	private static String expired() throws Exception {
		return ShellApi.reply("-11", "您的账号已在别处登录，请重新登录").toString();
	}

	private static String time(Date date) {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(date);
	}

	private static String tag(String xml, String name) {
		Matcher m = Pattern.compile("<" + name + ">\\s*([^<]*?)\\s*</" + name + ">").matcher(xml);
		return m.find() ? m.group(1) : "";
	}
}
