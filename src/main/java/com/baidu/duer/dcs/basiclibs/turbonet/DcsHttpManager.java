/*
 * Builds one Turbonet network engine and hands out request builders for GET, POST or any method,
 * turning the engine's stream callbacks into DcsCallback or SimpleCallback calls. The constructor
 * reads the static proxy and certificate settings, so those must be set before the manager is
 * created. GET requests run their callbacks on a single-thread executor. POST and simple requests
 * use a cached pool. For DcsCallback requests, the response is parsed on that executor thread, and
 * only the outcome (success, error or cancel) is posted to the thread that Platform chooses.
 */
package com.baidu.duer.dcs.basiclibs.turbonet;

import android.text.TextUtils;

import com.baidu.duer.dcs.util.http.CallInterface;
import com.baidu.duer.dcs.util.http.HttpConfig;
import com.baidu.duer.dcs.util.http.IHttpResponse;
import com.baidu.duer.dcs.util.http.callback.DcsCallback;
import com.baidu.duer.dcs.util.http.callback.SimpleCallback;
import com.baidu.duer.dcs.util.http.utils.Platform;
import com.baidu.duer.dcs.util.util.CommonUtil;
import com.baidu.duer.dcs.util.util.FileUtil;
import com.baidu.duer.dcs.util.util.LogUtil;
import com.baidu.duer.dcs.util.util.SystemServiceManager;
import com.baidu.turbonet.net.ProxyChangeListener;
import com.baidu.turbonet.net.RequestBodyOutputStream;
import com.baidu.turbonet.net.ResponseStreamCallback;
import com.baidu.turbonet.net.TurbonetEngine;
import com.baidu.turbonet.net.UrlRequest;
import com.baidu.turbonet.net.UrlRequestException;
import com.baidu.turbonet.net.UrlResponseInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DcsHttpManager {

    public static final String TAG = "DcsHttpManager";
    /**
     * Holds 60 * 1000 = 60000.
     */
    public static int DEFAULT_SECONDS = 60 * 1000;

    public TurbonetEngine mTurbonetEngine;
    public final Executor mExecutor;
    /**
     * Being single-threaded, GET callbacks run one at a time, in the order the engine hands them
     * over.
     */
    public final Executor directiveExecutor;
    public Platform mPlatform;

    /**
     * This field and the proxy fields are read only in the constructor, so changing them later
     * does not affect an engine that already exists.
     */
    public static boolean isIgnoreCertificateError = false;

    public static String proxyIp;
    public static int proxyPort;

    public DcsHttpManager() {
        TurbonetEngine.Builder builder = new TurbonetEngine.Builder(SystemServiceManager.getAppContext());
        builder.setUserAgent("DcsSdk/1.5.0");
        builder.enableHttp2(true);
        builder.setAppName("dcs");
        builder.setAppVersion("1.5.0");
        builder.setAppCuid(CommonUtil.getDeviceUniqueID());
        // The proxy is applied only when both values are usable: an empty IP, or a port of 0 or
        // less, leaves the engine without an app proxy.
        if (!TextUtils.isEmpty(proxyIp) && proxyPort > 0) {
            ProxyChangeListener.setEnabled(false);
            builder.setProxyForApp(Proxy.Type.HTTP, proxyIp, proxyPort);
        }
        if (isIgnoreCertificateError) {
            builder.ignoreCertificateError(true);
        }
        mTurbonetEngine = builder.build();

        // Whether logging is enabled is taken from LogUtil.open_log at construction time.
        mTurbonetEngine.startNetLogToFile(FileUtil.getTurbonetLogFilePath(), LogUtil.open_log);
        // Every DcsCallback outcome is delivered through this Platform rather than on the request
        // executor.
        mPlatform = Platform.get();
        mExecutor = Executors.newCachedThreadPool();
        directiveExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * Adapts Turbonet's stream callbacks to one DcsCallback, tagging every delivered call with id.
     */
    private class Callback extends ResponseStreamCallback {

        public DcsCallback mDcsCallback;
        public int id;
        public boolean isNeededRawResponse = false;

        /**
         * Falling back to the default callback keeps mDcsCallback non-null, so the null checks in
         * doSuccess and doFail always pass for this class.
         */
        public Callback(DcsCallback dcsCallback) {
            // 如果没有设置回调则给一个默认的回调实现
            mDcsCallback = DcsCallback.backDefaultCallBack;
            if (dcsCallback != null) {
                mDcsCallback = dcsCallback;
            }
        }

        /**
         * No builder in this class calls this method, so the callbacks they create report id 0.
         */
        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }

        @Override
        public void onResponse(UrlRequest request, UrlResponseInfo info, InputStream inputStream) {
            LogUtil.icf(TAG, "onResponse()" + info.getUrl());
            CallInterface call = new CallImpl(request, info);
            IHttpResponse responseInterface = new ResponseImpl(request, info, inputStream);
            // A status that is not successful is reported as an error. For example, a 500 reaches
            // onError as an IOException with the message "request failed , response's code is :
            // 500" and code 500.
            if (!responseInterface.isSuccessful()) {
                IOException e = new IOException("request failed , response's code is : " + info.getHttpStatusCode());
                doFail(call, info.getHttpStatusCode(), e, mDcsCallback, id);
                return;
            }
            // parseNetworkResponse runs here on the request executor; only its result is then
            // queued to onResponse on mPlatform. If it throws, onError is queued instead.
            try {
                doSuccess(mDcsCallback.parseNetworkResponse(responseInterface, id), mDcsCallback, id);
            } catch (Exception e) {
                doFail(call, info.getHttpStatusCode(), e, mDcsCallback, id);
            }
        }

        @Override
        public void onFail(UrlRequest request, UrlResponseInfo info, UrlRequestException e) {
            // Transport failures use the same doFail path as HTTP errors, so onAfter also follows
            // onError here.
            LogUtil.icf(TAG, "onFail()" + info.getUrl());
            CallInterface call = new CallImpl(request, info);
            doFail(call, info.getHttpStatusCode(), e, mDcsCallback, id);
        }

        @Override
        public void onCancel(UrlRequest request, UrlResponseInfo info) {
            // A cancel calls only onCancel on the callback. Unlike success or failure, onAfter is
            // not called.
            super.onCancel(request, info);
            LogUtil.icf(TAG, "onCanceled()" + info.getUrl());
            doCancel(mDcsCallback);
        }

        @Override
        public void onRedirectReceived(UrlRequest request, UrlResponseInfo info, String newLocationUrl) throws Exception {
            LogUtil.icf(TAG, "onRedirectReceived()" + info.getUrl());
            // Every redirect is followed without asking the caller.
            request.followRedirect();
        }
    }

    public void enableSpdyPingByHost(String host, int port, int delaySec) {
        mTurbonetEngine.enableSpdyPingByHost(host, port, delaySec);
    }

    public void disableSpdyPingByHost(String host) {
        mTurbonetEngine.disableSpdyPingByHost(host);
    }

    public Executor getExecutor() {
        return mExecutor;
    }

    /**
     * Returns an unstarted builder, so the caller still has to build and start the request. The
     * DCS headers are copied when the builder is created.
     */
    public UrlRequest.Builder get(String url, DcsCallback callback) {
        String httpGetRequestMethod = "GET";
        UrlRequest.Builder dcsHttpGetBuilder = new UrlRequest.Builder(url, new DcsHttpManager.Callback(callback),
                directiveExecutor, mTurbonetEngine).setHttpMethod(httpGetRequestMethod);

        Map<String, String> DCSHeaders = HttpConfig.getDCSHeaders();
        for (String key : DCSHeaders.keySet()) {
            dcsHttpGetBuilder.addHeader(key, DCSHeaders.get(key));
        }
        return dcsHttpGetBuilder;
    }

    public UrlRequest.Builder post(String url, DcsCallback callback) {
        return post(url, callback, null);
    }

    /**
     * With a null stream, as passed by the two-argument post, the request has no attached body
     * stream. Unlike get, no DCS headers are added here.
     */
    public UrlRequest.Builder post(String url, DcsCallback callback, RequestBodyOutputStream os) {
        Callback dcsCallback = new Callback(callback);
        dcsCallback.associateWithStream(os);
        return new UrlRequest.Builder(url, dcsCallback, mExecutor, mTurbonetEngine).setHttpMethod("POST");
    }

    /**
     * These callbacks call SimpleCallback directly on the mExecutor thread, not through Platform.
     * There is no status check, so any HTTP response, including an error status, goes to
     * onResponse. Because callback is dereferenced without a check, it must be non-null.
     */
    public UrlRequest.Builder getSimpleRequestBuilder(String httpMethod, String url, Map<String, String> headers,
                                                      final SimpleCallback callback) {
        final UrlRequest.Builder simpleRequestBuilder = new UrlRequest.Builder(url, new ResponseStreamCallback() {
            @Override
            public void onResponse(UrlRequest request, UrlResponseInfo info, InputStream inputStream) {
                callback.onResponse(new ResponseImpl(request, info, inputStream));
            }

            @Override
            public void onFail(UrlRequest request, UrlResponseInfo info, UrlRequestException e) {
                callback.onFailure(new CallImpl(request, info), e);
            }

            @Override
            public void onCancel(UrlRequest request, UrlResponseInfo info) {
                super.onCancel(request, info);
                callback.onCancel();
            }

            @Override
            public void onRedirectReceived(UrlRequest request, UrlResponseInfo info, String newLocationUrl) throws Exception {
                request.followRedirect();
            }

        }, mExecutor, mTurbonetEngine);
        simpleRequestBuilder.setHttpMethod(httpMethod);
        // With null headers, the request carries no extra headers.
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                simpleRequestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        return simpleRequestBuilder;
    }

    public void cancelByTag(Object tag) {
        // A null tag is ignored instead of being passed to the engine.
        if (tag != null) {
            mTurbonetEngine.cancelByTag(tag);
        }
    }

    /**
     * onResponse and then onAfter run in the same Platform task, so onAfter always follows the
     * result with the same id.
     */
    private void doSuccess(final Object response, final DcsCallback callback, final int id) {
        if (callback != null) {
            mPlatform.execute(new Runnable() {
                @Override
                public void run() {
                    callback.onResponse(response, id);
                    callback.onAfter(id);
                }
            });
        }
    }

    /**
     * The code is the HTTP status from the response info, passed through unchanged together with
     * the exception.
     */
    private void doFail(final CallInterface call, final int code, final Exception e, final DcsCallback callback, final int id) {
        if (callback != null) {
            mPlatform.execute(new Runnable() {
                @Override
                public void run() {
                    callback.onError(call, e, code, id);
                    callback.onAfter(id);
                }
            });
        }
    }

    /**
     * Only onCancel is posted, and no id is involved, because cancel has no onAfter step.
     */
    private void doCancel(final DcsCallback callback) {
        if (callback != null) {
            mPlatform.execute(new Runnable() {
                @Override
                public void run() {
                    callback.onCancel();
                }
            });
        }
    }
}
