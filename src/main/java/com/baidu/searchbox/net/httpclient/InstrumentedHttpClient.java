/*
 * Adapts a DefaultHttpClient to the SafeHttpClient interface and attaches an HttpStatInterceptor
 * to it. Every execute overload first calls ensureOpen, a hook that does nothing here and that
 * subclasses override. Only execute(HttpUriRequest) records start time, client type, exceptions
 * and finish time around the call. The other overloads delegate directly, though the interceptor's
 * request and response stages still run for them because it is registered on the shared client.
 * executeSafely reports a NullPointerException as a ClientProtocolException.
 */
package com.baidu.searchbox.net.httpclient;

import android.content.Context;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.SafeHttpClient;

import java.io.IOException;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

public class InstrumentedHttpClient implements SafeHttpClient {
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    public DefaultHttpClient client;
    public HttpStatInterceptor statInterceptor;
    /** The context a subclass checks in ensureOpen; null for the plain client. */
    protected Context mContext;

    public InstrumentedHttpClient(Context context) {
        // Chaining to the no-argument constructor creates the client and interceptor before the
        // context is stored.
        this();
        mContext = context;
    }

    public InstrumentedHttpClient() {
        client = new DefaultHttpClient();
        // The interceptor adds itself to the client in its own constructor, so no further wiring
        // is needed.
        statInterceptor = new HttpStatInterceptor(client);
    }

    @Override
    @SuppressWarnings("deprecation")
    public HttpParams getParams() {
        return client.getParams();
    }

    @Override
    public ClientConnectionManager getConnectionManager() {
        return client.getConnectionManager();
    }

    @Override
    public HttpResponse executeSafely(HttpUriRequest request) throws ClientProtocolException, IOException {
        try {
            // A NullPointerException thrown inside the client is rethrown as a checked
            // ClientProtocolException, so callers only need to handle IOException types.
            return execute(request);
        } catch (NullPointerException e) {
            throw new ClientProtocolException(e);
        }
    }

    /**
     * Leaves the underlying client and its connection manager untouched.
     */
    @Override
    public void close() {
    }

    /**
     * Runs first in every execute overload; a subclass can throw here to stop the request before
     * any statistics are recorded.
     */
    public void ensureOpen() throws IOException {
    }

    @Override
    public HttpResponse execute(HttpUriRequest request) throws IOException, ClientProtocolException {
        ensureOpen();
        HttpStatInterceptor interceptor = statInterceptor;
        // The start time is taken before client.execute, so it comes before the connect time
        // recorded by the interceptor's request stage.
        interceptor.recordStart(request, System.currentTimeMillis());
        interceptor.recordClientType(request, "apache");

        try {
            HttpResponse rsp = client.execute(request);
            return rsp;
        } catch (Exception e) {
            interceptor.recordException(request, e);
            throw e;
        } finally {
            // Runs on success and failure alike; on success the response body has not been read
            // yet, so the finish time comes before the content is consumed.
            interceptor.recordFinish(request, System.currentTimeMillis());
        }
    }

    @Override
    public HttpResponse execute(HttpUriRequest request, HttpContext context) throws IOException,
            ClientProtocolException {
        ensureOpen();
        // This overload and the ones below skip the start, client type, exception and finish
        // records.
        return client.execute(request, context);
    }

    @Override
    public HttpResponse execute(HttpHost target, HttpRequest request) throws IOException, ClientProtocolException {
        ensureOpen();
        return client.execute(target, request);
    }

    @Override
    public HttpResponse execute(HttpHost target, HttpRequest request, HttpContext context) throws IOException,
            ClientProtocolException {
        ensureOpen();
        return client.execute(target, request, context);
    }

    @Override
    public <T> T execute(HttpUriRequest request, ResponseHandler<? extends T> responseHandler) throws IOException,
            ClientProtocolException {
        ensureOpen();
        return client.execute(request, responseHandler);
    }

    @Override
    public <T> T execute(HttpUriRequest request, ResponseHandler<? extends T> responseHandler, HttpContext context)
            throws IOException, ClientProtocolException {
        ensureOpen();
        return client.execute(request, responseHandler, context);
    }

    @Override
    public <T> T execute(HttpHost target, HttpRequest request, ResponseHandler<? extends T> responseHandler)
            throws IOException, ClientProtocolException {
        ensureOpen();
        return client.execute(target, request, responseHandler);
    }

    @Override
    public <T> T execute(HttpHost target, HttpRequest request, ResponseHandler<? extends T> responseHandler,
            HttpContext context) throws IOException, ClientProtocolException {
        ensureOpen();
        return client.execute(target, request, responseHandler, context);
    }
}
