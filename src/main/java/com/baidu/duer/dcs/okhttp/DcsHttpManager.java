/*
 * Wraps one OkHttpClient in a lazily created singleton. The get, post and postString builders
 * produce a RequestCall, whose execute comes back to execute here. That method enqueues the call,
 * turns an unsuccessful status or a parse exception into onError, and posts every callback through
 * Platform.execute. simpleRequest skips DcsCallback and delivers OkHttp's results directly on
 * OkHttp's callback thread. cancelTag matches the tag that the builders set. A cancelled call
 * reaches its callback as onCancel, with no onAfter.
 */
package com.baidu.duer.dcs.okhttp;

import com.baidu.duer.dcs.okhttp.builder.GetBuilder;
import com.baidu.duer.dcs.okhttp.builder.PostMultipartBuilder;
import com.baidu.duer.dcs.okhttp.builder.PostStringBuilder;
import com.baidu.duer.dcs.okhttp.builder.RequestCall;
import com.baidu.duer.dcs.util.http.IHttpResponse;
import com.baidu.duer.dcs.util.http.callback.DcsCallback;
import com.baidu.duer.dcs.util.http.callback.SimpleCallback;
import com.baidu.duer.dcs.util.http.utils.Platform;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The SDK's OkHttp client: request builders, and the results of each call handed to its
 * DcsCallback on the platform's callback thread (onResponse or onError, then onAfter; onCancel
 * for a cancelled call).
 */
public class DcsHttpManager {
    /**
     * The content type for the raw bodies that simpleRequest sends.
     */
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");
    /**
     * Volatile so the unsynchronized first check in getInstance sees a fully built instance.
     */
    private static volatile DcsHttpManager instance;

    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final Platform platform = Platform.get();

    /**
     * Double-checked locking: only the first calls take the lock, and a second check inside it
     * stops two threads from each building an instance.
     */
    public static DcsHttpManager getInstance() {
        if (instance == null) {
            synchronized (DcsHttpManager.class) {
                if (instance == null) {
                    instance = new DcsHttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * The builders are static and create no manager; the instance is only needed once execute
     * runs.
     */
    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostMultipartBuilder post() {
        return new PostMultipartBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public void execute(final RequestCall requestCall, DcsCallback dcsCallback) {
        // a request given no callback gets the default one, as with the turbonet agent
        final DcsCallback callback = dcsCallback != null ? dcsCallback : DcsCallback.backDefaultCallBack;
        // The builder's id is captured so that every callback for this request gets it back.
        final int id = requestCall.getId();
        requestCall.newCall(okHttpClient).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp reports a cancel through onFailure; isCanceled tells it apart from a
                // network error.
                if (call.isCanceled()) {
                    sendCancel(callback);
                } else {
                    // The code is 0 because no response arrived.
                    sendFail(new CallImpl(call), e, 0, callback, id);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                IHttpResponse httpResponse = new ResponseImpl(response);
                if (!httpResponse.isSuccessful()) {
                    sendFail(new CallImpl(call), new IOException("request failed , response's code is : "
                            + response.code()), response.code(), callback, id);
                    // The response is closed here because its body is never read on this path.
                    response.close();
                    return;
                }
                try {
                    // parseNetworkResponse runs on OkHttp's thread; only the parsed result is
                    // posted to the platform thread.
                    sendSuccess(callback.parseNetworkResponse(httpResponse, id), callback, id);
                } catch (Exception e) {
                    // The HTTP status is passed on, so a 200 whose body fails to parse reaches
                    // onError with code 200.
                    sendFail(new CallImpl(call), e, response.code(), callback, id);
                }
            }
        });
    }

    /** Any method and body (octet-stream); every answer, whatever its status, goes to onResponse. */
    public void simpleRequest(String url, String method, Map<String, String> headers, byte[] body,
                              final SimpleCallback callback) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        // A null or empty array sends no body; OkHttp's method() rejects a missing body for
        // methods that need one, such as POST.
        builder.method(method, body == null || body.length == 0 ? null : RequestBody.create(MEDIA_TYPE_STREAM, body));
        okHttpClient.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    callback.onCancel();
                } else {
                    callback.onFailure(new CallImpl(call), e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                callback.onResponse(new ResponseImpl(response));
            }
        });
    }

    /** Cancels the queued and running calls with the tag. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        // Both the queued and the running calls are checked. A running call that is cancelled then
        // fails with isCanceled true, so execute reports it as onCancel.
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void sendSuccess(final Object result, final DcsCallback callback, final int id) {
        // Results are posted through Platform, so DcsCallback methods run on its callback thread
        // rather than OkHttp's.
        platform.execute(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result, id);
                // onAfter always follows onResponse or onError for the same id.
                callback.onAfter(id);
            }
        });
    }

    private void sendFail(final CallImpl call, final Exception e, final int code, final DcsCallback callback,
                          final int id) {
        platform.execute(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, code, id);
                callback.onAfter(id);
            }
        });
    }

    private void sendCancel(final DcsCallback callback) {
        platform.execute(new Runnable() {
            @Override
            public void run() {
                // A cancel reports only onCancel; onAfter is not called for it.
                callback.onCancel();
            }
        });
    }
}
