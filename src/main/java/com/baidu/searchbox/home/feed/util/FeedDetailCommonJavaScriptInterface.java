package com.baidu.searchbox.home.feed.util;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.common.strings.JsLogger;
import com.baidu.searchbox.feed.hybrid.download.LandingCacheUtil;
import com.baidu.searchbox.lightbrowser.LightBrowserWebView;
import com.baidu.searchbox.util.Utility;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The feed pages' network bridge ("Bdbox_android_net"): the page asks for a url's content, which
 * is kept in the landing cache under the page's key ("_landing", or "_prefetch" for a prefetch)
 * and served from there next time; the page may drop a key's cache. Every answer reaches the page
 * through its callback as {status: "1"/"0", msg, data}.
 */
public class FeedDetailCommonJavaScriptInterface extends FeedDetailBaseJavaScript {
    /** The name pages call it by. */
    public static final String JAVASCRIPT_INTERFACE_NAME = "Bdbox_android_net";
    private static final int TIMEOUT_MS = 10000;

    /** One request of the page: its cache key and where the answer goes. */
    public static class CallbackTarget {
        public final FeedDetailCommonJavaScriptInterface javaScriptInterface;
        public final String key;
        public final boolean prefetch;
        public final String callback;

        public CallbackTarget(FeedDetailCommonJavaScriptInterface javaScriptInterface, String key,
                boolean prefetch, String callback) {
            this.javaScriptInterface = javaScriptInterface;
            this.key = key;
            this.prefetch = prefetch;
            this.callback = callback;
        }

        /** The landing cache entry of the request: KEY_landing or KEY_prefetch. */
        public static String getKey(CallbackTarget target) {
            return target.key + (target.prefetch ? "_prefetch" : "_landing");
        }
    }

    public FeedDetailCommonJavaScriptInterface(Context context, LightBrowserWebView webView) {
        super(context, webView != null ? webView.getWebView() : null);
    }

    /**
     * options {"url": ..., "key": ..., "prefetch": "1"}: the cached content of the key when there
     * is one, else the url's content (then cached under the key).
     */
    @JavascriptInterface
    public void request(String options, final String callback) {
        new JsLogger(mLogContext).setMethod("request").addParam("options", options)
                .addParam("callback", callback).log();
        if (TextUtils.isEmpty(callback)) {
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(options);
        } catch (JSONException | NullPointerException e) {
            requestCallBack("0", "bad options", "", callback);
            return;
        }
        final String url = json.optString("url");
        final CallbackTarget target = new CallbackTarget(this, json.optString("key"),
                "1".equals(json.optString("prefetch")), callback);
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                fetch(target, url);
            }
        }, "FeedDetailRequest");
    }

    /** Drops both cache entries of key. */
    @JavascriptInterface
    public void clearCache(String key, String callback) {
        new JsLogger(mLogContext).setMethod("clearCache").addParam("key", key)
                .addParam("callback", callback).log();
        if (TextUtils.isEmpty(key)) {
            requestCallBack("0", "delete failed", "", callback);
            return;
        }
        TaskExecutor.execute(new CacheClearTask(this, key, callback), "FeedDetailClearCache");
    }

    /** Answers the page's callback with {status, msg, data}. */
    public void requestCallBack(String status, String msg, String data, String callback) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", status);
            result.put("msg", msg);
            result.put("data", data);
        } catch (JSONException e) {
            return;
        }
        askToExecuteJavaScript(result, callback);
    }

    private void fetch(CallbackTarget target, String url) {
        boolean keyed = !TextUtils.isEmpty(target.key);
        if (keyed) {
            InputStream cached = LandingCacheUtil.getStream(mContext, CallbackTarget.getKey(target));
            if (cached != null) {
                requestCallBack("1", "cache", Utility.streamToString(cached), target.callback);
                return;
            }
        }
        if (TextUtils.isEmpty(url)) {
            requestCallBack("0", "no url", "", target.callback);
            return;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                requestCallBack("0", "http " + conn.getResponseCode(), "", target.callback);
                return;
            }
            String body = Utility.streamToString(conn.getInputStream());
            if (keyed && !TextUtils.isEmpty(body)) {
                new StoreValueTask(target, body).run();
            }
            requestCallBack("1", "success", body, target.callback);
        } catch (Exception e) {
            requestCallBack("0", "network error", "", target.callback);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
