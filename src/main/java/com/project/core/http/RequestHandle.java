package com.project.core.http;

import java.util.concurrent.Future;

/**
 * A Handle that allows you to cancel a request.
 * 
 */
public class RequestHandle {
  private final java.util.concurrent.Future<?> future;
  private final CancelCallback cancelCallback;

  public RequestHandle(java.util.concurrent.Future<?> future, CancelCallback cancelCallback) {
    this.future = future;
    this.cancelCallback = cancelCallback;
  }

  /**
   * Returns underlying future of this RequestHandle
   * 
   * @return Future<?> or null if there is none
   */
  public Future<?> getFuture() {
    return future;
  }

  /**
   * Attempt to cancel this request
   * 
   * @param mayInterruptIfRunning
   *          attempt to cancel future even if currently running and send
   *          interrupt to its thread?
   * @return true if the underlying future was cancelled, false
   *         otherwise
   */
  public boolean cancel(final boolean mayInterruptIfRunning) {
    // The callback runs first, even when there is no future or it has already finished.
    if (cancelCallback != null) {
      cancelCallback.onCancel();
    }
    // Returns false when there is no future or the future refuses to cancel.
    return (future != null) && future.cancel(mayInterruptIfRunning);
  }

  /**
   * Specifies whether this request has finished successfully or
   * with failure, or was cancelled
   * 
   * @return true if request is finished or failed (or cancelled), or there is
   *         no future, false if it should be performing or pending
   */
  public boolean isDone() {
    // A handle with no future counts as done but never as cancelled.
    return (future == null) || future.isDone();
  }

  /**
   * Specifies whether this request has been cancelled
   * 
   * @return true if request requested to be cancelled, false otherwise
   */
  public boolean isCancelled() {
    return (future != null) && future.isCancelled();
  }

}
