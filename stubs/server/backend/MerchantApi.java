/*
 * Part of the backend stand-in (see BackendServer): the merchant terminal's XML endpoints. Every
 * request is a POST of <InterCMP name="..." version="1.0">; every reply is an InterCMP document
 * with Status/Code and Status/Text as child elements. Stored vouchers (seed-merchant.json) are
 * validated, redeemed by count or amount (optional password, MD5 hex) and reversed by the original
 * transaction id; each redemption is stored in merchantUses. Heartbeats are stored; a locked device
 * is refused (1103) from then on.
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
import java.util.Base64;
import java.util.Date;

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
