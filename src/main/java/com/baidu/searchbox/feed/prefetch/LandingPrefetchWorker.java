/*
 * Prefetches feed landing content over the network and routes each outcome to a ResponseCallback2
 * or an image subscriber. Text pages go through requestText to SavePrefetchCallback, which
 * validates and caches them. Ad pages go through requestBytes, sent with a rewritten User-Agent,
 * to AdPrefetchCallback, which caches the raw bytes. uploadAdHtml fetches an ad page the same way
 * and posts it with device details as a multipart form. Images go to FeedLandingImageLoader or
 * Fresco, and every HTTP call here uses executeSync.
 */
package com.baidu.searchbox.feed.prefetch;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.baidu.browser.BrowserType;
import com.baidu.searchbox.common.util.Closeables;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.hybrid.download.FeedLandingImageLoader;
import com.baidu.searchbox.http.ConnectManager;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.http.request.PostMultiPartFormRequest;
import com.baidu.searchbox.util.FileUtils2;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.webkit.sdk.CookieManager;
import com.baidu.webkit.sdk.WebSettings;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 落地页预拉取帮助类
 */

public class LandingPrefetchWorker {
    /**
     * Gates the debug logging and timing output here and in the prefetch callbacks.
     */
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;

    /**
     * Result sink for the two request helpers: requestBytes reports a non-empty body through
     * onSuccess with the key as the single vararg, and requestText reports a 200 text body through
     * onResult; both report other status codes through onError and caught exceptions through
     * onException.
     */
    interface ResponseCallback2 {

        void onSuccess(int code, byte[] body, String... re);

        void onError(int code);

        void onException(Exception e);

        void onResult(int code, String result);
    }

    /**
     * Fetches the given address as text. Only status 200 counts as success; a 200 with no body and
     * a null response both end without any callback, and only IOException and
     * IllegalArgumentException reach onException.
     */
    private static void requestText(String prefixChar, final ResponseCallback2 callback) {
        try {
            long startTime = SystemClock.elapsedRealtime();
            Response response = HttpManager.getDefault(FeedState.getAppContext())
                    .getRequest()
                    .url(prefixChar)
                    .build()
                    .executeSync();
            if (DEBUG) {
                long interval = SystemClock.elapsedRealtime() - startTime;
                Log.d("LandingPrefetchWorker", "request:" + prefixChar + "--------using " + interval + "ms");
            }
            if (response != null) {
                int code = response.code();
                if (code == 200) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        callback.onResult(response.code(), body.string());
                    }
                } else {
                    callback.onError(response.code());
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            callback.onException(e);
        }
    }

    /**
     * Downloads fullPath as text and lets SavePrefetchCallback validate it, strictly when mode is
     * 1, and cache it under domain.
     */
    public static void prefetchUrl(String domain, final String fullPath, int mode) {
        requestText(fullPath, new SavePrefetchCallback(mode, domain, fullPath));
    }

    /**
     * Hands the page to FeedLandingImageLoader with the "_prefetch" suffix; the outcome goes to a
     * fresh LoadResult and is not observed here.
     */
    public static void prefetchLandingPage(final String fullPath) {
        FeedLandingImageLoader.downloadImage(FeedState.getAppContext(), fullPath, new FeedLandingImageLoader.LoadResult(), "_prefetch");
    }

    public static void prefetchFirstImage(final String fullPath) {
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(fullPath)).build();
        com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource =
                com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().fetchDecodedImage(imageRequest, FeedState.getAppContext());
        // The subscriber runs on Fresco's UI-thread immediate executor, so its logging happens on
        // the main thread.
        dataSource.subscribe(new FirstImageCallback(), com.facebook.common.executors.UiThreadImmediateExecutorService.getInstance());
    }

    public static String buildStatusReport(String fullPath, int code, String errorMessage) {
        return buildStatusJson(fullPath, code, errorMessage);
    }

    /**
     * Puts netType, location and url always, statusCode only when code is not -1, and errMsg only
     * when errorMessage is non-empty. An exception report passes -1 and a stack trace, giving
     * netType, location, url and errMsg. A JSONException stops filling and returns the keys
     * already put.
     */
    private static String buildStatusJson(String fullPath, int code, String errorMessage) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("netType", NetworkUtils.getNetworkType());
            jsonObject.put("location", FeedState.getFeedContext().getLocation(true));
            jsonObject.put("url", fullPath);
            if (-1 != code) {
                jsonObject.put("statusCode", code);
            }
            if (!TextUtils.isEmpty(errorMessage)) {
                jsonObject.put("errMsg", errorMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Runs a synchronous GET whose User-Agent is the webkit default rewritten by UrlProcessor for
     * BrowserType.LIGHT. Returns null when the call throws or yields no response, so callers see
     * both as a silent failure.
     */
    private static Response requestWithUserAgent(String url) {
        try {
            long startTime = SystemClock.elapsedRealtime();
            final Context app = FeedState.getAppContext();
            UrlProcessor urlProcessor = UrlProcessor.getInstance(app);
            final String defaultUserAgent = WebSettings.getDefaultUserAgent(app);
            String userAgent = urlProcessor.processUserAgent(defaultUserAgent, BrowserType.LIGHT);

            Response response = HttpManager.getDefault(app)
                    .getRequest()
                    .addHeader("User-Agent", userAgent)
                    .url(url)
                    .build()
                    .executeSync();
            if (response != null) {
                return response;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Prefetches an ad page as raw bytes; key later names the cache entry as key plus
     * "_adprefetch". An empty url does nothing.
     */
    public static void prefetchAdText(String url, final String key) {
        if (!TextUtils.isEmpty(url)) {
            requestBytes(url, key, new AdPrefetchCallback(url));
        }
    }

    /**
     * Status 200 and 203 both count as success; the body reaches onSuccess only if it has at least
     * one byte, and an empty body or a null response produce no callback. Any exception, including
     * one thrown inside the callback, goes to onException.
     */
    private static void requestBytes(String url, final String key, ResponseCallback2 callback) {
        ResponseBody body = null;
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }

            long startTime = SystemClock.elapsedRealtime();
            Response response = requestWithUserAgent(url);
            long fetchTime = SystemClock.elapsedRealtime() - startTime;
            if (DEBUG) {
                Log.d("LandingPrefetchWorker", "ad prefetch prefetchAdText:" + url + " using " + fetchTime + "ms");
            }

            if (response != null) {
                int code = response.code();
                if (code == 200 || code == 203) {
                    body = response.body();
                    if (body != null) {
                        byte[] byteBody = body.bytes();
                        if (byteBody != null && byteBody.length > 0) {
                            if (callback != null) {
                                callback.onSuccess(response.code(), byteBody, key);
                            }
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.code());
                    }
                }
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onException(e);
            }
        } finally {
            // Closes the response body after the callback has used its bytes, also when an
            // exception was thrown.
            Closeables.closeSafely(body);
        }
    }

    /**
     * Fetches an ad page like requestBytes and, on status 200 or 203 with a non-empty body, posts
     * it with its headers, the measured fetch time in milliseconds and the caller's time value.
     * Every exception is printed and swallowed, so the caller gets no result either way.
     */
    public static void uploadAdHtml(String url, final String time) {
        ResponseBody body = null;
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }

            long startTime = SystemClock.elapsedRealtime();
            Response response = requestWithUserAgent(url);
            long fetchTime = SystemClock.elapsedRealtime() - startTime;
            if (DEBUG) {
                Log.d("LandingPrefetchWorker", "ad prefetch uploadAdHtml:" + url + " using " + fetchTime + "ms");
            }

            if (response != null && (response.code() == 200 || response.code() == 203)) {
                body = response.body();
                if (body != null) {
                    byte[] data = body.bytes();
                    if (data != null && data.length > 0) {
                        Headers headers = response.headers();
                        // Headers are flattened into one text field; null headers become an empty
                        // string.
                        postPrefetchHtml(url, String.valueOf(fetchTime), time, headers == null ? "" : headers.toString(), data);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Closeables.closeSafely(body);
        }
    }

    /**
     * Uploads only on Wi-Fi: the bytes go to a temporary cache file attached as the "html" part,
     * fetchPreStep is sent as "time" and adPreTime as "ext". The file is deleted in finally even
     * if saving or posting fails; only IllegalArgumentException and IOException are caught here,
     * others reach uploadAdHtml.
     */
    private static void postPrefetchHtml(String adOriginUrl, String fetchPreStep, String adPreTime, String header, byte[] data) {
        File file = null;
        try {
            if (TextUtils.isEmpty(adOriginUrl)) {
                return;
            }
            if (!ConnectManager.isWifi(FeedState.getAppContext())) {
                return;
            }

            long startTime = SystemClock.elapsedRealtime();
            Context app = FeedState.getAppContext();
            file = AdPrefetchUtils.createCacheFile(adOriginUrl);
            FileUtils2.saveToFile(data, file);

            String cookie = CookieManager.getInstance().getCookie(adOriginUrl);
            // The page's cookies are prefixed with "Set-Cookie:" and Base64-encoded without line
            // breaks, so cookie a=1 is sent as the encoding of Set-Cookie:a=1; no cookie gives an
            // empty field.
            String cookies = TextUtils.isEmpty(cookie) ? "" : Base64.encodeToString( ("Set-Cookie:" + cookie).getBytes(), Base64.NO_WRAP);
            UrlProcessor urlProcessor = UrlProcessor.getInstance(app);
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
            PostMultiPartFormRequest.PostMultiPartFormRequestBuilder builder = HttpManager.getDefault(app).postMultiPartRequest();
            builder.cookieManager(FeedState.getFeedContext().getCookieManager(false, false));
            builder.addParam("ext", adPreTime);
            builder.addParam("url", adOriginUrl);
            builder.addParam("header", header);
            builder.addParam("uid", urlProcessor.getUid());
            builder.addParam("ua", urlProcessor.getUserAgent());
            builder.addParam("ov", urlProcessor.getOSVersion());
            builder.addParam("imei", urlProcessor.getIMEI());
            builder.addParam("nt", urlProcessor.getNetType());
            builder.addParam("cuid", urlProcessor.getCuid());
            builder.addParam("sw", "" + dm.widthPixels);
            builder.addParam("sh", "" + dm.heightPixels);
            builder.addParam("density", "" + dm.density);
            builder.addParam("ver", urlProcessor.getVersionName());
            builder.addParam("cookies", cookies);
            builder.addParam("time", fetchPreStep);
            builder.addFile("html", file.getName(), file);
            // The upload's response is not inspected; only its duration is logged in debug builds.
            builder.url("https://afd.example/afd/preLoadHtml").build().executeSync();
            if (DEBUG) {
                long post = SystemClock.elapsedRealtime() - startTime;
                Log.d("LandingPrefetchWorker", "request:https://afd.example/afd/preLoadHtml using " + post + "ms");
            }

        } catch (IllegalArgumentException | IOException e) {
            e.printStackTrace();
        } finally {
            if (file != null) {
                try {
                    FileUtils2.deleteFile(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
