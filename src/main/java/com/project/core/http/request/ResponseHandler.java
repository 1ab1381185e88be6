/*
 * Delivers results to listeners on the main thread. RequestManager posts what 0 with {key, reply}
 * or what 1 with {key, errorCode, throwable}. The handler looks the key up in the static register,
 * removes it, and calls the listener with the requestType parsed from after the '&'. Listeners are
 * held weakly, so a listener that has been garbage-collected simply receives nothing.
 */
package com.project.core.http.request;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.ArrayMap;

import com.project.core.http.support.HttpLog;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReadWriteLock;

class ResponseHandler extends Handler
{
    // requestType
    public static final int REQUEST_TYPE_20 = 20;
    public static final int REQUEST_TYPE_21 = 21;
    public static final int REQUEST_TYPE_22 = 22;
    public static final int REQUEST_TYPE_23 = 23;
    public static final int REQUEST_TYPE_24 = 24;
    public static final int REQUEST_TYPE_25 = 25;
    
    public static final int REQUEST_TYPE_30 = 30;
    public static final int REQUEST_TYPE_31 = 31;
    
    public static final int REQUEST_TYPE_50 = 50;
    public static final int REQUEST_TYPE_51 = 51;
    public static final int REQUEST_TYPE_52 = 52;
    public static final int REQUEST_TYPE_53 = 53;
    
    private static final int MSG_RESPONSE = 0;			// OK
    private static final int MSG_ERROR = 1;				// ERROR
    private static ResponseHandler instance = null;
    /**
     * The register is static, so it is shared by every RequestManager. Each entry is used once:
     * the first response or error for its key removes it.
     */
    private static ArrayMap<String, WeakReference<ResponseListener>> register = new ArrayMap<String, WeakReference<ResponseListener>>();
    public ReadWriteLock lock = new NullReadWriteLock(this);		// 空读写锁，两个方法均返回null

    public ResponseHandler(Looper looper)
    {
        super(looper);
    }

    public static ResponseHandler getInstance()
    {
        if (instance == null)
        {
            // Binding to the main looper means every listener callback runs on the UI thread.
            instance = new ResponseHandler(Looper.getMainLooper());
        }
        return instance;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case MSG_RESPONSE:
                handleResponse(msg);
                break;
            case MSG_ERROR:
                handleError(msg);
                break;
        }
    }

    private void handleResponse(Message msg)
    {
        Object[] obj = (Object[]) msg.obj;
        // A message with fewer than two slots is only logged; no listener is called.
        if (obj.length >= 2)
        {
            String requestType = (String) obj[0];
            WeakReference<ResponseListener> rlw = register.get(requestType);

            if (rlw != null)
            {
                ResponseListener rl = rlw.get();
                // The entry is removed before the callback runs, so it is gone even if the
                // listener throws.
                register.remove(requestType);
                if (rl != null)
                {
                    // '&'之后的requestType , 返回对象
                    rl.onResponse(Long.valueOf(requestType.substring(requestType.indexOf("&") + 1)), obj[1]);    // 回调，传入requestType (Long)
                }
            }
        }
        else
        {
            HttpLog.error("HttpHandler", "0 data format is error:" + obj.toString());
        }
    }

    private void handleError(Message msg)
    {
        Object[] obj = (Object[]) msg.obj;
        if (obj.length >= 3)
        {
            String requestType = (String) obj[0];
            WeakReference<ResponseListener> rlw = register.get(requestType);

            if (rlw != null)
            {
                ResponseListener rl = rlw.get();
                register.remove(requestType);
                if (rl != null)
                {
                    // obj[1] here is the Integer error code from dispatchError, passed in the
                    // response argument.
                    rl.onError(Long.valueOf(requestType.substring(requestType.indexOf('&') + 1)), obj[1], (Throwable) obj[2]);    // 调用回调
                }
            }
        }
        else
        {
            HttpLog.error("HttpHandler", "1 data format is error:" + obj.toString());
        }
    }

    public static void register(String requestType, ResponseListener rl)
    {
        register.put(requestType, new WeakReference<ResponseListener>(rl));
    }

    public static void unregister(String transaction)
    {
        register.remove(transaction);
    }

}
