/*
 * Turns a builder's settings into an OkHttp call and runs it either synchronously or
 * asynchronously, handling cookies and network stats around each call. makeRequestCall drives
 * newCall, which fills the shared okRequestBuilder from buildUrl, the headers, the tag and the
 * cookies. It then asks the subclass for the body and method, and uses a client derived from the
 * manager's when the timeouts or retry setting differ. executeSync, the executeAsync pair and the
 * executeStat pair wrap the call with start and finish, which record timing in a NetworkStatRecord
 * and report to NetworkStat, and with storeCookies on each answer. okRequestBuilder and the
 * last-built okRequest are state reused across calls.
 */
package com.baidu.searchbox.http.request;

import java.util.Map;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.searchbox.http.AbstractHttpManager;
import com.baidu.searchbox.http.callback.ResponseCallback;
import com.baidu.searchbox.http.callback.StatResponseCallback;
import com.baidu.searchbox.http.cookie.CookieManager;
import com.baidu.searchbox.http.statistics.NetworkStat;
import com.baidu.searchbox.http.statistics.NetworkStatRecord;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One http request, built by its builder and run on the manager's OkHttpClient. The cookie
 * manager, if any, gives the cookies sent and keeps those the answer sets.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class HttpRequest<T extends HttpRequest.HttpRequestBuilder> {
    // A single handler on the main looper, used to post onSuccess and onFail for the UIBack
    // variants.
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final AbstractHttpManager httpManager;
    protected final String url;
    protected final Object tag;
    protected final Headers headers;
    protected final CookieManager cookieManager;
    protected final int connectionTimeout;
    protected final int readTimeout;
    protected final int writeTimeout;
    protected final boolean enableStat;
    protected final boolean autoRetry;
    // One builder per request, refilled on every newCall. The method setters in subclasses
    // overwrite the previous method, and headers() replaces every earlier header.
    protected final Request.Builder okRequestBuilder;
    // Written by each newCall and read by getOkRequest; volatile makes the newest value visible
    // across threads.
    private volatile Request okRequest;

    protected HttpRequest(T builder) {
        httpManager = builder.httpManager;
        url = builder.url;
        tag = builder.tag;
        // Built once here, so the request's headers no longer change when the builder does.
        headers = builder.headersBuilder.build();
        cookieManager = builder.cookieManager;
        connectionTimeout = builder.connectionTimeout;
        readTimeout = builder.readTimeout;
        writeTimeout = builder.writeTimeout;
        enableStat = builder.enableStat;
        autoRetry = builder.autoRetry;
        okRequestBuilder = new Request.Builder();
    }

    /** A builder holding this request's settings. */
    public abstract T newBuilder();

    public abstract T newBuilder(AbstractHttpManager httpManager);

    /** The body of the request; null for none. */
    protected abstract RequestBody buildOkRequestBody();

    /** The OkHttp request of the method, given the body from buildOkRequestBody. */
    protected abstract Request buildOkRequest(RequestBody body);

    protected String buildUrl() {
        return url;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    /** The OkHttp request last built for this request, built now if none was. */
    public Request getOkRequest() {
        if (okRequest == null) {
            // The Call made here is discarded; only its side effect of setting okRequest is
            // wanted, so this returns null if building has never succeeded.
            makeRequestCall();
        }
        return okRequest;
    }

    /** A new OkHttp call of this request, or null when it cannot be built (such as a bad url). */
    public Call makeRequestCall() {
        // Catches only IllegalArgumentException and NullPointerException, which OkHttp raises for
        // a null or malformed url; other exceptions from the subclass body builders pass through.
        try {
            return newCall();
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }

    private Call newCall() {
        // headers() replaces all headers, which clears any Cookie header left by an earlier call
        // before a fresh one is added.
        okRequestBuilder.url(buildUrl()).headers(headers);
        if (tag != null) {
            okRequestBuilder.tag(tag);
        }
        if (cookieManager != null) {
            // The cookie is looked up by the raw url, not by the one buildUrl returned with params
            // added.
            String cookie = cookieManager.getCookie(url);
            if (!TextUtils.isEmpty(cookie) && cookieManager.shouldSendCookie(url, cookie)) {
                // header() replaces any Cookie header given through the builder, so the cookie
                // manager's value wins.
                okRequestBuilder.header("Cookie", cookie);
            }
        }
        Request request = buildOkRequest(buildOkRequestBody());
        // Set here so that getOkRequest returns the request behind the latest call.
        okRequest = request;
        OkHttpClient client = httpManager.getOkHttpClient();
        // A derived client is built only when a setting differs from the manager's. For example,
        // connectionTimeout 5000 with the others at 0 and autoRetry on gives a 5 s connect timeout
        // and keeps the manager client's read and write timeouts. Values of 0 or less keep the
        // client's setting.
        if (connectionTimeout > 0 || readTimeout > 0 || writeTimeout > 0 || !autoRetry) {
            // newBuilder shares the manager client's connection pool and dispatcher, so the
            // derived client reuses its connections.
            OkHttpClient.Builder b = client.newBuilder();
            if (!autoRetry) {
                b.retryOnConnectionFailure(false);
            }
            if (connectionTimeout > 0) {
                b.connectTimeout(connectionTimeout, TimeUnit.MILLISECONDS);
            }
            if (readTimeout > 0) {
                b.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
            }
            if (writeTimeout > 0) {
                b.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
            }
            client = b.build();
        }
        // Each newCall makes a fresh Call, since OkHttp lets a Call run only once.
        return client.newCall(request);
    }

    private void storeCookies(Response response) {
        if (cookieManager == null) {
            return;
        }
        // Only the Set-Cookie values the manager accepts for this url are stored, all in one
        // storeCookie call; nothing is stored when none are accepted.
        List<String> accepted = new ArrayList<>();
        for (String cookie : response.headers("Set-Cookie")) {
            if (cookieManager.shouldAcceptCookie(url, cookie)) {
                accepted.add(cookie);
            }
        }
        if (!accepted.isEmpty()) {
            cookieManager.storeCookie(url, accepted);
        }
    }

    private static NetworkStatRecord start(NetworkStat stat, Call call) {
        NetworkStatRecord record = new NetworkStatRecord();
        // Taken from the built request, so it includes the query params that buildUrl added.
        record.url = call.request().url().toString();
        record.startTs = System.currentTimeMillis();
        if (stat != null) {
            // stat may be null; the record is filled anyway so enqueueStat can pass it to the
            // parser.
            stat.onStartExecute(call.request(), record.startTs);
        }
        return record;
    }

    private static void finish(NetworkStat stat, NetworkStatRecord record, Call call, Response response, Exception e) {
        Request request = call.request();
        record.finishedTs = System.currentTimeMillis();
        // On failure there is no response, so statusCode and protocol stay unset.
        if (response != null) {
            record.statusCode = response.code();
            record.protocol = response.protocol().toString();
        }
        record.exception = e;
        // The stat is told the status code and response time on success, or the exception on
        // failure, then onFinish in both cases.
        if (stat != null) {
            if (response != null) {
                stat.onStatusCode(request, response.code());
                stat.onResponse(request, record.finishedTs);
            }
            if (e != null) {
                stat.onException(request, e);
            }
            stat.onFinish(request, record.finishedTs);
        }
    }

    /** Runs the request on the calling thread. The caller closes the response. */
    public Response executeSync() throws IOException {
        Call call = makeRequestCall();
        if (call == null) {
            // A request that cannot be built is reported as an IOException, like a network
            // failure, but without any stat calls.
            throw new IOException("bad request: " + url);
        }
        // Stats go to the manager's NetworkStat whether or not enableStat was set.
        NetworkStat stat = httpManager.getNetworkStat();
        NetworkStatRecord record = start(stat, call);
        try {
            Response response = call.execute();
            // Cookies are stored before the response is returned, whatever its status code.
            storeCookies(response);
            finish(stat, record, call, response, null);
            return response;
        } catch (IOException e) {
            // The record gets the exception, and the stat hears onException and onFinish before
            // the error is rethrown.
            finish(stat, record, call, null, e);
            throw e;
        }
    }

    /** Runs the request on OkHttp's threads; the callback is told there. */
    public <R> Call executeAsync(ResponseCallback<R> callback) {
        return enqueue(callback, false);
    }

    /** Runs the request on OkHttp's threads; onSuccess and onFail are told on the main thread. */
    public <R> Call executeAsyncOnUIBack(ResponseCallback<R> callback) {
        return enqueue(callback, true);
    }

    private <R> Call enqueue(final ResponseCallback<R> callback, final boolean onMain) {
        // A request that cannot be built fails through the callback and returns null without
        // reaching the stat.
        Call call = makeRequestCall();
        if (call == null) {
            fail(callback, new IOException("bad request: " + url), onMain);
            return null;
        }
        // As in executeSync, the manager's NetworkStat is used regardless of enableStat.
        final NetworkStat stat = httpManager.getNetworkStat();
        final NetworkStatRecord record = start(stat, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(stat, record, call, null, e);
                fail(callback, e, onMain);
            }

            @Override
            public void onResponse(Call call, Response response) {
                storeCookies(response);
                finish(stat, record, call, response, null);
                final int code = response.code();
                final R result;
                try {
                    // parseResponse runs on the OkHttp thread even for the UIBack variant; only
                    // onSuccess and onFail move to the main thread.
                    result = callback == null ? null : callback.parseResponse(response, code);
                } catch (Exception e) {
                    // A parse error goes to onFail instead of onSuccess, though the stat has
                    // already counted the answer as a response.
                    fail(callback, e, onMain);
                    return;
                } finally {
                    // With no callback nothing reads the response, so it is closed here; with a
                    // callback it is left to parseResponse.
                    if (callback == null) {
                        response.close();
                    }
                }
                if (callback == null) {
                    return;
                }
                if (onMain) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            // result and code are final locals so that the posted Runnable can use
                            // them after onResponse returns.
                            callback.onSuccess(result, code);
                        }
                    });
                } else {
                    callback.onSuccess(result, code);
                }
            }
        });
        return call;
    }

    // A null callback means nobody waits for the result, so the failure is dropped.
    private static void fail(final ResponseCallback callback, final Exception e, boolean onMain) {
        if (callback == null) {
            return;
        }
        if (onMain) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFail(e);
                }
            });
        } else {
            callback.onFail(e);
        }
    }

    // Unlike the ResponseCallback form, this has no null check, so executeStat and
    // executeStatUIBack need a non-null callback.
    private static void fail(final StatResponseCallback callback, final Exception e, boolean onMain) {
        if (onMain) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFail(e);
                }
            });
        } else {
            callback.onFail(e);
        }
    }

    /** Runs the request on OkHttp's threads, handing the network record to the parser. */
    public <R> Call executeStat(final StatResponseCallback<R> callback) {
        return enqueueStat(callback, false);
    }

    /** As executeStat, but onSuccess and onFail are told on the main thread. */
    public <R> Call executeStatUIBack(final StatResponseCallback<R> callback) {
        return enqueueStat(callback, true);
    }

    /** The manager's NetworkStat hears of the request only when the builder enabled stats. */
    private <R> Call enqueueStat(final StatResponseCallback<R> callback, final boolean onMain) {
        Call call = makeRequestCall();
        if (call == null) {
            fail(callback, new IOException("bad request: " + url), onMain);
            return null;
        }
        // With enableStat off, stat is null: start and finish still fill the record for the
        // parser, but no NetworkStat calls are made.
        final NetworkStat stat = enableStat ? httpManager.getNetworkStat() : null;
        final NetworkStatRecord record = start(stat, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(stat, record, call, null, e);
                fail(callback, e, onMain);
            }

            @Override
            public void onResponse(Call call, Response response) {
                storeCookies(response);
                finish(stat, record, call, response, null);
                final int code = response.code();
                final R result;
                try {
                    // By now finish has set finishedTs, statusCode and protocol on the record.
                    result = callback.parseResponse(response, code, record);
                } catch (Exception e) {
                    fail(callback, e, onMain);
                    return;
                }
                if (onMain) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result, code);
                        }
                    });
                } else {
                    callback.onSuccess(result, code);
                }
            }
        });
        return call;
    }

    /** The settings shared by the builders of every kind of request. */
    public abstract static class HttpRequestBuilder<B extends HttpRequestBuilder> {
        /**
         * The manager whose OkHttpClient and NetworkStat the built request uses; it must be
         * non-null by the time a call is made.
         */
        protected AbstractHttpManager httpManager;
        protected String url;
        protected Object tag;
        protected Headers.Builder headersBuilder = new Headers.Builder();
        protected CookieManager cookieManager;
        protected int connectionTimeout;
        protected int readTimeout;
        protected int writeTimeout;
        protected boolean enableStat;
        /**
         * Timeouts start at 0 and enableStat at false; autoRetry starts on, matching OkHttp's
         * default.
         */
        protected boolean autoRetry = true;

        public HttpRequestBuilder(AbstractHttpManager httpManager) {
            this.httpManager = httpManager;
        }

        public HttpRequestBuilder(HttpRequest request, AbstractHttpManager httpManager) {
            // A null manager keeps the source request's, so newBuilder() without arguments stays
            // on the same manager.
            this.httpManager = httpManager != null ? httpManager : request.httpManager;
            url = request.url;
            tag = request.tag;
            // A copy of the headers, so headers added here leave the source request unchanged.
            headersBuilder = request.headers.newBuilder();
            cookieManager = request.cookieManager;
            connectionTimeout = request.connectionTimeout;
            readTimeout = request.readTimeout;
            writeTimeout = request.writeTimeout;
            enableStat = request.enableStat;
            autoRetry = request.autoRetry;
        }

        public B url(String url) {
            this.url = url;
            return (B) this;
        }

        public B tag(Object tag) {
            this.tag = tag;
            return (B) this;
        }

        public B addHeader(String name, String value) {
            // Adds another value; a name given twice is sent twice.
            headersBuilder.add(name, value);
            return (B) this;
        }

        public B headers(Map<String, String> headers) {
            // A null map is ignored. Entries are added after the existing headers, not in place of
            // them.
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    headersBuilder.add(header.getKey(), header.getValue());
                }
            }
            return (B) this;
        }

        /** Whether the manager's NetworkStat is told of the request run by executeStat/executeStatUIBack. */
        public B enableStat(boolean enable) {
            enableStat = enable;
            return (B) this;
        }

        /** Whether a failed connection is tried again (on by default). */
        public B autoRetry(boolean retry) {
            autoRetry = retry;
            return (B) this;
        }

        public B userAgent(String userAgent) {
            if (!TextUtils.isEmpty(userAgent)) {
                // set() replaces any User-Agent already added; a null or empty value leaves the
                // headers unchanged.
                headersBuilder.set("User-Agent", userAgent);
            }
            return (B) this;
        }

        public B cookieManager(CookieManager cookieManager) {
            this.cookieManager = cookieManager;
            return (B) this;
        }

        /** In milliseconds; 0 keeps the client's. */
        public B connectionTimeout(int timeout) {
            connectionTimeout = timeout;
            return (B) this;
        }

        /**
         * readTimeout and writeTimeout follow the same rule: the value is in milliseconds, and 0
         * or less keeps the client's setting.
         */
        public B readTimeout(int timeout) {
            readTimeout = timeout;
            return (B) this;
        }

        public B writeTimeout(int timeout) {
            writeTimeout = timeout;
            return (B) this;
        }

        public abstract HttpRequest build();
    }
}
