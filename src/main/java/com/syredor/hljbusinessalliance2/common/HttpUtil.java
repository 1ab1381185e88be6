package com.syredor.hljbusinessalliance2.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import android.content.Context;

/**
 * 网络请求工具：表单 POST、拼接 GET 地址、GET、XML POST、读取返回内容。
 * 请求走 HttpURLConnection（遵循 http.proxyHost / http.proxyPort 设置）。
 * 文本类请求失败时返回 ""。
 */
public class HttpUtil {

	private static final String CHARSET = "UTF-8";
	private static final int TIMEOUT = 15000;

	/**
	 * 以 application/x-www-form-urlencoded (UTF-8) 提交表单，返回响应内容，失败返回 ""。
	 */
	public static String postForm(Map<String, String> params, String url, Context context) {
		if (url == null || url.length() == 0) {
			return "";
		}
		try {
			HttpURLConnection conn = post(url, "application/x-www-form-urlencoded; charset=UTF-8", buildQuery(params));
			try {
				return readResponse(conn.getInputStream());
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/** 打开连接并设好超时。 */
	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return conn;
	}

	/** 以给定的 Content-Type POST 请求体（UTF-8），返回已发出请求的连接。 */
	private static HttpURLConnection post(String url, String contentType, String body) throws IOException {
		HttpURLConnection conn = open(url);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", contentType);
		OutputStream out = conn.getOutputStream();
		out.write(body.getBytes(CHARSET));
		out.close();
		return conn;
	}

	/**
	 * 把参数拼接成 GET 地址（参数值 URL 编码）。
	 */
	public static String buildUrl(Map<String, String> params, String url, Context context) {
		String query = buildQuery(params);
		if (query.length() == 0) {
			return url;
		}
		return url + "?" + query;
	}

	/**
	 * GET 请求，返回响应内容，失败返回 ""。地址中的中文、空格等字符先做 URL 编码。
	 */
	public static String fetchText(String url) {
		if (url == null || url.length() == 0) {
			return "";
		}
		try {
			HttpURLConnection conn = open(escapeUrl(url));
			try {
				return readResponse(conn.getInputStream());
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 以 XML 为请求体 POST，返回响应流，失败返回 null。
	 */
	public static InputStream postXml(String url, String xml) {
		if (url == null || url.length() == 0) {
			return null;
		}
		try {
			HttpURLConnection conn = post(url, "text/xml; charset=UTF-8", xml == null ? "" : xml);
			try {
				return new ByteArrayInputStream(readBytes(conn.getInputStream()));
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 读取响应流（UTF-8），去掉 BOM 和首尾空白，失败返回 ""。
	 */
	public static String readResponse(InputStream in) {
		if (in == null) {
			return "";
		}
		try {
			return readResponse(new String(readBytes(in), CHARSET));
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 整理响应文本：去掉 BOM 和首尾空白，null 返回 ""。
	 */
	public static String readResponse(String response) {
		if (response == null) {
			return "";
		}
		String text = response.trim();
		if (text.startsWith("\uFEFF")) {
			text = text.substring(1).trim();
		}
		return text;
	}

	/** 参数按 UTF-8 URL 编码为 key=value&...，null 值作为空串发送。 */
	private static String buildQuery(Map<String, String> params) {
		if (params == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				String value = entry.getValue() == null ? "" : entry.getValue();
				sb.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=')
						.append(URLEncoder.encode(value, CHARSET));
			}
		} catch (java.io.UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		return sb.toString();
	}

	/** 对已拼好的地址中不能直接出现的字符（非 ASCII、空格等）做 UTF-8 百分号编码，其余原样保留。 */
	private static String escapeUrl(String url) throws java.io.UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < url.length(); ) {
			int cp = url.codePointAt(i);
			int next = i + Character.charCount(cp);
			if (cp <= 0x20 || cp >= 0x7f || "\"<>\\^`{|}".indexOf(cp) >= 0) {
				for (byte b : url.substring(i, next).getBytes(CHARSET)) {
					sb.append('%').append(String.format("%02X", b & 0xff));
				}
			} else {
				sb.append((char) cp);
			}
			i = next;
		}
		return sb.toString();
	}

	private static byte[] readBytes(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		try {
			while ((len = in.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}
		} finally {
			in.close();
		}
		return bos.toByteArray();
	}
}
