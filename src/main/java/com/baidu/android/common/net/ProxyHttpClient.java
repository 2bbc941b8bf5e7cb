/*
 * Sends the app's HTTP requests through Apache DefaultHttpClient. The constructor sets the user
 * agent once on the client's params. executeSafely checks for a connection before each request,
 * and close shuts down the connection manager.
 */
package com.baidu.android.common.net;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.net.SafeHttpClient;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpProtocolParams;

import java.io.IOException;

/**
 * An Apache HttpClient for the app's requests: it sends the user agent it is given and refuses to
 * send while the device has no network.
 */
public class ProxyHttpClient extends DefaultHttpClient implements SafeHttpClient {
    protected final Context mContext;

    public ProxyHttpClient(Context context) {
        // Passes no user agent, so the client keeps its default one.
        this(context, null, null);
    }

    public ProxyHttpClient(Context context, String userAgent, ConnectManager connectManager) {
        mContext = context;
        // A null or empty user agent leaves the client's default in place.
        if (!TextUtils.isEmpty(userAgent)) {
            HttpProtocolParams.setUserAgent(getParams(), userAgent);
        }
    }

    @Override
    public HttpResponse executeSafely(HttpUriRequest request) throws ClientProtocolException, IOException {
        // Fails with an IOException, like other network failures, so callers handle "no network"
        // on the same path.
        if (!ConnectManager.isNetworkConnected(mContext)) {
            throw new IOException("no network");
        }
        return execute(request);
    }

    @Override
    public void close() {
        // Releases the client's connections.
        getConnectionManager().shutdown();
    }
}
