/*
 * Exposes the owning client's OkHttp settings under Apache HttpParams names. Reads use the last
 * built client when one exists and the base client otherwise. Writes go into the owner's builder,
 * so they take effect only at the next execute. Just proxy, connect and socket timeouts, redirects
 * and user agent are mapped; any other unknown name throws IllegalArgumentException, and copy and
 * remove are unsupported.
 */
package com.baidu.searchbox.net.httpbridge;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpHost;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.params.AbstractHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class OkHttpClientParams extends AbstractHttpParams {

    public final OkHttpApacheClient owner;

    public OkHttpClientParams(OkHttpApacheClient owner) {
        this.owner = owner;
    }

    @Override
    public Object getParameter(String name) {
        Object param = null;
        // Example: after setting CONNECTION_TIMEOUT to 5000 on a fresh client, this still returns
        // the base client's value until an execute builds the new client.
        if (name.equals(ConnRoutePNames.DEFAULT_PROXY)) {
            Proxy proxy = owner.getBuiltClient() == null
                    ? owner.getClient().proxy()
                    : owner.getBuiltClient().proxy();
            if (proxy != null) {
                InetSocketAddress inetAddr = (InetSocketAddress)proxy.address();
                param = new HttpHost(inetAddr.getHostName(), inetAddr.getPort());
            }
        } else if (name.equals(HttpConnectionParams.CONNECTION_TIMEOUT)) {
            Integer connectTimeout = owner.getClient().connectTimeoutMillis();
            if (owner.getBuiltClient() != null) {
                connectTimeout = owner.getBuiltClient().connectTimeoutMillis();
            }
            param = connectTimeout;
        } else if (name.equals(HttpConnectionParams.SO_TIMEOUT)) {
            Integer readTimeout = owner.getClient().readTimeoutMillis();
            if (owner.getBuiltClient() != null) {
                readTimeout = owner.getBuiltClient().readTimeoutMillis();
            }
            param = readTimeout;
        } else if (name.equals(ClientPNames.HANDLE_REDIRECTS)) {
            boolean follow = owner.getClient().followRedirects();
            if (owner.getBuiltClient() != null) {
                follow = owner.getBuiltClient().followRedirects();
            }
            param = follow;
        } else if (name.equals(CoreProtocolPNames.USER_AGENT)) {
            param = owner.getUserAgent();
        } else if (name.equals(ClientPNames.CONNECTION_MANAGER_FACTORY_CLASS_NAME)
                || name.equals("http.connection-manager.factory-object")) {
            // ignore silently
        } else {
            throw new IllegalArgumentException(name);
        }
        return param;
    }

    @Override
    public HttpParams setParameter(String name, Object value) {
        // Every branch goes through getClientBuilder, creating the builder and switching execute
        // to per-call builds. A null host clears the explicit proxy.
        if (name.equals(ConnRoutePNames.DEFAULT_PROXY)) {
            HttpHost host = (HttpHost)value;
            Proxy proxy = null;
            if (host != null) {
                proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(
                        host.getHostName(), host.getPort()));
            }
            owner.getClientBuilder().proxy(proxy);
        } else if (name.equals(HttpConnectionParams.CONNECTION_TIMEOUT)) {
            // The value is unboxed, so null throws NullPointerException and a non-Integer throws
            // ClassCastException.
            int timeout = (Integer)value;
            owner.getClientBuilder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS);
        } else if (name.equals(HttpConnectionParams.SO_TIMEOUT)) {
            // One value sets both the read and write timeouts; reading it back returns only the
            // read timeout.
            int timeout = (Integer)value;
            owner.getClientBuilder()
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS);
        } else if (name.equals(ClientPNames.HANDLE_REDIRECTS)) {
            // One flag drives both plain and SSL redirects.
            boolean redirects = (Boolean)value;
            owner.getClientBuilder()
                .followRedirects(redirects)
                .followSslRedirects(redirects);
        } else if (name.equals(CoreProtocolPNames.USER_AGENT)) {
            // Stored on the owner, not in the builder, and read back from there.
            String userAgent = (String)value;
            owner.setUserAgent(userAgent);
        } else {
            throw new IllegalArgumentException(name);
        }

        return this;
    }

    @Override
    public HttpParams copy() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean removeParameter(String name) {
        throw new UnsupportedOperationException();
    }

}
