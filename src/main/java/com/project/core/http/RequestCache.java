/*
 * Starts requests through RequestFactory and keeps a weak reference to each returned handle under
 * a caller key, so cancelRequest can cancel the request later. Putting a key that is already
 * present replaces the older entry, and that earlier request can then no longer be cancelled here.
 * A collected handle leaves a stale entry that cancelRequest simply removes.
 */
package com.project.core.http;

import android.content.Context;

import java.lang.ref.WeakReference;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

import com.project.core.http.support.HttpLog;

/**
 * 按缓存键记录请求句柄，用于取消请求
 *
 */
public final class RequestCache {

	private final RequestFactory cacheHelper = new RequestFactory();
	private final android.util.ArrayMap<String, WeakReference<RequestHandle>> cacheMap = new android.util.ArrayMap<String, WeakReference<RequestHandle>>();

	public void putResponse(boolean cachedFlag, String url, ResponseHandler responseHandler, String cacheKey) {


		// The request tag is the key plus ":" plus the flag, so key "feed" with cachedFlag true
		// becomes "feed:1", the form CdataResponseHandler splits at the colon.
		cacheMap.put(cacheKey,
				new WeakReference<RequestHandle>(cacheHelper.createRequest(url, responseHandler, cacheKey + ":" + (cachedFlag ? 1 : 0))));
	}

	public void putResponseWithParams(boolean cachedFlag, String url, RequestParams params, ResponseHandler responseHandler, String cacheKey) {


		cacheMap.put(cacheKey,
				new WeakReference<RequestHandle>(cacheHelper.createRequestWithParams(url, params, responseHandler, cacheKey + ":" + (cachedFlag ? 1 : 0))));
	}

	public void putCachedResponse(boolean cachedFlag, String url, Header[] headers, RequestParams params,
								  ResponseHandler responseHandler, String cacheKey) {
		boolean usedCached = true;

		HttpLog.debug("request", "cachedFlag" + cachedFlag + ",url"+ RequestFactory.buildUrl(true, url, params) );

		if (usedCached) {
			cacheMap.put(cacheKey, new WeakReference<RequestHandle>(cacheHelper.createRequest(null, url, headers,
					params, responseHandler, cacheKey + ":" + (cachedFlag ? 1 : 0))));
		}
	}

	public void putResponseHeaders(String url, RequestParams params, Header[] headers,
								   ResponseHandler responseHandler, String cacheKey) {
		boolean usedCached = true;

		if (usedCached) {
			// The flag suffix is fixed at "0" whatever the caller wants.
			cacheMap.put(cacheKey, new WeakReference<RequestHandle>(cacheHelper.createRequest(null, url, headers,
					params, null, responseHandler, cacheKey + ":" + "0")));
		}
	}

	public void putEntity(Context context, String url, Header[] headers, HttpEntity entity, String contentType,
						  ResponseHandler responseHandler, String cacheKey) {
		cacheMap.put(cacheKey, new WeakReference<RequestHandle>(cacheHelper.createRequest(null, url, headers, entity,
				contentType, responseHandler, cacheKey + ":" + 0)));
	}

	public void putRequest(String url, RequestParams params, ResponseHandler responseHandler, String cacheKey) {
		// Unlike the other put methods, the key goes to the factory without a ":" flag suffix.
		cacheMap.put(cacheKey, new WeakReference<RequestHandle>(cacheHelper.createParamRequest(url, params,
				responseHandler, cacheKey)));
	}

	public void cancelRequest(String cacheKey) {
		// Removing first drops the entry even when the handle was already garbage-collected.
		WeakReference<RequestHandle> weak = cacheMap.remove(cacheKey);
		if (weak != null) {
			RequestHandle request = weak.get();
			if (request != null) {
				// Passing true lets a running request's thread be interrupted, which the download
				// loop checks between reads.
				request.cancel(true);
			}
		}
	}

}
