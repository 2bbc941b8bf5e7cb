package com.baidu.browser.net;

import java.net.HttpURLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP request of a {@link BdNet}: its URL, method, headers and body, and, once it runs, the
 * connection that holds the answer's status and headers.
 */
public class BdNetTask {
    private String mUrl;
    private BdNet.HttpMethod mMethod = BdNet.HttpMethod.METHOD_GET;
    private final Map<String, String> mHeaders = new LinkedHashMap<>();
    private byte[] mContent;
    private BdNet mNet;
    private HttpURLConnection mConnection;

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public BdNet.HttpMethod getMethod() {
        return mMethod;
    }

    public void setMethod(BdNet.HttpMethod method) {
        mMethod = method;
    }

    public void addHeaders(String name, String value) {
        synchronized (mHeaders) {
            mHeaders.put(name, value);
        }
    }

    public void setHeaders(Map<String, String> headers) {
        synchronized (mHeaders) {
            mHeaders.clear();
            if (headers != null) {
                mHeaders.putAll(headers);
            }
        }
    }

    Map<String, String> copyHeaders() {
        synchronized (mHeaders) {
            return new LinkedHashMap<>(mHeaders);
        }
    }

    public byte[] getContent() {
        return mContent;
    }

    public void setContent(byte[] content) {
        mContent = content;
    }

    public BdNet getNet() {
        return mNet;
    }

    public void setNet(BdNet net) {
        mNet = net;
    }

    /** The connection of the running or ended request; null before it runs. */
    public HttpURLConnection getConnection() {
        return mConnection;
    }

    void setConnection(HttpURLConnection connection) {
        mConnection = connection;
    }
}
