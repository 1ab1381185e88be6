package com.project.core.http;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.util.EntityUtils;

/**
 * 响应处理基类。回调在请求的工作线程上直接执行，不经过Handler。
 *
 */
public abstract class BaseResponseHandler implements ResponseHandler {

	public abstract void onSuccess(String url, int statusCode, Header[] headers, byte[] responseBody, String json);

	public abstract void onFailure(String url, int statusCode, Header[] headers, byte[] responseBody, Throwable error);

	@Override
	public void onFinish(String url) {
	}

	public void onProgress(String url, int bytesWritten, int totalSize) {
	}

	public void onCancelled(String url) {
	}

	public void sendSuccessMessage(String url, int statusCode, Header[] headers, byte[] responseBody, String json) {
		onSuccess(url, statusCode, headers, responseBody, json);
	}

	@Override
	public void sendFailureMessage(String url, int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		onFailure(url, statusCode, headers, responseBody, error);
	}

	/**
	 * 读取响应体；状态码>=300时回调失败(HttpResponseException)，否则回调成功
	 */
	@Override
	public void handleResponse(String url, HttpResponse response, String json) throws IOException, NotEnoughSpaceException {
		StatusLine status = response.getStatusLine();
		byte[] responseBody = downloadEntity(url, response.getEntity());
		if (status.getStatusCode() >= 300) {
			sendFailureMessage(url, status.getStatusCode(), response.getAllHeaders(), responseBody,
					new HttpResponseException(status.getStatusCode(), status.getReasonPhrase()));
		} else {
			sendSuccessMessage(url, status.getStatusCode(), response.getAllHeaders(), responseBody, json);
		}
	}

	protected byte[] downloadEntity(String url, HttpEntity entity) throws IOException {
		return (entity == null) ? null : EntityUtils.toByteArray(entity);
	}

}
