/*
 * Holds one OkHttpClient in a static field and routes asynchronous byte and JSON requests through
 * it. init must run first, because until it builds the client, enqueueBytes, enqueueJson and
 * cancelByTag do nothing. Each enqueue calls the callback's onStart and then hands the call to
 * OkHttp with a BytesResponseCallback or a JsonResponseCallback. Those classes classify the result
 * and call the static notify methods, which wrap it in a success or error task for
 * TaskDispatcher's addToMainLooper, and the task then calls the user callback. init replaces the
 * client when the HttpDns preference differs from the state it last applied.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.network;

import android.content.Context;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.TaskDispatcher;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.common.SharedPreferenceUtil;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求管理类，可按tag取消网络请求。
 */
public class HttpClientManager {
    /** logTag*/
    public static final String logTag = HttpClientManager.class.getSimpleName();
    /** 自身实例*/
    public static HttpClientManager instance = new HttpClientManager();
    /** HttpClient实例*/
    public static OkHttpClient httpClient;
    /** HttpDnsResolver*/
    public HttpDnsResolver dnsResolver;
    /** HttpDns开关状态*/
    public boolean httpDnsClosed = false;

    /**
     * Private, so the eagerly created instance is the only one; reach it through getInstance.
     */
    private HttpClientManager() {
        // Do nothing
    }

    public static String getLogTag() {
        return logTag;
    }

    public static HttpClientManager getInstance() {
        return instance;
    }

    /**
     * 初始化okHttpClient，HttpDns开关变化时重新创建
     * @param context context
     */
    public void init(Context context) {
        // Reads the stored HttpDns preference, with true passed as the fallback; true asks for a
        // client that resolves hosts through HttpDnsResolver.
        boolean onOff = SharedPreferenceUtil.getDataFromSharedPreference(context, "KEY_CLOSE_HTTPDNS_URL",
                true);
        // Rebuilds only on the first call or when the preference differs from the last applied
        // state: true and then true again only logs, while true and then false rebuilds the client
        // without the resolver.
        if (httpClient == null || httpDnsClosed != onOff) {
            httpDnsClosed = onOff;
            if (context != null && onOff) {
                // The resolver is created once and reused across rebuilds, so switching back to
                // true keeps the same instance.
                if (dnsResolver == null) {
                    dnsResolver = new HttpDnsResolver(context);
                }

                // Both builds use a 2000 ms connect timeout and RequestInterceptor(1); only this
                // one plugs in the custom Dns.
                httpClient = new OkHttpClient.Builder()
                        .connectTimeout(2000L, TimeUnit.MILLISECONDS)
                        .dns(dnsResolver)
                        .addInterceptor(new RequestInterceptor(1))
                        .build();
            } else {
                httpClient = new OkHttpClient.Builder()
                        .connectTimeout(2000L, TimeUnit.MILLISECONDS)
                        .addInterceptor(new RequestInterceptor(1))
                        .build();
                // Forces the flag to false in this branch as well, so with a null context and a
                // true preference the next init still sees a mismatch and tries again to build the
                // resolver client.
                httpDnsClosed = false;
            }

            // Keeps an existing resolver in step with the chosen client: enabled while it is in
            // use, disabled after a switch to system DNS.
            if (dnsResolver != null) {
                dnsResolver.setHttpDnsEnabled(httpDnsClosed);
            }
        } else {
            AppLogger.v(logTag, "mOkHttpClientInstance已经初始化－－Debug开关未变");
        }
    }

    /**
     * 用tag取消请求
     * @param tag 请求tag
     */
    public void cancelByTag(String tag) {
        if(httpClient != null){
            Dispatcher dispatcher = httpClient.dispatcher();
            // Holds the dispatcher's lock while it walks the queued calls and then the running
            // ones. tag must be non-null, because equals is called on it. A cancelled call ends in
            // its response callback's onFailure, so the caller still gets onRequestFailure.
            synchronized (dispatcher) {
                for (Call call : dispatcher.queuedCalls()) {
                    if (tag.equals(call.request().tag())) {
                        call.cancel();
                    }
                }
                for (Call call : dispatcher.runningCalls()) {
                    if (tag.equals(call.request().tag())) {
                        call.cancel();
                    }
                }
            }
        }
    }

    /**
     * 放入请求进行获取bytes数据的请求
     * @param request 请求
     * @param callback bytes回调
     */
    public void enqueueBytes(Request request, BytesCallback callback) {
        // With no client the request is dropped and no callback method runs; a null request or
        // callback is only logged.
        if(httpClient != null) {
            if(request != null && callback != null){
                // onStart runs on the caller's thread, before the call is queued and so before any
                // result task can be posted.
                callback.onStart();
                httpClient.newCall(request).enqueue(new BytesResponseCallback(this, request, callback));
            }else{
                AppLogger.v(logTag, "request或callback为空");
            }
        }
    }

    /**
     * 放入请求进行获取JSON数据的请求
     * @param request 请求
     * @param callback json回调
     */
    public void enqueueJson(Request request, JsonCallback callback) {
        // Same flow as enqueueBytes, except that JsonResponseCallback parses the body as JSON.
        if(httpClient != null) {
            if(request != null && callback != null){
                callback.onStart();
                httpClient.newCall(request).enqueue(new JsonResponseCallback(this, request, callback));
            }else{
                AppLogger.v(logTag, "request或者callback为空");
            }
        }
    }

    /**
     * JSON成功回调
     * @param json json结果
     * @param callback json回调
     */
    private void postJsonSuccess(JsonObject json, JsonCallback callback) {
        // Each post method wraps its arguments in a task for TaskDispatcher's addToMainLooper, and
        // the callback runs from that task, not on the thread that finished the call.
        TaskDispatcher.getSharedInstance().addToMainLooper(new JsonSuccessTask(this, callback, json));
    }
    /**
     * Json请求失败回调
     * @param request 请求
     * @param callback JSON回调
     * @param e 异常
     */
    private void postJsonRequestFailure(Request request, JsonCallback callback, Exception e) {
        TaskDispatcher.getSharedInstance().addToMainLooper(new JsonRequestErrorTask(this, callback, request, e));
    }
    /**
     * Response请求失败回调
     * @param response response
     * @param callback json callback
     * @param e 异常
     */
    private void postJsonResponseFailure(Response response, JsonCallback callback, Exception e) {
        TaskDispatcher.getSharedInstance().addToMainLooper(new JsonResponseErrorTask(this, callback, response, e));
    }


    /**
     * bytes请求成功回调
     * @param bytes 请求结果
     * @param callback bytes callback
     */
    private void postBytesSuccess(byte[] bytes, BytesCallback callback) {
        TaskDispatcher.getSharedInstance().addToMainLooper(new BytesSuccessTask(this, callback, bytes));
    }

    /**
     * bytes请求失败回调
     * @param request bytes请求的请求体
     * @param callback bytes回调
     * @param e 异常
     */
    private void postRequestFailure(Request request, BytesCallback callback, Exception e) {
        TaskDispatcher.getSharedInstance().addToMainLooper(new BytesRequestErrorTask(this, callback, request, e));
    }

    /**
     * bytes res错误回调
     * @param response 请求返回
     * @param callback bytes回调
     * @param e 异常
     */
    private void postResponseFailure(Response response, BytesCallback callback, Exception e) {
        TaskDispatcher.getSharedInstance().addToMainLooper(new BytesResponseErrorTask(this, callback, response, e));
    }

    /**
     * Public static entry points, so the response callback classes can reach the private post
     * methods of a given manager.
     */
    public static void notifyJsonSuccess(HttpClientManager manager, JsonObject json, JsonCallback callback)
    {
        manager.postJsonSuccess(json, callback);
    }

    public static void notifyJsonRequestFailure(HttpClientManager manager, Request request, JsonCallback callback, Exception e)
    {
        manager.postJsonRequestFailure(request, callback, e);
    }

    public static void notifyJsonResponseFailure(HttpClientManager manager, Response response, JsonCallback callback, Exception e)
    {
        manager.postJsonResponseFailure(response, callback, e);
    }

    public static void notifyBytesSuccess(HttpClientManager manager, byte[] bytes, BytesCallback callback)
    {
        manager.postBytesSuccess(bytes, callback);
    }

    public static void notifyRequestFailure(HttpClientManager manager, Request request,  BytesCallback callback, Exception e)
    {
        manager.postRequestFailure(request, callback, e);
    }

    public static void notifyResponseFailure(HttpClientManager manager, Response response, BytesCallback callback, Exception e)
    {
        manager.postResponseFailure(response, callback, e);
    }
}
