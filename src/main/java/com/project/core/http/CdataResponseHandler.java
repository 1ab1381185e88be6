/*
 * Strips XML CDATA markers from successful text responses and passes the text callbacks a URL cut
 * before its first colon, on both success and failure.
 */
package com.project.core.http;

import android.text.TextUtils;

import org.apache.http.Header;

/**
 * @describe:xml响应处理
 */
public abstract class CdataResponseHandler extends TextResponseHandler {

	@Override
	public void onFinish(String url) {
	}

	@Override
	public final void onFailure(String url, int statusCode, Header[] headers, String responseBody, Throwable error) {
		// The URL must contain a colon: indexOf would return -1 and substring(0, -1) would throw.
		onTextFailure(url.substring(0, url.indexOf(":")), statusCode, responseBody, error);
	}

	/**
	 * xml成功回调
	 */
	@Override
	public final void onSuccess(String url, int statusCode, Header[] headers, String body, String cdata) {
		boolean isCache = false;
		// The part after the first colon is a flag, so "feed:1" gives "1" and sets isCache.
		String urlParams = url.substring(url.indexOf(":") + 1);
		
		if (!TextUtils.isEmpty(urlParams)) {
			if (urlParams.contains("1")) {
				isCache = true;
			}
		}
		if (statusCode == 200 && headers != null && isCache) {
			TextUtils.isEmpty(cdata);
		}
		// replace removes every occurrence, so nested or repeated markers all go.
		if (body.contains("<![CDATA[")) {
			body = body.replace("<![CDATA[", "");
		}
		if (body.contains("]]>")) {
			body = body.replace("]]>", "");
		}
		onTextSuccess(url.substring(0, url.indexOf(":")), statusCode, body);
	}

	public abstract Object onTextSuccess(String url, int statusCode, String text);

	public abstract void onTextFailure(String url, int statusCode, String text, Throwable error);

}
