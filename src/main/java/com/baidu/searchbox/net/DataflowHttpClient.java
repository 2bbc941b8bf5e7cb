/*
 * An HTTP client that keeps the ProxyHttpClient type but sends every request through a
 * SafeHttpClient of the DATAFLOW type from ProxyHttpClientFactory. The constructor installs the
 * delegate's params object on this client and then applies the user agent. Each execute overload
 * and executeSafely forward their arguments unchanged to the matching delegate call once $ic
 * declines. close shuts this client and then the delegate.
 */
package com.baidu.searchbox.net;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.common.net.ConnectManager;
import com.baidu.android.common.net.ProxyHttpClient;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.IOException;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HttpContext;

public class DataflowHttpClient extends ProxyHttpClient {
    public static Interceptable $ic;
    /**
     * Receives all requests and is closed by close(). It is assigned in the constructor, so it is
     * only null before construction finishes.
     */
    public SafeHttpClient delegate = null;

    public DataflowHttpClient(Context context) {
        this(context, null, null);
    }

    public DataflowHttpClient(Context context, String userAgent) {
        this(context, userAgent, null);
    }

    /**
     * super runs first with the given connection manager, but requests never reach the parent's
     * execute. A null or empty userAgent leaves whatever agent the installed params already carry.
     */
    public DataflowHttpClient(Context context, String userAgent, ConnectManager connectionManager) {
        super(context, userAgent, connectionManager);
        this.delegate = ProxyHttpClientFactory.getHttpClient(context, ProxyHttpClientFactory.HttpClientTypeEnum.DATAFLOW_TYPE);
        // The params are set before the user agent is applied, so the agent goes onto the params
        // object taken from the delegate.
        setParams(this.delegate.getParams());
        if (!TextUtils.isEmpty(userAgent)) {
            HttpProtocolParams.setUserAgent(getParams(), userAgent);
        }
    }

    @Override
    public void close() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(32563, this) != null) {
            return;
        }
        // The parent is closed first, then the delegate, so both release their resources.
        super.close();
        this.delegate.close();
    }

    @Override
    public <T> T execute(HttpHost target, HttpRequest request, ResponseHandler<? extends T> handler) throws IOException, ClientProtocolException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(32565, this, target, request, handler);
            if (result != null) {
                return (T) result.objValue;
            }
        }
        return this.delegate.execute(target, request, handler);
    }

    @Override
    public <T> T execute(HttpHost target, HttpRequest request, ResponseHandler<? extends T> handler, HttpContext context) throws IOException, ClientProtocolException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = target;
            args[1] = request;
            args[2] = handler;
            args[3] = context;
            InterceptResult result = interceptable.invokeCommon(32566, this, args);
            if (result != null) {
                return (T) result.objValue;
            }
        }
        return this.delegate.execute(target, request, handler, context);
    }

    @Override
    public <T> T execute(HttpUriRequest request, ResponseHandler<? extends T> handler) throws IOException, ClientProtocolException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(32567, this, request, handler);
            if (result != null) {
                return (T) result.objValue;
            }
        }
        return this.delegate.execute(request, handler);
    }

    @Override
    public <T> T execute(HttpUriRequest request, ResponseHandler<? extends T> handler, HttpContext context) throws IOException, ClientProtocolException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(32568, this, request, handler, context);
            if (result != null) {
                return (T) result.objValue;
            }
        }
        return this.delegate.execute(request, handler, context);
    }

    @Override
    public HttpResponse executeSafely(HttpUriRequest request) throws ClientProtocolException, IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(32569, this, request);
            if (result != null) {
                return (HttpResponse) result.objValue;
            }
        }
        return this.delegate.executeSafely(request);
    }
}
