/*
 * Callbacks run on the main thread with the request's requestType.
 */
package com.project.core.http.request;

public interface ResponseListener 
{
	void onResponse(long requestType, Object response);

	void onError(long requestType, Object response, Throwable error);
}
