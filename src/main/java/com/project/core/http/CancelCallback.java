package com.project.core.http;

/**
 * Called by RequestHandle.cancel before the request's future is cancelled.
 */
public interface CancelCallback {

	void onCancel();

}
