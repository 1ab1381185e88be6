package com.project.core.http;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import com.project.core.http.support.NetConfig;

/**
 * 创建并在线程池中执行http请求，返回可取消的RequestHandle。
 * 每个回调的url参数都是调用方给出的缓存键；异常原样交给回调；请求不自动重试；取消后不再回调。
 *
 */
public class RequestFactory {

	private final DefaultHttpClient httpClient;
	private final ExecutorService threadPool = Executors.newCachedThreadPool();

	public RequestFactory() {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, NetConfig.connectTimeout);
		HttpConnectionParams.setSoTimeout(params, NetConfig.readTimeout);
		// Apache HttpClient ignores the JVM proxy settings, so they are applied here
		String proxyHost = System.getProperty("http.proxyHost");
		if (proxyHost != null && proxyHost.length() > 0) {
			params.setParameter(ConnRoutePNames.DEFAULT_PROXY,
					new HttpHost(proxyHost, Integer.parseInt(System.getProperty("http.proxyPort", "80"))));
		}
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		httpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(params, schemeRegistry), params);
		httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(0, false));
	}

	/**
	 * url加上params的查询串（params为空时不变）
	 */
	public static String buildUrl(boolean shouldEncodeUrl, String url, RequestParams params) {
		if (shouldEncodeUrl) {
			url = url.replace(" ", "%20");
		}
		if (params != null) {
			String paramString = params.getParamString().trim();
			if (paramString.length() > 0) {
				url += (url.contains("?") ? "&" : "?") + paramString;
			}
		}
		return url;
	}

	public RequestHandle createRequest(String url, ResponseHandler responseHandler, String cacheKey) {
		return sendRequest(new HttpGet(buildUrl(true, url, null)), null, responseHandler, cacheKey);
	}

	public RequestHandle createRequestWithParams(String url, RequestParams params, ResponseHandler responseHandler,
			String cacheKey) {
		return sendRequest(new HttpGet(buildUrl(true, url, params)), null, responseHandler, cacheKey);
	}

	public RequestHandle createRequest(Context context, String url, Header[] headers, RequestParams params,
			ResponseHandler responseHandler, String cacheKey) {
		HttpUriRequest request = new HttpGet(buildUrl(true, url, params));
		if (headers != null) {
			request.setHeaders(headers);
		}
		return sendRequest(request, null, responseHandler, cacheKey);
	}

	public RequestHandle createRequest(Context context, String url, Header[] headers, RequestParams params,
			String contentType, ResponseHandler responseHandler, String cacheKey) {
		HttpEntity entity;
		try {
			entity = params.getEntity();
		} catch (IOException e) {
			responseHandler.sendFailureMessage(cacheKey, 0, null, null, e);
			return null;
		}
		return createRequest(context, url, headers, entity, contentType, responseHandler, cacheKey);
	}

	public RequestHandle createRequest(Context context, String url, Header[] headers, HttpEntity entity,
			String contentType, ResponseHandler responseHandler, String cacheKey) {
		HttpPost request = new HttpPost(url);
		request.setEntity(entity);
		if (headers != null) {
			request.setHeaders(headers);
		}
		return sendRequest(request, contentType, responseHandler, cacheKey);
	}

	public RequestHandle createParamRequest(String url, RequestParams params, ResponseHandler responseHandler,
			String cacheKey) {
		return createRequest(null, url, null, params, null, responseHandler, cacheKey);
	}

	private RequestHandle sendRequest(HttpUriRequest request, String contentType, ResponseHandler responseHandler,
			String cacheKey) {
		if (contentType != null) {
			request.setHeader("Content-Type", contentType);
		}
		RequestTask task = new RequestTask(httpClient, request, responseHandler, cacheKey);
		Future<?> future = threadPool.submit(task);
		return new RequestHandle(future, task);
	}

	/**
	 * 工作线程中执行一个请求
	 */
	static class RequestTask implements Runnable, CancelCallback {

		private final DefaultHttpClient client;
		private final HttpUriRequest request;
		private final ResponseHandler responseHandler;
		private final String cacheKey;
		private volatile boolean cancelled = false;

		RequestTask(DefaultHttpClient client, HttpUriRequest request, ResponseHandler responseHandler,
				String cacheKey) {
			this.client = client;
			this.request = request;
			this.responseHandler = responseHandler;
			this.cacheKey = cacheKey;
		}

		@Override
		public void run() {
			try {
				HttpResponse response = client.execute(request);
				if (!cancelled) {
					responseHandler.handleResponse(cacheKey, response, null);
				}
			} catch (Exception | NotEnoughSpaceException e) {
				if (!cancelled) {
					responseHandler.sendFailureMessage(cacheKey, 0, null, null, e);
				}
			}
			if (!cancelled) {
				responseHandler.onFinish(cacheKey);
			}
		}

		@Override
		public void onCancel() {
			cancelled = true;
			request.abort();
		}

	}

}
