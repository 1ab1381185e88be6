/*
 * Connects the transport's text callbacks to RequestManager: a successful body goes to
 * dispatchResponse and a failure to dispatchError, each with the transactionID&requestType key the
 * request was registered under.
 */
package com.project.core.http.request;

import com.project.core.http.CdataResponseHandler;

class ResponseAdapter extends CdataResponseHandler
{
    final RequestManager rm;

    ResponseAdapter(RequestManager rm1)
    {
        super();
        rm = rm1;
    }

    @Override
    public Object onTextSuccess(String requestType, int statusCode,
                                String response)
    {
        return rm.dispatchResponse(response, requestType);
    }

    @Override
    public void onTextFailure(String requestType, int errroCode,
                              String reson, Throwable ex)
    {
        rm.dispatchError(errroCode, requestType, ex);
    }

}
