/*
 * Dispatches requests and routes their results. Each send method takes a new ID from
 * SequenceGenerator and forms the key transactionID&requestType. It registers the listener under
 * that key in ResponseHandler and the expected reply class in responseTypes, then hands the
 * request to RequestCache with the shared ResponseAdapter as callback. When the transport answers,
 * the adapter calls dispatchResponse or dispatchError; these look the key up, parse or wrap the
 * result, post it to the main-thread ResponseHandler and drop the key. Cancelling removes the key
 * from both maps, so a late reply finds nothing and is ignored.
 */
package com.project.core.http.request;

import android.os.Message;
import android.util.ArrayMap;
import android.util.Log;

import com.project.core.http.CdataResponseHandler;
import com.project.core.http.RequestCache;
import com.project.core.http.RequestFactory;
import com.project.core.http.RequestParams;
import com.project.core.http.entity.XMLParser;
import com.project.core.http.support.SequenceGenerator;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.xml.sax.SAXException;

class RequestManager
{
    /**
     * All sends and cancels made by this manager go through this one RequestCache.
     */
    private final RequestCache httpTransport = new RequestCache();

    /**
     * 初始化Map
     * String : TransactionID&requestType
     * Class：response实体类
     */
    private final ArrayMap<String, WeakReference<Class<?>>> responseTypes = new ArrayMap<String, WeakReference<Class<?>>>();

    /**
     * 构造方法中初始化的listener
     */
    private ResponseListener listener = null;
    /**
     * 取消标志
     */
    private boolean cancelling = false;    // 是否正在取消中
    
    /**
     * One adapter serves every request; the key passed alongside each request is what tells their
     * callbacks apart.
     */
    private final CdataResponseHandler callback = new ResponseAdapter(this);

    public RequestManager(ResponseListener listener)
    {
        this.listener = listener;

    }

    /**
     * 错误的方式处理
     *
     * @param errorCode         错误码
     * @param transactionIDType 事务ID & request Type
     * @param t                 错误原因
     */
    synchronized void dispatchError(int errorCode, String transactionIDType, Throwable t)
    {
        // Errors for keys that were cancelled or already answered find no entry and are dropped.
        WeakReference<Class<?>> ref = responseTypes.get(transactionIDType);
        if (!cancelling && ref != null && ref.get() != null)
        {
            // The three-slot layout {key, errorCode, throwable} is what handleError in
            // ResponseHandler requires before it calls the listener.
            Object[] obj = new Object[3];
            obj[0] = transactionIDType;
            obj[1] = errorCode;
            obj[2] = t;

            // 1: 错误消息
            Message msg = ResponseHandler.getInstance().obtainMessage(1, obj);
            ResponseHandler.getInstance().sendMessage(msg);

            // Removing the key after posting means a second callback for the same request is
            // ignored.
            responseTypes.remove(transactionIDType);
        }
    }

    /**
     * 请求返回
     */
    synchronized Object dispatchResponse(String content, String transactionIDType)
    {
        // json starts out as the raw text, so a reply class that skips parsing passes the body to
        // the listener unchanged.
        Object json = content;
        Class<?> cla = null;
        // 取消中则忽略返回
        if (!cancelling)
        {
            Log.v("test", "responseString--------ff--------->" + content);

            WeakReference<Class<?>> ref = responseTypes.get(transactionIDType);
            cla = (ref != null) ? ref.get() : null;

            if (cla != null)
            {
                // The test is on the class's full name: String.class gives java.lang.String, which
                // ends in String, so no parsing happens.
                if (!cla.getName().endsWith("String"))// 非String
                {
                    try
                    {
                        // Six query reply classes are matched by canonical name and parsed by
                        // dedicated parsers. Any other class goes to XMLParser.getObject in the
                        // final branch.
                        if (cla.getCanonicalName().equals("com.project.core.http.entity.QueryProductResponse"))
                        {
                            json = new com.galvovex.barcode.parser.QueryProductParser().parseProductResponse(content);
                        }
                        else if (cla.getCanonicalName().equals("com.project.core.http.entity.QueryDailyResponse"))
                        {
                            json = new com.galvovex.barcode.parser.QueryDailyParser().parseDailyResponse(content);
                        }
                        else if (cla.getCanonicalName().equals("com.project.core.http.entity.QueryDailyStatResponse"))
                        {
                            json = new com.galvovex.barcode.parser.QueryDailyStatParser().parseDailyStatResponse(content);
                        }
                        else if (cla.getCanonicalName().equals("com.project.core.http.entity.QueryUseStatResponse"))
                        {
                            json = new com.galvovex.barcode.parser.QueryUseStatParser().parseUseStatResponse(content);
                        }
                        else if (cla.getCanonicalName().equals("com.project.core.http.entity.QueryTerminalResponse"))
                        {
                            json = new com.galvovex.barcode.parser.QueryTerminalParser().parseTerminalResponse(content);
                        }
                        else if (cla.getCanonicalName().equals("com.project.core.http.entity.QueryUseResponseInfo"))
                        {
                            json = new com.galvovex.barcode.parser.QueryUseInfoParser().parseUseInfoResponse(content);
                        }
                        else    // default : object
                        {
                            // getBytes uses the platform default charset to encode the text for
                            // the parser.
                            XMLParser parser = new XMLParser(content.getBytes());
                            json = parser.getObject(cla);
                        }
                    }
                    catch (ParserConfigurationException e)
                    {
                        // After a parse failure the listener is still notified through the normal
                        // response path, with null as the reply object.
                        e.printStackTrace();
                        content = null;
                        json = null;
                    }
                    catch (SAXException e)
                    {
                        e.printStackTrace();
                        content = null;
                        json = null;
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                        content = null;
                        json = null;
                    }
                }

                Object[] obj = new Object[2];
                obj[0] = transactionIDType;
                obj[1] = json;

                // 0: 返回消息
                Message msg1 = ResponseHandler.getInstance().obtainMessage(0, obj);
                ResponseHandler.getInstance().sendMessageAtTime(msg1, 2);

                responseTypes.remove(transactionIDType);
            }
        }
        // The same empty string is returned whether the reply was delivered, ignored or failed to
        // parse; ResponseAdapter.onTextSuccess passes it back to the transport.
        return "";
    }

    /**
     * post统一入口(形参params) <br/>
     * <br/>
     *
     * @return
     */
    public synchronized int postWithParams(boolean debug, String url, int requestType, Class<?> clazz,
                                           String... params)
    {
        // 获得TransactionID，并供下面三个方法使用
        int transactionID = SequenceGenerator.next();
        // 初始化Handler中静态MAP，实现response后的回调
        ResponseHandler.register(transactionID + "&" + requestType, listener);
        // 初始化本类的responseTypes列表
        responseTypes.put(transactionID + "&" + requestType, new WeakReference<Class<?>>(clazz));
        RequestParams p = null;
        // Varargs called with no extra arguments produce an empty array, not null, so p stays null
        // only when null is passed explicitly; orEmptyParams then substitutes an empty
        // RequestParams.
        if (params != null)
        {
            p = new RequestParams(params);
        }
        // 调用RequestCache发送请求
        httpTransport.putCachedResponse(debug, url, copyHeaders(null), orEmptyParams(p),
                callback, transactionID + "&" + requestType);
        return transactionID;
    }

    public synchronized int postWithHeaders(boolean debug, String url, int requestType, Class<?> clazz,
                                            Header[] headers, RequestParams requestParams)
    {
        int transactionID = SequenceGenerator.next();
        ResponseHandler.register(transactionID + "&" + requestType, listener);
        responseTypes.put(transactionID + "&" + requestType, new WeakReference<Class<?>>(clazz));
        httpTransport.putCachedResponse(debug, url, copyHeaders(headers), orEmptyParams(requestParams), callback,
                transactionID + "&" + requestType);
        return transactionID;
    }

    /**
     * Never returns null, so the transport always receives a RequestParams object.
     */
    protected RequestParams orEmptyParams(RequestParams requestParams)
    {
        return ((requestParams != null) ? requestParams : new RequestParams());
    }

    /**
     * Always returns a new array, so later changes to the caller's array do not reach a queued
     * request. A null input gives a zero-length array.
     */
    protected Header[] copyHeaders(Header[] headers)
    {
        List<Header> temp = new ArrayList<Header>();
        if (headers != null)
        {
            for (Header header : headers)
            {
                temp.add(header);
            }
        }
        return temp.toArray(new Header[temp.size()]);
    }

    /**
     * 调用方法（调用形式一） <br/>
     * 传递参数：requestType - 请求类型, url - URL地址, clazz - response实体类, params - 请求参数 <br/>
     *
     * @param requestType
     * @param url
     * @param clazz
     */
    public synchronized int getWithTimestamp(long requestType, String url, Class clazz,
                                             RequestParams params)
    {
        // With ID 17 and requestType 5 the key is 17&5. Only the ID is returned, so a caller that
        // wants cancelRequest must also keep the requestType it passed. The URL is built from
        // empty parameters, while params travel as a separate argument.
        int transactionID = SequenceGenerator.next();
        ResponseHandler.register(transactionID + "&" + requestType, listener);
        responseTypes.put(transactionID + "&" + requestType, new WeakReference<Class<?>>(clazz));
        httpTransport.putResponseHeaders(
                RequestFactory.buildUrl(true, url, orEmptyParams(null)), params,
                copyHeaders(null), callback, transactionID + "&" + requestType);
        return transactionID;
    }

    public synchronized int postEntity(int requestType, String url, Class cls, Header[] headers, HttpEntity entity, String contentType)
    {
        int transactionID = SequenceGenerator.next();
        ResponseHandler.register(transactionID + "&" + requestType, listener);
        responseTypes.put(transactionID + "&" + requestType, new WeakReference<Class<?>>(cls));
        httpTransport.putEntity(null,
                RequestFactory.buildUrl(true, url, orEmptyParams(null)),
                copyHeaders(headers), entity, contentType, callback, transactionID + "&" + requestType);
        return transactionID;
    }

    public synchronized int postRequest(int requestType, String url,
                                        Class cls, Header[] headers, RequestParams requestParams)
    {
        int transactionID = SequenceGenerator.next();
        ResponseHandler.register(transactionID + "&" + requestType, listener);
        responseTypes.put(transactionID + "&" + requestType, new WeakReference<Class<?>>(cls));
        httpTransport.putResponseHeaders(
                RequestFactory.buildUrl(true, url, orEmptyParams(null)),
                requestParams, copyHeaders(headers), callback, transactionID + "&" + requestType);

        return transactionID;
    }

    /**
     * 取消某一个请求
     *
     * @param requestType
     * @param transactionID
     * @return
     */
    public synchronized int cancelRequest(int requestType, int transactionID)
    {
        // The reply class and the listener are removed before the transport cancel, so a reply
        // that races with the cancel finds no key and is dropped. The return value is always 0.
        responseTypes.remove(transactionID + "&" + requestType);
        ResponseHandler.unregister(transactionID + "&" + requestType);
        httpTransport.cancelRequest(transactionID + "&" + requestType);
        return 0;
    }

    /**
     * 取消所有Request请求数据
     * <br/>
     *
     */
    public synchronized void cancelAll()
    {
        Iterator<Map.Entry<String, WeakReference<Class<?>>>> iter = responseTypes.entrySet()
                .iterator();
        // While the flag is set, dispatchResponse and dispatchError ignore everything. Both are
        // synchronized on this instance, so another thread can reach them only after the keys have
        // been cleared, and then the lookups fail anyway.
        cancelling = true;
        while (iter.hasNext())
        {
            // Each entry's failures, including Errors, are caught separately, so one failing
            // cancel does not stop the remaining ones.
            try
            {
                Map.Entry<String, WeakReference<Class<?>>> entry = iter.next();
                ResponseHandler.unregister(entry.getKey());
                httpTransport.cancelRequest(entry.getKey());    // 取消请求
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            catch (Error e)
            {
                e.printStackTrace();
            }
        }
        // The map is cleared after the loop rather than by removing entries during iteration,
        // which keeps the entry-set iterator valid.
        responseTypes.clear();
        cancelling = false;
    }

}
