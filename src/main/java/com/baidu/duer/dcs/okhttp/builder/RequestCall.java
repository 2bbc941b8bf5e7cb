/*
 * Holds a built OkHttp Request and the caller's id. connTimeOut and readTimeOut change only this
 * call. execute hands the call to DcsHttpManager, which calls newCall with its single client.
 */
package com.baidu.duer.dcs.okhttp.builder;

import com.baidu.duer.dcs.okhttp.DcsHttpManager;
import com.baidu.duer.dcs.util.http.callback.DcsCallback;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * A built request with its own timeouts (0 keeps the client's); execute runs it through
 * DcsHttpManager.
 */
public class RequestCall {
    private final Request request;
    private final int id;
    /**
     * In milliseconds; zero or a negative value keeps the client's own timeout.
     */
    private long connTimeOut;
    private long readTimeOut;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public RequestCall connTimeOut(long millis) {
        connTimeOut = millis;
        return this;
    }

    public RequestCall readTimeOut(long millis) {
        readTimeOut = millis;
        return this;
    }

    public int getId() {
        return id;
    }

    public void execute(DcsCallback callback) {
        DcsHttpManager.getInstance().execute(this, callback);
    }

    /** The OkHttp call on the client, with this request's timeouts. */
    public Call newCall(OkHttpClient client) {
        // A derived client is built only when a timeout is set. For example, connTimeOut(5000)
        // with readTimeOut(0) changes only the connect timeout. newBuilder shares the original's
        // dispatcher, so cancelTag still finds the call.
        if (connTimeOut > 0 || readTimeOut > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (connTimeOut > 0) {
                builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            }
            if (readTimeOut > 0) {
                builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            }
            client = builder.build();
        }
        return client.newCall(request);
    }
}
