/*
 * Part of the backend stand-in (see BackendServer): the account and service endpoints — login with
 * the stored password hash (MD5 hex, as the app's SignUtil) and a session issued per login,
 * verify codes issued per mobile and checked once, register, password reset and change, profile
 * update, feedback and its replies, system messages, cities and communities, the phone bill and
 * balance (the member level service is RewardsApi's). Users are the shared "users" list.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

final class AccountApi {

	private static final Random RANDOM = new Random();

	private AccountApi() {
	}

	static void register(final BackendServer server) throws Exception {
		final Store store = server.store;
		// life-service shops of a sub-category (seed-account.json), added to the shared shop list
		JSONArray lifeShops = store.list("lifeShops");
		for (int i = 0; i < lifeShops.length(); i++) {
			store.list("shops").put(lifeShops.get(i));
		}
		server.route("/cylmwap/UserLogin", request -> login(store, request));
		BackendServer.Route code = request -> {
			synchronized (store) {
				if (!request.get("mobile").matches("1\\d{10}")) {
					return ShellApi.reply("1", "手机号码格式不正确").toString();
				}
				JSONObject issued = store.find("verifyCodes", "mobile", request.get("mobile"));
				if (issued == null) {
					issued = new JSONObject().put("mobile", request.get("mobile"));
					store.list("verifyCodes").put(issued);
				}
				issued.put("code", String.valueOf(100000 + RANDOM.nextInt(900000)));
				return ShellApi.reply("0", "验证码已发送").put("jsonObject", new JSONObject()).toString();
			}
		};
		server.route("/cylmwap/GetVerifyCode", code);
		server.route("/shopwap/GetVerifyCode", code);
		server.route("/cylmwap/UserReg", request -> {
			synchronized (store) {
				if (!useCode(store, request.get("mobile"), request.get("verifyCode"))) {
					return ShellApi.reply("1", "验证码错误").toString();
				}
				if (store.find("users", "mobile", request.get("mobile")) != null) {
					return ShellApi.reply("1", "该手机号已注册").toString();
				}
				addUser(store, request.get("mobile"), request.get("pwd"), request.get("areaCode"));
				return ShellApi.reply("0", "注册成功").toString();
			}
		});
		server.route("/wap/UserReg", request -> {
			synchronized (store) {
				if (store.find("users", "mobile", request.get("phone")) != null) {
					return ShellApi.reply("0", "该手机号已注册").toString();
				}
				addUser(store, request.get("phone"), request.get("password"), "");
				return ShellApi.reply("1", "注册成功").toString();
			}
		});
		BackendServer.Route changePassword = request -> {
			synchronized (store) {
				JSONObject user = store.find("users", "mobile", request.get("mobile"));
				if (user == null) {
					return ShellApi.reply("1", "该手机号未注册").toString();
				}
				String pwd = request.get("pwd");
				if (request.params.containsKey("verifyCode")) {
					if (!useCode(store, request.get("mobile"), request.get("verifyCode"))) {
						return ShellApi.reply("1", "验证码错误").toString();
					}
				} else {
					// the logged-in change sends the new password in plain text
					pwd = md5(pwd);
				}
				user.put("pwd", pwd).put("sessionId", "");
				return ShellApi.reply("0", "修改成功").toString();
			}
		};
		server.route("/cylmwap/ChangeUserPwd", changePassword);
		server.route("/shopwap/ChangeUserPwd", changePassword);
		server.route("/cylmwap/UpdateUserInfoNEW", request -> {
			synchronized (store) {
				JSONObject user = sessionUser(store, request.get("userId"), request.get("sessionId"));
				if (user == null) {
					return ShellApi.reply("-11", "您的账号已在别处登录，请重新登录").toString();
				}
				if (!user.optString("pwd").equals(request.get("oldPwd"))) {
					return ShellApi.reply("1", "原密码错误").toString();
				}
				if (!useCode(store, user.optString("mobile"), request.get("verifyCode"))) {
					return ShellApi.reply("1", "验证码错误").toString();
				}
				user.put("pwd", request.get("pwd")).put("nickName", gbk(request.get("nickName")))
						.put("email", request.get("email")).put("sessionId", "");
				if (!request.get("userPhoto").isEmpty()) {
					user.put("photo", request.get("userPhoto"))
							.put("userPhoto", "img.member-portal.example/head/" + user.optString("userId") + ".png");
				}
				return ShellApi.reply("0", "修改成功").toString();
			}
		});
		server.route("/cylmwap/FeedBackServiceNEW", request -> {
			synchronized (store) {
				if (sessionUser(store, request.get("userId"), request.get("sessionId")) == null) {
					return ShellApi.reply("-11", "您的账号已在别处登录，请重新登录").toString();
				}
				String content = gbk(request.get("content"));
				if (content.isEmpty()) {
					return ShellApi.reply("1", "反馈内容不能为空").toString();
				}
				store.list("feedbacks").put(new JSONObject().put("userId", request.get("userId")).put("type", request.get("type"))
						.put("content", content).put("updateTime", now("yyyyMMddHHmmss")).put("replyList", new JSONArray()));
				return ShellApi.reply("0", "感谢您的反馈，我们会尽快回复！").toString();
			}
		});
		server.route("/cylmwap/GetFeedBackRePlyNEW", request -> {
			synchronized (store) {
				if (sessionUser(store, request.get("userId"), request.get("sessionId")) == null) {
					return ShellApi.reply("-11", "您的账号已在别处登录，请重新登录").put("data", new JSONArray()).toString();
				}
				JSONArray mine = new JSONArray();
				JSONArray all = store.list("feedbacks");
				for (int i = 0; i < all.length(); i++) {
					if (request.get("userId").equals(all.getJSONObject(i).optString("userId"))) {
						mine.put(all.getJSONObject(i));
					}
				}
				return ShellApi.reply("0", "").put("data", mine).toString();
			}
		});
		server.route("/mobilewap/GetSysMessage", request -> {
			// the newest message of the area
			JSONObject latest = null;
			JSONArray all = store.list("sysMessages");
			for (int i = 0; i < all.length(); i++) {
				JSONObject message = all.getJSONObject(i);
				if (request.get("areaCode").equals(message.optString("areaCode"))
						&& (latest == null || message.optString("updateTime").compareTo(latest.optString("updateTime")) > 0)) {
					latest = message;
				}
			}
			return latest == null ? ShellApi.reply("1", "暂无消息").put("data", new JSONObject()).toString()
					: ShellApi.reply("0", "").put("data", latest).toString();
		});
		server.route("/cylmwap/GetAreaListService", request -> ShellApi.reply("0", "").put("data", store.list("areas")).toString());
		server.route("/cylmwap/GetHousingList", request -> {
			JSONArray found = new JSONArray();
			JSONArray all = store.list("housings");
			for (int i = 0; i < all.length(); i++) {
				if (request.get("areaCode").equals(all.getJSONObject(i).optString("areaCode"))) {
					found.put(all.getJSONObject(i));
				}
			}
			return ShellApi.reply("0", "").put("data", found).toString();
		});
		server.route("/cylmwap/QueryUserMobilePayNEW", request -> {
			JSONObject user = store.find("users", "mobile", request.get("mobile"));
			if (user == null || sessionUser(store, user.optString("userId"), request.get("sessionId")) == null) {
				return ShellApi.reply("-11", "您的账号已在别处登录，请重新登录").toString();
			}
			return ShellApi.reply("0", user.optString("mobileBalance", "0.00")).toString();
		});
		// the first call hands out a signed address for the number, which the app then fetches
		server.route("/WirelessCity/HshMobileInfo.do", request -> {
			String mobile = request.get("mobile");
			if (!request.get("sign").equals(md5("HshMobileInfo" + mobile))) {
				return "http://203.0.113.10:3088/WirelessCity/HshMobileInfo.do?mobile=" + mobile + "&sign="
						+ md5("HshMobileInfo" + mobile);
			}
			JSONObject info = store.find("mobileInfos", "sjhm", mobile);
			return info == null ? "" : info.toString();
		});
	}

	/** Checks the stored hash, issues a new session (ending the old one) and returns the user. */
	private static String login(Store store, BackendServer.Request request) throws Exception {
		synchronized (store) {
			JSONObject user = store.find("users", "mobile", request.get("mobile"));
			if (user == null || !user.optString("pwd").equals(request.get("pwd"))) {
				return ShellApi.reply("1", "手机号或密码错误").toString();
			}
			user.put("sessionId", UUID.randomUUID().toString().replace("-", ""));
			JSONObject data = new JSONObject();
			for (String key : new String[] { "email", "regTime", "nickName", "userId", "userPhoto", "mobile", "sessionId", "areaCode" }) {
				data.put(key, user.optString(key));
			}
			return ShellApi.reply("0", "登录成功").put("data", data).toString();
		}
	}

	/** The user whose current session this is, or null. */
	static JSONObject sessionUser(Store store, String userId, String sessionId) throws Exception {
		JSONObject user = store.find("users", "userId", userId);
		return user == null || sessionId.isEmpty() || !sessionId.equals(user.optString("sessionId")) ? null : user;
	}

	/** A code issued to the mobile is good once. */
	static boolean useCode(Store store, String mobile, String code) throws Exception {
		JSONObject issued = store.find("verifyCodes", "mobile", mobile);
		if (issued == null || code.isEmpty() || !code.equals(issued.optString("code"))) {
			return false;
		}
		issued.put("code", "");
		return true;
	}

	private static void addUser(Store store, String mobile, String pwd, String areaCode) throws Exception {
		int id = 1000 + store.list("users").length() + 1;
		while (store.find("users", "userId", String.valueOf(id)) != null) {
			id++;
		}
		store.list("users").put(new JSONObject().put("userId", String.valueOf(id)).put("mobile", mobile).put("pwd", pwd)
				.put("areaCode", areaCode).put("email", "").put("nickName", "").put("userPhoto", "")
				.put("regTime", now("yyyyMMddHHmmss")).put("sessionId", "").put("memberLevel", ""));
	}

	/** Text the app sends as Base64 of its GBK bytes. */
	private static String gbk(String base64) throws Exception {
		return new String(Base64.getMimeDecoder().decode(base64), "GBK");
	}

	static String md5(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	private static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}
}
