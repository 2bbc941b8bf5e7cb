/*
 * Adapts the Apache HttpClient interface onto OkHttp. Each execute converts the Apache request
 * into an OkHttp Request, runs it synchronously, and wraps the OkHttp Response back into a
 * BasicHttpResponse. Settings written through the Apache params go into an OkHttpClient.Builder,
 * created lazily from the base client. Once that builder exists, every call builds a fresh client
 * from it and keeps it as builtClient, which the params read back. When the HTTP_DNS_NEW_LOG
 * switch is on, a stat interceptor and an HttpDns resolver are installed, and execute reports
 * start, exception and finish times to the interceptor.
 */
package com.baidu.searchbox.net.httpbridge;

import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.dns.DnsHelper;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.http.dns.HttpDns;
import com.baidu.searchbox.net.SafeHttpClient;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.webkit.sdk.CookieManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.ProtocolVersion;
import org.apache.http.RequestLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

public class OkHttpApacheClient implements SafeHttpClient {
    /**
     * Fallback body type, used when neither the caller's Content-Type header nor the entity names
     * one.
     */
    public static final MediaType octetStreamType = MediaType.parse("application/octet-stream");
    public static final boolean DEBUG = true & AppContextHolder.DEBUG;

    /**
     * Stays null until a params setter or the stat setup asks for it; while it is non-null,
     * execute builds a new client per call.
     */
    public OkHttpClient.Builder clientBuilder = null;
    /**
     * Client built by the most recent execute that had a builder; null before then. Params reads
     * prefer it over the base client.
     */
    public OkHttpClient builtClient = null;

    public final HttpParams params = new OkHttpClientParams(this);

    /**
     * Streams an Apache entity as an OkHttp body. The type is picked in order: the caller's
     * Content-Type header, then the entity's own type, then octet-stream. For example, a header of
     * text/plain wins over an entity typed application/json.
     */
    private static final class EntityRequestBody extends RequestBody {
        public final HttpEntity entity;
        public final MediaType mediaType;

        public EntityRequestBody(HttpEntity entity, String contentType) {
            this.entity = entity;
            if (contentType != null) {
                mediaType = MediaType.parse(contentType);
            } else if (entity.getContentType() != null) {
                mediaType = MediaType.parse(entity.getContentType().getValue());
            } else {
                mediaType = octetStreamType;
            }

        }

        @Override
        public long contentLength() {
            // Apache reports a negative length when it is unknown, and that value passes through
            // unchanged.
            return entity.getContentLength();
        }

        @Override
        public MediaType contentType() {
            return mediaType;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            entity.writeTo(sink.outputStream());
        }
    }

    /**
     * initClient must run first so that getOrCreateBuilder has a base client to copy. The enable
     * flag is set on the HttpManager returned by getDefault, while the HttpDns resolver is put
     * only on this client's builder.
     */
    public OkHttpApacheClient() {
        initClient();
        // for http dns stat
        if (AppConfig.getInstance().getSwitch("HTTP_DNS_NEW_LOG", false)) {
            statInterceptor = new OkHttpStatInterceptor();
            this.getOrCreateBuilder().addNetworkInterceptor(statInterceptor);
            boolean enable = AppConfig.getInstance().getSwitch("HTTP_DNS_NEW_ENABLE", false);
            DnsHelper dnsHelper = HttpManager.getDefault(AppContextHolder.getAppContext()).dnsHelper();
            HttpManager.getDefault(AppContextHolder.getAppContext()).setHttpDnsEnable(enable);
            this.getOrCreateBuilder().dns(new HttpDns(dnsHelper, true));
        }
    }

    /**
     * Called from the base constructor, so an override runs before any subclass field initializers
     * or constructor body.
     */
    protected void initClient() {
        client = HttpManager.getDefault(AppContextHolder.getAppContext()).getOkHttpClient();
    }

    /**
     * Base OkHttp client; getClient returns it unless a subclass overrides getClient.
     */
    public OkHttpClient client;

    protected OkHttpClient getClient() {
        return client;
    }

    /**
     * newBuilder starts from the base client's settings, so changes made through the builder never
     * alter the base client itself.
     */
    private OkHttpClient.Builder getOrCreateBuilder() {
        if (clientBuilder == null) {
            clientBuilder = getClient().newBuilder();
        }
        return clientBuilder;
    }

    OkHttpClient getBuiltClient() {
        return builtClient;
    }

    String getUserAgent() {
        return userAgent;
    }

    void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * Calling this creates the builder as a side effect, which makes every later execute build its
     * own client.
     */
    OkHttpClient.Builder getClientBuilder() {
        return getOrCreateBuilder();
    }

    OkHttpStatInterceptor getStatInterceptor() {
        return statInterceptor;
    }

    /**
     * Content-Type is held aside rather than copied, because the request body supplies the type.
     * header() replaces earlier values, so repeated Apache headers with the same name keep only
     * the last one.
     */
    private Request toOkHttpRequest(HttpRequest req) {
        Request.Builder builder = new Request.Builder();
        RequestLine line = req.getRequestLine();
        String method = line.getMethod();
        String url = line.getUri();
        builder.url(url);

        String contentType = null;

        for (Header h : req.getAllHeaders()) {
            String name = h.getName();
            if ("Content-Type".equalsIgnoreCase(name)) {
                contentType = h.getValue();
            } else {
                builder.header(name, h.getValue());
            }
        }
        // A User-Agent param wins and is also stored on this client. Cookies from the browser
        // CookieManager are added only when no User-Agent param is present, the cookie policy is
        // the BROWSER_COMPATIBILITY constant, and the browser is initialized.
        HttpParams params = req.getParams();
        if (params != null ) {
            if (params.getParameter(CoreProtocolPNames.USER_AGENT) != null) {
                userAgent = (String) params.getParameter(CoreProtocolPNames.USER_AGENT);
                builder.header("User-Agent", userAgent);
            } else if (params.getParameter(ClientPNames.COOKIE_POLICY) != null &&
                    (params.getParameter(ClientPNames.COOKIE_POLICY) == CookiePolicy.BROWSER_COMPATIBILITY
                            && BrowserInitializer.getInstance(AppContextHolder.getAppContext()).isInitialized())) {
                String cookie = CookieManager.getInstance().getCookie(url);
                if (!TextUtils.isEmpty(cookie)) {
                    builder.addHeader("Cookie", cookie);
                }
            }
        }

        RequestBody body = null;

        // Entity-enclosing requests always get a body, because OkHttp refuses methods such as POST
        // without one. Other requests pass a null body.
        if (req instanceof HttpEntityEnclosingRequest) {
            HttpEntity entity = ((HttpEntityEnclosingRequest) req).getEntity();
            if (entity != null) {
                body = new EntityRequestBody(entity, contentType);
                // OkHttp's body has no encoding field, so the entity's encoding travels as an
                // ordinary header instead.
                Header contentEncoding = entity.getContentEncoding();
                if (contentEncoding != null) {
                    builder.header(contentEncoding.getName(), contentEncoding.getValue());
                }
            } else {
                body = RequestBody.create(null, new byte[0]);
            }
        }

        // The original Apache request is the tag, so the stat interceptor keys its records by the
        // same object that execute uses.
        builder.tag(req);
        return builder.method(method, body).build();
    }

    /**
     * HTTP/2 maps to version 2.0 with an empty protocol name and SPDY/3 to spdy 3.1; every other
     * protocol is reported as HTTP/1.1. The body stream is wrapped unbuffered, so the caller must
     * consume it. Content-Type and Content-Encoding are also set on the entity so that entity
     * getters return them.
     */
    private HttpResponse toHttpResponse(Response r) throws IOException {
        int code = r.code();
        String message = r.message();
        ProtocolVersion protocolVersion = HttpVersion.HTTP_1_1;
        if (r.protocol().equals(Protocol.HTTP_2)) {
            protocolVersion = new ProtocolVersion("",2,0);
        } else if (r.protocol().equals(Protocol.SPDY_3)) {
            protocolVersion = new ProtocolVersion("spdy",3,1);
        }
        BasicHttpResponse response = new BasicHttpResponse(protocolVersion, code, message);

        ResponseBody b = r.body();
        InputStreamEntity entity = new InputStreamEntity(b.byteStream(), b.contentLength());
        response.setEntity(entity);

        Headers headers = r.headers();
        for (int i = 0, size = headers.size(); i < size; ++i) {
            String key = headers.name(i);
            String value = headers.value(i);
            response.addHeader(key, value);
            if ("Content-Type".equalsIgnoreCase(key)) {
                entity.setContentType(value);
            } else if ("Content-Encoding".equalsIgnoreCase(key)) {
                entity.setContentEncoding(value);
            }
        }
        return response;
    }

    @Override
    public HttpResponse executeSafely(HttpUriRequest httpUriRequest)
            throws ClientProtocolException, IOException {
        return execute(httpUriRequest);
    }

    /**
     * Releases nothing; the OkHttp clients are left as they are.
     */
    @Override
    public void close() {
    }

    /**
     * Hook that runs before conversion in every execute; it does nothing here.
     */
    public void prepareRequest() throws IOException {
    }

    @Override
    public HttpParams getParams() {
        return params;
    }

    /**
     * Connections are pooled inside OkHttp, so no Apache manager exists to return.
     */
    @Override
    public ClientConnectionManager getConnectionManager() {
        throw new UnsupportedOperationException();
    }

    /**
     * All overloads funnel into the three-argument execute, where the target comes from the
     * request-line URI.
     */
    @Override
    public HttpResponse execute(HttpUriRequest request) throws IOException {
        return execute((HttpHost)null, request, (HttpContext)null);
    }

    @Override
    public HttpResponse execute(HttpUriRequest httpUriRequest, HttpContext context)
            throws IOException {
        return execute((HttpHost)null, httpUriRequest, context);
    }

    @Override
    public HttpResponse execute(HttpHost httpHost, HttpRequest httpreq)
            throws IOException {
        return execute(httpHost, httpreq, (HttpContext)null);
    }


    public String userAgent;

    public OkHttpStatInterceptor statInterceptor;

    /**
     * Order matters: prepareRequest runs, then conversion, then the per-call client build, so a
     * param change takes effect on the next call. recordStart comes before the call, and
     * recordFinish runs in finally on both success and failure. Since toHttpResponse only wraps
     * the stream, body reading time is not included. Exceptions are recorded and rethrown
     * unchanged.
     */
    @Override
    public HttpResponse execute(HttpHost httpHost, HttpRequest httpreq, HttpContext context)
            throws IOException {
        prepareRequest();
        Request request = toOkHttpRequest(httpreq);

        // once a builder exists, the OkHttpClient is rebuilt from it for each call
        Call call;
        if(clientBuilder == null) {
            call = getClient().newCall(request);
        } else {
            // use cloned okHttpClient to make http call
            builtClient = clientBuilder.build();
            Dns dns = builtClient.dns();
            if (dns instanceof HttpDns) {
                ((HttpDns)dns).setDnsListener(new DnsParseListener(this, httpreq));
            }
            call = builtClient.newCall(request);
        }

        // calculate http duration
        if (statInterceptor != null) {
            statInterceptor.recordStart(httpreq, System.currentTimeMillis());
            statInterceptor.recordClientType(httpreq, "");
        }
        try {
            Response response = call.execute();
            return toHttpResponse(response);
        } catch (Exception exception) {
            if (statInterceptor != null) {
                statInterceptor.recordException(httpreq, exception);
            }
            throw exception;
        } finally {
            if (statInterceptor != null) {
                statInterceptor.recordFinish(httpreq, System.currentTimeMillis());
            }
        }
    }

    @Override
    public <T> T execute(HttpUriRequest request, ResponseHandler<? extends T> responseHandler)
            throws IOException {
        return execute((HttpHost)null, request, responseHandler, (HttpContext)null);
    }

    @Override
    public <T> T execute(HttpUriRequest request, ResponseHandler<? extends T> responseHandler,
                         HttpContext context) throws IOException {
        return execute((HttpHost)null, request, responseHandler, context);
    }

    @Override
    public <T> T execute(HttpHost httpHost, HttpRequest httpreq,
                         ResponseHandler<? extends T> responseHandler) throws IOException {
        return execute(httpHost, httpreq, responseHandler, (HttpContext)null);
    }

    /**
     * The entity is consumed in finally, so it is drained even when the handler throws.
     */
    @Override
    public <T> T execute(HttpHost httpHost, HttpRequest httpreq,
            ResponseHandler<? extends T> responseHandler, HttpContext context) throws IOException {
        HttpResponse resp = execute(httpHost, httpreq, context);
        try {
            return responseHandler.handleResponse(resp);
        } finally {
            consumeEntity(resp);
        }
    }

    /**
     * Any failure, such as a stream the handler already closed, is swallowed so it cannot replace
     * the handler's result or exception.
     */
    private static void consumeEntity(HttpResponse resp) {
        try {
            resp.getEntity().consumeContent();
        } catch (Throwable ex) {

        }
    }
}
