package com.project.core.http;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

/**
 * 文本响应处理：响应体按UTF-8解码后回调
 *
 */
public abstract class TextResponseHandler extends BaseResponseHandler {

	private static final String ENCODING = "UTF-8";

	public abstract void onSuccess(String url, int statusCode, Header[] headers, String responseString, String cdata);

	public abstract void onFailure(String url, int statusCode, Header[] headers, String responseString, Throwable error);

	@Override
	public void onSuccess(String url, int statusCode, Header[] headers, byte[] responseBody, String json) {
		onSuccess(url, statusCode, headers, getResponseString(responseBody), json);
	}

	@Override
	public void onFailure(String url, int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		onFailure(url, statusCode, headers, getResponseString(responseBody), error);
	}

	public static String getResponseString(byte[] responseBody) {
		if (responseBody == null) {
			return null;
		}
		try {
			return new String(responseBody, ENCODING);
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

}
