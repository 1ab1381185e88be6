/*
 * Part of the backend stand-in (see BackendServer): the merchant terminal's XML endpoints. Every
 * request is a POST of <InterCMP name="..." version="1.0">; every reply is an InterCMP document
 * with Status/Code and Status/Text as child elements. Stored vouchers (seed-merchant.json) are
 * validated, redeemed by count or amount (optional password, MD5 hex) and reversed by the original
 * transaction id; each redemption is stored in merchantUses, which the report queries read.
 * Operators log in with their AES-encrypted name and password (stored as MD5 hex), terminals check
 * in, heartbeats are stored, and a locked device is refused (1103) from then on.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

final class MerchantApi {

	private MerchantApi() {
	}

	static void register(final BackendServer server) {
		final Store store = server.store;
		server.route("/cdi/clientValidateCode", request -> {
			Element root = parse(request.body);
			String reply;
			synchronized (store) {
				if ("clientReversal".equals(root.getAttribute("name"))) {
					return reverse(store, root);
				}
				reply = verify(store, root);
			}
			// a test may make the server slow to answer (the redemption is already stored)
			Thread.sleep(store.data.optLong("merchantReplyDelayMs"));
			return reply;
		});
		server.route("/buss/WebAndClientHeartbeat", request -> {
			Element root = parse(request.body);
			synchronized (store) {
				if (store.find("merchantUsers", "UserID", text(root, "UserID")) == null) {
					return reply("webAndClientHeartbeat", "9900", "登录失效，请重新登录", "");
				}
				store.list("merchantHeartbeats").put(new JSONObject().put("UserID", text(root, "UserID"))
						.put("CheckSum", text(root, "CheckSum")).put("time", now("yyyy-MM-dd HH:mm:ss")));
				return reply("webAndClientHeartbeat", "1000", "成功", "");
			}
		});
		server.route("/buss/webAndClientLogin", request -> {
			Element root = parse(request.body);
			synchronized (store) {
				return login(store, root);
			}
		});
		server.route("/schbussiness/founderDeviceSign", request -> {
			Element root = parse(request.body);
			synchronized (store) {
				return signDevice(store, root);
			}
		});
		BackendServer.Route query = request -> {
			Element root = parse(request.body);
			synchronized (store) {
				return query(store, root);
			}
		};
		server.route("/buss/clientQueryAndStat", query);
		server.route("/buss/clientQueryTerminal", query);
		server.route("/buss/webAndClientLogout", request -> {
			Element root = parse(request.body);
			synchronized (store) {
				JSONObject user = store.find("merchantUsers", "UserID", text(root, "UserID"));
				if (user == null) {
					return reply("webAndClientLogout", "9900", "登录失效，请重新登录", "");
				}
				user.put("device", "").put("Key", "");
				return reply("webAndClientLogout", "1000", "签出成功", el("UserID", user.getString("UserID"))
						+ el("LogoutTime", now("yyyyMMddHHmmss")));
			}
		});
		server.route("/buss/WebAndClientUpdatePwd", request -> {
			Element root = parse(request.body);
			synchronized (store) {
				JSONObject user = store.find("merchantUsers", "UserID", text(root, "UserID"));
				if (user == null) {
					return reply("webAndClientUpdatePwd", "9900", "登录失效，请重新登录", "");
				}
				if (!user.getString("password").equals(md5(decrypt(text(root, "Password"))))) {
					return reply("webAndClientUpdatePwd", "1124", "密码输入错误", "");
				}
				user.put("password", md5(decrypt(text(root, "NewPassword"))));
				return reply("webAndClientUpdatePwd", "1000", "密码修改成功", el("UserID", user.getString("UserID")));
			}
		});
		server.route("/buss/clientUpdate", request -> {
			Element root = parse(request.body);
			JSONObject soft = store.data.getJSONObject("merchantSoftware");
			boolean newer = !soft.getString("Version").equals(text(root, "SoftVersion"));
			return reply("ClientUpdate", "1000", "成功", "<Upgrade>" + el("Version", soft.getString("Version"))
					+ el("Flag", newer ? "1" : "0") + el("Url", newer ? soft.getString("Url") : "")
					+ el("Tips", newer ? soft.getString("Tips") : "") + "</Upgrade>");
		});
		// images arrive as the raw request body (the stand-in sees no headers)
		server.route("/buss/uploadImage", request -> {
			synchronized (store) {
				store.list("merchantImages").put(new JSONObject().put("size", request.body.length()).put("time", now("yyyy-MM-dd HH:mm:ss")));
				return reply("uploadImage", "1000", "上传成功", "");
			}
		});
		server.route("/buss/WebAndClientLock", request -> {
			Element root = parse(request.body);
			synchronized (store) {
				if (!contains(store.list("merchantLockedDevices"), text(root, "DeviceID"))) {
					store.list("merchantLockedDevices").put(text(root, "DeviceID"));
				}
				return reply("webAndClientLock", "1000", "设备已锁定", "");
			}
		});
	}

	/** Operator login with the AES-encrypted name and password; the reply carries the session Key. */
	private static String login(Store store, Element req) throws Exception {
		JSONObject user = store.find("merchantUsers", "UserName", decrypt(text(req, "UserName")));
		String device = text(req, "DeviceID");
		String code = user == null ? "1121" : !user.getString("password").equals(md5(decrypt(text(req, "Password")))) ? "1124"
				: "2".equals(user.getString("state")) ? "1122" : "0".equals(user.getString("state")) ? "1123"
				: "3".equals(user.getString("state")) ? "1125"
				: !user.getString("device").isEmpty() && !user.getString("device").equals(device) ? "1126" : "1000";
		if (!"1000".equals(code)) {
			return reply("webAndClientLogin", code, "登录失败", "");
		}
		user.put("device", device).put("Key", md5(user.getString("UserID") + System.nanoTime()).substring(0, 16));
		return reply("webAndClientLogin", "1000", "登录成功", el("UserName", user.getString("UserName"))
				+ el("UserID", user.getString("UserID")) + el("Key", user.getString("Key")) + el("LoginTime", now("yyyyMMddHHmmss")));
	}

	/** The terminal's check-in: SignKey = MD5(TransactionID + DeviceID + SoftVersion); a locked device is refused. */
	private static String signDevice(Store store, Element req) throws Exception {
		String device = text(req, "DeviceID"), version = text(req, "SoftVersion");
		String status = !md5(text(req, "TransactionID") + device + version).equals(text(req, "SignKey")) ? "1001"
				: contains(store.list("merchantLockedDevices"), device) ? "1103" : "1000";
		if ("1000".equals(status)) {
			store.list("merchantSignedDevices").put(new JSONObject().put("DeviceID", device).put("SoftVersion", version)
					.put("time", now("yyyy-MM-dd HH:mm:ss")));
		}
		String message = "1000".equals(status) ? "签入成功" : "1103".equals(status) ? "设备已停用" : "签名错误";
		JSONObject soft = store.data.getJSONObject("merchantSoftware");
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><InterCMP name=\"DeviceBaseSign\" version=\"1.0\">"
				+ el("TransactionID", text(req, "TransactionID")) + el("UpdateFlag", soft.getString("Version").equals(version) ? "0" : "1")
				+ el("EncryptKey", "") + el("SoftVersion", soft.getString("Version")) + el("UpdateAddress", soft.getString("Url"))
				+ el("ServerTime", now("yyyyMMddHHmmss")) + el("Status", status) + el("Message", message) + el("Code", status)
				+ "</InterCMP>";
	}

	/** The report queries over the operator's stored redemptions (reversed ones left out), paged StartIndex..EndIndex. */
	private static String query(Store store, Element req) throws Exception {
		String name = req.getAttribute("name"), userId = text(req, "UserID");
		if (store.find("merchantUsers", "UserID", userId) == null) {
			return reply(name, "9900", "登录失效，请重新登录", "");
		}
		int start = Integer.parseInt(text(req, "StartIndex")), end = Integer.parseInt(text(req, "EndIndex"));
		JSONArray rows = new JSONArray();
		String item;
		String totals = "";
		if ("clientQueryProduct".equals(name) || "clientQueryTerminal".equals(name)) {
			boolean products = "clientQueryProduct".equals(name);
			item = products ? "Product" : "Terminal";
			JSONArray all = store.list(products ? "merchantProducts" : "merchantTerminals");
			for (int i = 0; i < all.length(); i++) {
				if (userId.equals(all.getJSONObject(i).getString("UserID"))) {
					rows.put(all.getJSONObject(i));
				}
			}
		} else if ("clientQueryDaily".equals(name) || "clientQueryDailyStat".equals(name)) {
			String day = text(req, "clientQueryDaily".equals(name) ? "Daily_Date" : "Stat_Date");
			String way = "1".equals(text(req, "Type")) ? "按次" : "按金额";
			String terminal = text(req, "TerminalID"), product = text(req, "ProductID");
			int sum = 0;
			BigDecimal amount = BigDecimal.ZERO;
			JSONArray groups = new JSONArray();
			for (JSONObject use : uses(store, userId)) {
				if (use.getString("Use_Date").startsWith(day) && way.equals(use.getString("Use_Way"))
						&& ("1".equals(terminal) || userId.equals(terminal) || terminal.equals(use.getString("TerminalNum")))
						&& ("1".equals(product) || product.equals(use.getString("ProductID")))) {
					rows.put(new JSONObject().put("ProductName", use.getString("ProductName")).put("Use_Date", use.getString("Use_Date"))
							.put("Use_Amt", use.getString("Use_Amt")));
					sum++;
					amount = amount.add(amount(use));
					add(groups, "ProductName", use.getString("ProductName"), use).put("TerminalValue", use.getString("TerminalValue"));
				}
			}
			item = "Daily";
			if ("clientQueryDailyStat".equals(name)) {
				item = "Stat";
				rows = groups;
				totals = el("Use_Org_Sum", sum) + el("Use_Org_Amt", amount.setScale(2).toPlainString());
			}
		} else if ("clientQueryUseStat".equals(name)) {
			item = "Use_Stat";
			String from = text(req, "Start_Date"), to = text(req, "End_Date");
			boolean byDay = "2".equals(text(req, "Type")), byTerminal = "2".equals(text(req, "Stat_Way"));
			for (JSONObject use : uses(store, userId)) {
				String day = use.getString("Use_Date").substring(0, 10);
				if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
					String period = byDay ? day : day.substring(0, 7);
					String key = period + "|" + use.getString(byTerminal ? "TerminalValue" : "ProductName");
					add(rows, "key", key, use).put("Type", period).put("TerinalValue", byTerminal ? use.getString("TerminalValue") : "")
							.put("ProductName", byTerminal ? "" : use.getString("ProductName"));
				}
			}
		} else {
			item = "UseRecord";
			String from = text(req, "Start_Date"), to = text(req, "End_Date");
			String mobile = text(req, "Mobile"), shop = text(req, "ProductName");
			for (JSONObject use : uses(store, userId)) {
				String day = use.getString("Use_Date").substring(0, 10);
				if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0 && use.getString("Mobile").contains(mobile)
						&& (use.getString("ProductName").contains(shop) || use.getString("OutletName").contains(shop))) {
					rows.put(new JSONObject(use.toString()).put("OldTransactionID", use.getString("TransactionID"))
							.put("AssistNumber", use.getString("code")));
				}
			}
		}
		StringBuilder body = new StringBuilder(el("clientQueryUseStat".equals(name) ? "TransactionID" : "transactionID",
				text(req, "TransactionID"))).append(el("Count", rows.length())).append(totals);
		for (int i = start; i < Math.min(end, rows.length()); i++) {
			JSONObject row = rows.getJSONObject(i);
			body.append("<").append(item).append(">");
			for (String field : FIELDS.get(item)) {
				body.append(el(field, row.opt(field)));
			}
			body.append("</").append(item).append(">");
		}
		return reply(name, "1000", rows.length() == 0 ? "没有查询到消费记录" : "成功", body.toString());
	}

	private static final Map<String, String[]> FIELDS = new HashMap<String, String[]>();
	static {
		FIELDS.put("Product", new String[] { "ProductID", "ProductName" });
		FIELDS.put("Terminal", new String[] { "TerminalNum", "TerminalValue" });
		FIELDS.put("Daily", new String[] { "ProductName", "Use_Date", "Use_Amt" });
		FIELDS.put("Stat", new String[] { "ProductName", "Use_Time", "Use_Amt", "TerminalValue" });
		FIELDS.put("Use_Stat", new String[] { "Type", "TerinalValue", "ProductName", "Use_Org_Sum", "Use_Org_Amt" });
		FIELDS.put("UseRecord", new String[] { "FirmName", "OutletName", "TerminalValue", "OldTransactionID", "Mobile",
				"AssistNumber", "ProductName", "Use_Date", "Use_Way", "Use_Amt" });
	}

	/** The operator's redemptions that were not reversed, oldest first. */
	private static List<JSONObject> uses(Store store, String userId) throws Exception {
		List<JSONObject> result = new ArrayList<JSONObject>();
		JSONArray all = store.list("merchantUses");
		for (int i = 0; i < all.length(); i++) {
			JSONObject use = all.getJSONObject(i);
			if (userId.equals(use.getString("UserID")) && !use.getBoolean("reversed")) {
				result.add(use);
			}
		}
		return result;
	}

	/** Amount of money of a redemption: the amount for 按金额, none for a use counted in times. */
	private static BigDecimal amount(JSONObject use) throws Exception {
		return "按金额".equals(use.getString("Use_Way")) ? new BigDecimal(use.getString("Use_Amt")) : BigDecimal.ZERO;
	}

	/** Adds a use to the group of groups whose field has value (creating it), counting uses and amounts. */
	private static JSONObject add(JSONArray groups, String field, String value, JSONObject use) throws Exception {
		JSONObject group = null;
		for (int i = 0; i < groups.length() && group == null; i++) {
			group = value.equals(groups.getJSONObject(i).getString(field)) ? groups.getJSONObject(i) : null;
		}
		if (group == null) {
			group = new JSONObject().put(field, value).put("ProductName", use.getString("ProductName"))
					.put("count", 0).put("amount", "0.00");
			groups.put(group);
		}
		int count = group.getInt("count") + 1;
		String sum = new BigDecimal(group.getString("amount")).add(amount(use)).setScale(2).toPlainString();
		return group.put("count", count).put("amount", sum).put("Use_Time", String.valueOf(count)).put("Use_Amt", sum)
				.put("Use_Org_Sum", String.valueOf(count)).put("Use_Org_Amt", sum);
	}

	/** Base64 (line-wrapped) of AES/ECB/PKCS5Padding with the 24-byte key the app holds (UpdateConfig.aesKey). */
	private static String decrypt(String base64) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(new byte[24], "AES"));
		return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
	}

	/** clientVerify: a bare code is validated; with a password, an amount or after a 3035 it is redeemed. */
	private static String verify(Store store, Element req) throws Exception {
		String tid = text(req, "TransactionID"), device = text(req, "DeviceID"), code = text(req, "Content");
		String amount = text(req, "ApplyAmount"), password = text(req, "ApplyPassword");
		JSONObject user = store.find("merchantUsers", "UserID", text(req, "UserID"));
		if (user == null) {
			return verifyReply(tid, "1102", "设备未绑定用户", "", "");
		}
		if (contains(store.list("merchantLockedDevices"), device)) {
			return verifyReply(tid, "1103", "设备已停用", "", "");
		}
		JSONObject voucher = store.find("merchantVouchers", "code", code);
		if (voucher == null) {
			return verifyReply(tid, "1402", "券码不存在", "", "");
		}
		String kind = voucher.getString("kind");
		if ("unified".equals(kind)) {
			StringBuilder objects = new StringBuilder();
			JSONArray rights = voucher.getJSONArray("rights");
			for (int i = 0; i < rights.length(); i++) {
				JSONObject right = store.find("merchantVouchers", "code", rights.getString(i));
				objects.append("<object>").append(el("rightID", right.getString("code")))
						.append(el("summary", Base64.getEncoder().encodeToString(right.getString("shop").getBytes(StandardCharsets.UTF_8))))
						.append(el("detail", right.getString("ProductName"))).append(el("expiryDate", "20991231"))
						.append(el("verifyType", "1")).append(el("overageCount", right.get("RemainTimes"))).append("</object>");
			}
			return verifyReply(tid, "3036", "请选择要使用的权益", "", extContent(voucher) + objects);
		}
		if ("once".equals(kind)) {
			if (voucher.getBoolean("used")) {
				return verifyReply(tid, "1403", "该券码已使用", "", "");
			}
			voucher.put("used", true);
			record(store, tid, user, device, voucher, "按次", "1");
			return verifyReply(tid, "1000", "成功", "验证成功\\r商品：" + voucher.getString("ProductName") + "\\r手机号："
					+ voucher.getString("Mobile"), "");
		}
		String pending = device + "|" + code;
		boolean apply = !amount.isEmpty() || !password.isEmpty() || remove(store.list("merchantPending"), pending);
		if (!apply) {
			store.list("merchantPending").put(pending);
			return verifyReply(tid, "3035", "请输入消费信息", "", extContent(voucher));
		}
		remove(store.list("merchantPending"), pending);
		if ("1".equals(voucher.getString("RequirePassword")) && !voucher.getString("password").equals(password)) {
			return verifyReply(tid, "1404", "密码错误", "", "");
		}
		String message = "消费成功\\r商品：" + voucher.getString("ProductName");
		if ("count".equals(kind)) {
			int remain = voucher.getInt("RemainTimes");
			if (remain <= 0) {
				return verifyReply(tid, "1403", "该券码次数已用完", "", "");
			}
			voucher.put("RemainTimes", remain - 1);
			record(store, tid, user, device, voucher, "按次", "1");
			message += "\\r本次使用：1次\\r剩余次数：" + (remain - 1) + "次";
		} else {
			BigDecimal remain = new BigDecimal(voucher.getString("RemainAmount"));
			BigDecimal apply2 = new BigDecimal(amount.isEmpty() ? "0" : amount);
			if (apply2.signum() <= 0 || apply2.compareTo(remain) > 0) {
				return verifyReply(tid, "1405", "余额不足", "", "");
			}
			voucher.put("RemainAmount", remain.subtract(apply2).setScale(2).toPlainString());
			record(store, tid, user, device, voucher, "按金额", apply2.setScale(2).toPlainString());
			message += "\\r本次消费：" + apply2.setScale(2).toPlainString() + "元\\r剩余金额：" + voucher.getString("RemainAmount") + "元";
		}
		return verifyReply(tid, "1000", "成功", message, "");
	}

	/** clientReversal: undoes the redemption whose TransactionID is OrgTID (nothing to undo is fine too). */
	private static String reverse(Store store, Element req) throws Exception {
		if (store.find("merchantUsers", "UserID", text(req, "UserID")) == null) {
			return reply("clientReversal", "1102", "设备未绑定用户", el("TransactionID", text(req, "TransactionID")));
		}
		JSONObject use = store.find("merchantUses", "TransactionID", text(req, "OrgTID"));
		if (use != null && !use.getBoolean("reversed")) {
			JSONObject voucher = store.find("merchantVouchers", "code", use.getString("code"));
			if ("once".equals(voucher.getString("kind"))) {
				voucher.put("used", false);
			} else if ("count".equals(voucher.getString("kind"))) {
				voucher.put("RemainTimes", voucher.getInt("RemainTimes") + 1);
			} else {
				voucher.put("RemainAmount", new BigDecimal(voucher.getString("RemainAmount"))
						.add(new BigDecimal(use.getString("Use_Amt"))).setScale(2).toPlainString());
			}
			use.put("reversed", true);
		}
		return reply("clientReversal", "1000", "冲正成功", el("TransactionID", text(req, "TransactionID"))
				+ el("ServerTime", now("yyyyMMddHHmmss")));
	}

	private static void record(Store store, String tid, JSONObject user, String device, JSONObject voucher, String way,
			String amount) throws Exception {
		JSONObject terminal = store.find("merchantTerminals", "DeviceID", device);
		store.list("merchantUses").put(new JSONObject().put("TransactionID", tid).put("UserID", user.getString("UserID"))
				.put("DeviceID", device).put("TerminalValue", terminal == null ? "null" : terminal.getString("TerminalValue"))
				.put("TerminalNum", terminal == null ? "" : terminal.getString("TerminalNum"))
				.put("code", voucher.getString("code")).put("ProductID", voucher.getString("ProductID"))
				.put("ProductName", voucher.getString("ProductName")).put("Mobile", voucher.getString("Mobile"))
				.put("FirmName", user.getString("FirmName")).put("OutletName", user.getString("OutletName"))
				.put("Use_Way", way).put("Use_Amt", amount).put("Use_Date", now("yyyy-MM-dd HH:mm:ss"))
				.put("reversed", false));
	}

	private static String extContent(JSONObject voucher) throws Exception {
		return "<ExtContent>" + el("UserMode", "amount".equals(voucher.getString("kind")) ? "1" : "0")
				+ el("RequirePassword", voucher.getString("RequirePassword")) + el("RemainTimes", voucher.opt("RemainTimes"))
				+ el("RemainAmount", voucher.opt("RemainAmount")) + el("PhoneNo", voucher.getString("Mobile"))
				+ el("ProductID", voucher.getString("ProductID")) + el("ProductName", voucher.getString("ProductName"))
				+ el("RelationID", voucher.getString("code")) + "</ExtContent>";
	}

	private static String verifyReply(String tid, String code, String text, String message, String more) {
		return reply("clientVerify", code, text, el("TransactionID", tid) + el("TransactionTime", now("yyyyMMddHHmmss"))
				+ el("Message", message) + more);
	}

	static String reply(String name, String code, String text, String body) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><InterCMP name=\"" + name + "\" version=\"1.0\">"
				+ "<Status>" + el("Code", code) + el("Text", text) + "</Status>" + body + "</InterCMP>";
	}

	static String el(String tag, Object value) {
		String text = value == null ? "" : String.valueOf(value);
		return "<" + tag + ">" + text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</" + tag + ">";
	}

	static Element parse(String body) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
	}

	/** Text of the first element of that name anywhere under root, or "". */
	static String text(Element root, String tag) {
		NodeList nodes = root.getElementsByTagName(tag);
		return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
	}

	static String md5(String value) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8))) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	private static boolean contains(JSONArray list, String value) throws Exception {
		for (int i = 0; i < list.length(); i++) {
			if (value.equals(list.getString(i))) {
				return true;
			}
		}
		return false;
	}

	private static boolean remove(JSONArray list, String value) throws Exception {
		for (int i = 0; i < list.length(); i++) {
			if (value.equals(list.getString(i))) {
				list.remove(i);
				return true;
			}
		}
		return false;
	}
}
