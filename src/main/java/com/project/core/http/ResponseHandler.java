package com.project.core.http;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

/**
 * 请求回调接口，由RequestFactory的工作线程调用；url参数为请求的缓存键
 *
 */
public interface ResponseHandler {

	void handleResponse(String url, HttpResponse response, String json) throws IOException, NotEnoughSpaceException;

	void sendFailureMessage(String url, int statusCode, Header[] headers, byte[] responseBody, Throwable error);

	void onFinish(String url);

}
