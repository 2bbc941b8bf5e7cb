/*
 * Sends GET and POST requests whose URL carries appkey, sign, timestamp and optional extra query
 * parameters taken from a RequestConfig, and returns the response body as a string. get and post
 * both build the URL with buildUrl, then open and configure the connection with prepareConnection.
 * prepareConnection uses openConnection, which routes through the proxy from ProxyResolver on
 * mobile networks. Both can copy selected response headers into the config before reading the body
 * with readResponse, which undoes gzip or deflate encoding. RequestConfig is input and output at
 * once: post writes responseCode back and adds a header to it. Every method first lets $ic supply
 * its result.
 */
package com.baidu.userexperience.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.browser.core.util.FileUtils;
import com.baidu.searchbox.common.util.IoUtils;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.util.io.GzipUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class SignedHttpClient {

    public static Interceptable $ic;
    /**
     * Used only to check the network type and find the proxy when a connection is opened.
     */
    public Context context;

    /**
     * Per-request settings that also receive results: responseHeaders is filled with the headers
     * named in headerNames, and post sets responseCode. The sign value is sent exactly as given,
     * because nothing here computes it.
     */
    public static final class RequestConfig {

        public static Interceptable $ic;
        public String appKey;
        public String appSecret;
        public String charset;
        public int connectTimeout;
        public int readTimeout;
        public long timestamp;
        /**
         * Appended raw after '&' when non-empty, so it must already be in key=value form.
         */
        public String extraParams = null;
        public String sign = null;
        /**
         * When true, post compresses the body and adds "Content-Encoding: gzip" to headers.
         */
        public boolean gzipBody = false;
        public SSLContext sslContext = null;
        /**
         * Lets post return the error body of a failed response instead of throwing.
         */
        public boolean readErrorStream = false;
        /**
         * Stays -1 after get, which never sets it.
         */
        public int responseCode = -1;
        public HashMap<String, String> headers = null;
        /**
         * Header names to capture; copying happens only when both this and responseHeaders are
         * non-null.
         */
        public List<String> headerNames = null;
        public HashMap<String, List<String>> responseHeaders = null;

        /**
         * readTimeout is left at 0, which HttpURLConnection treats as no read timeout; timestamp
         * defaults to 0.
         */
        public RequestConfig() {
            this.connectTimeout = 20000;
            this.charset = "UTF-8";
        }
    }

    public SignedHttpClient(Context context) {
        this.context = context;
    }

    public static SignedHttpClient create(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(19642, null, context);
            if (invokeL != null) {
                return (SignedHttpClient) invokeL.objValue;
            }
        }
        return new SignedHttpClient(context);
    }

    /**
     * addRequestProperty appends rather than replaces, so a header that is already set, such as
     * Accept-Encoding, gets a second value.
     */
    private void addRequestHeaders(HttpURLConnection c, HashMap<String, String> headers) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(19641, this, c, headers) == null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                c.addRequestProperty(entry.getKey(), entry.getValue());
            }
            return;
        }
    }

    /**
     * Any status other than 200 becomes an IOException carrying the code, and the error body is
     * not read. Checked exceptions leave through sneakyThrow even though none are declared.
     */
    public String get(String url, RequestConfig config) {
        // IOExceptions propagate although this method does not declare them
        try {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult invokeLL = interceptable.invokeLL(19635, this, url, config);
                if (invokeLL != null) {
                    return (String) invokeLL.objValue;
                }
            }
            HttpURLConnection c = prepareConnection(buildUrl(url, config), false, config);
            try {
                c.connect();
                // Headers are copied before the status check, so responseHeaders is filled even
                // for a response that then fails.
                if (!(config.headerNames == null || config.responseHeaders == null)) {
                    copyHeaders(c, config.headerNames, config.responseHeaders);
                }
                int responseCode = c.getResponseCode();
                if (responseCode != 200) {
                    throw new IOException("responseCode = " + responseCode);
                }
                String readResponse = readResponse(c, false);
                return readResponse;
            } catch (IOException e) {
                throw e;
            } catch (Exception e2) {
                throw new IOException(e2);
            } finally {
                // Disconnect runs on every path, including the non-200 throw.
                c.disconnect();
            }
        } catch (Throwable t) {
            // Rethrows t unchanged; IOException reaches callers as a checked exception that the
            // signature does not declare.
            throw sneakyThrow(t);
        }
    }

    /**
     * Unlike get, a non-200 status is not rejected here; the code goes into config.responseCode
     * and the body is read as readResponse decides.
     */
    public String post(String url, byte[] body, RequestConfig config) throws IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = url;
            args[1] = body;
            args[2] = config;
            InterceptResult invokeCommon = interceptable.invokeCommon(19636, this, args);
            if (invokeCommon != null) {
                return (String) invokeCommon.objValue;
            }
        }
        // The header is added to the caller's config, so it stays there if the config is reused.
        if (config.gzipBody) {
            if (config.headers == null) {
                config.headers = new HashMap<>();
            }
            config.headers.put("Content-Encoding", "gzip");
        }
        HttpURLConnection c = prepareConnection(buildUrl(url, config), true, config);
        DataOutputStream dos = null;
        try {
            // getOutputStream connects implicitly, which is why no connect() call appears here.
            dos = new DataOutputStream(c.getOutputStream());
            if (config.gzipBody) {
                dos.write(GzipUtils.compress(body));
            } else {
                dos.write(body);
            }
            dos.flush();
            if (!(config.headerNames == null || config.responseHeaders == null)) {
                copyHeaders(c, config.headerNames, config.responseHeaders);
            }
            // Asking for the code ends the request body; all writes must come before this.
            config.responseCode = c.getResponseCode();
            String response = readResponse(c, config.readErrorStream);
            return response;
        } catch (IOException e) {
            throw e;
        } catch (Exception e2) {
            throw new IOException(e2);
        } finally {
            // The stream is closed before the connection is disconnected, on success and on
            // failure.
            IoUtils.closeSafely(dos);
            c.disconnect();
        }
    }

    /**
     * All settings must be applied before the connection connects, because HttpURLConnection
     * rejects changes afterwards. Accept-Encoding advertises both gzip and deflate because
     * readResponse can decode both.
     */
    public HttpURLConnection prepareConnection(String url, boolean isPost, RequestConfig config) throws IOException {
        HttpsURLConnection sc = null;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = url;
            args[1] = isPost;
            args[2] = config;
            InterceptResult invokeCommon = interceptable.invokeCommon(19638, this, args);
            if (invokeCommon != null) {
                return (HttpURLConnection) invokeCommon.objValue;
            }
        }
        HttpURLConnection c = openConnection(url);
        c.setConnectTimeout(config.connectTimeout);
        c.setReadTimeout(config.readTimeout);
        c.setDoInput(true);
        c.setUseCaches(false);
        c.setRequestProperty("Accept-Encoding", "gzip,deflate");
        c.setRequestProperty("Charset", config.charset);
        if (config.headers != null) {
            addRequestHeaders(c, config.headers);
        }
        if (isPost) {
            c.setDoOutput(true);
            c.setRequestMethod("POST");
        } else {
            c.setRequestMethod("GET");
        }
        // sslContext is applied only to https connections; for plain http it is ignored.
        if (config.sslContext != null && (c instanceof HttpsURLConnection)) {
            sc = (HttpsURLConnection) c;
            sc.setSSLSocketFactory(config.sslContext.getSocketFactory());
        }
        // sc and c are the same object when sc is set, so either return gives the configured
        // connection.
        if (sc == null) {
            return c;
        }
        return sc;
    }

    /**
     * A proxy is used only when both the host and the port are known. For example, a null host or
     * a port of -1 gives a direct connection.
     */
    private HttpURLConnection openConnection(String url) throws IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(19634, this, url);
            if (invokeL != null) {
                return (HttpURLConnection) invokeL.objValue;
            }
        }
        URL u = new URL(url);
        if (TextUtils.isEmpty(u.getHost())) {
            throw new MalformedURLException("Malformed URL: " + url.toString());
        }
        String hostName = null;
        int port = -1;
        // On non-mobile networks no proxy is looked up and the connection is always direct.
        if (NetworkUtils.isMobileNetworkConnected(this.context)) {
            hostName = ProxyResolver.getProxyHost(this.context, url);
            port = ProxyResolver.getProxyPort(this.context, url);
        }
        if (hostName != null && port != -1) {
            try {
                // InetSocketAddress throws IllegalArgumentException for a port outside 0 to 65535.
                return (HttpURLConnection) u.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(hostName, port)));
            } catch (IllegalArgumentException e) {
                // fall back to a direct connection
            }
        }
        return (HttpURLConnection) u.openConnection();
    }

    /**
     * With readErrorStream set, a 4xx or 5xx status makes getInputStream throw, and the error body
     * is returned instead.
     */
    private String readResponse(HttpURLConnection c, boolean readErrorStream) throws IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLZ = interceptable.invokeLZ(19637, this, c, readErrorStream);
            if (invokeLZ != null) {
                return (String) invokeLZ.objValue;
            }
        }
        String response;
        InputStream in = null;
        String contentEncoding = c.getContentEncoding();
        try {
            if (readErrorStream) {
                try {
                    in = c.getInputStream();
                } catch (IOException e) {
                    in = c.getErrorStream();
                }
            } else {
                in = c.getInputStream();
            }
        } catch (IllegalStateException e2) {
        }
        // An IllegalStateException from getting the stream also leaves in null and ends up here.
        if (in == null) {
            throw new IOException("HttpURLConnection.getInputStream() returned null");
        }
        // gzip is checked first, so a header such as "gzip, deflate" is decoded as gzip only.
        if (contentEncoding == null || !contentEncoding.contains("gzip")) {
            if (contentEncoding != null && contentEncoding.contains("deflate")) {
                in = new InflaterInputStream(in);
            }
        } else {
            in = new GZIPInputStream(in);
        }
        try {
            // Bytes are decoded with the platform default charset; config.charset is only sent as
            // a request header.
            response = new String(FileUtils.getByteFromInputStream(in));
            return response;
        } finally {
            IoUtils.closeSafely(in);
        }
    }

    /**
     * dst is cleared first so it holds only this response's headers, and names that are absent or
     * empty are left out.
     */
    private void copyHeaders(HttpURLConnection c, List<String> src, HashMap<String, List<String>> dst) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(19639, this, c, src, dst) == null) {
            dst.clear();
            Map<String, List<String>> headerFields = c.getHeaderFields();
            if (headerFields != null) {
                for (String key : src) {
                    // Before Honeycomb, null header names are skipped; from Honeycomb on they are
                    // looked up like any other name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB || key != null) {
                        List<String> value = headerFields.get(key);
                        // fall back to the custom ETag header when the standard one is missing
                        if ("ETag".equals(key) && (value == null || value.isEmpty())) {
                            value = headerFields.get("Custom-ETag");
                        }
                        if (!(value == null || value.isEmpty())) {
                            dst.put(key, value);
                        }
                    }
                }
            }
        }
    }

    private String buildUrl(String url, RequestConfig config) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(19640, this, url, config);
            if (invokeLL != null) {
                return (String) invokeLL.objValue;
            }
        }
        StringBuilder buf = new StringBuilder();
        buf.append(url);
        // A URL that already ends in '?' gets neither separator, so the parameters start right
        // after it.
        if (!url.contains("?")) {
            buf.append('?');
        } else if (!url.endsWith("?")) {
            buf.append("&");
        }
        buf.append("appkey=" + config.appKey);
        buf.append("&sign=" + config.sign);
        buf.append("&timestamp=" + config.timestamp);
        if (!TextUtils.isEmpty(config.extraParams)) {
            buf.append("&" + config.extraParams);
        }
        return buf.toString();
    }

    /**
     * The cast to T is erased at runtime, so the original throwable is thrown as it is while the
     * compiler sees an unchecked call. Callers write "throw sneakyThrow(t)" so the compiler treats
     * the method as ending there.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
