package com.baidu.searchbox.net;

import android.content.Context;

import com.baidu.searchbox.net.httpbridge.ContextHttpClient;

/**
 * Hands out the http clients of the app. Every type is served by the OkHttp bridge
 * (ContextHttpClient), which prepares the connection for the context before each request.
 */
public final class ProxyHttpClientFactory {
    public enum HttpClientTypeEnum {
        DATAFLOW_TYPE
    }

    private ProxyHttpClientFactory() {
    }

    public static SafeHttpClient getHttpClient(Context context, HttpClientTypeEnum type) {
        return new ContextHttpClient(context);
    }

    /** The client for a retry on the backup host; the same bridge serves it. */
    public static SafeHttpClient getHttpClient(Context context, HttpClientTypeEnum type, boolean backup) {
        return new ContextHttpClient(context);
    }

    /** False: requests go through the OkHttp bridge, not Apache's HttpClient. */
    public static boolean isUsingHttpClient() {
        return false;
    }
}
