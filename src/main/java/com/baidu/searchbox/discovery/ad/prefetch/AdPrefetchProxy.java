/*
 * Handles one landing page opened from an intent. It decides whether a cached prefetched copy of
 * the target URL exists, serves that copy to the web view, and reports load and time-on-page
 * statistics through an AdStatsReporter. The constructor reads the prefetch mode, real URL and
 * origin type from intent extras and records the start time. loadLocalHtml sets localLoadFlag,
 * which reportPageFinished later passes to the reporter. onResume and onPause build up
 * stayDuration, and reportStayTime sends it along with pauseTime, so it should come after at least
 * one onPause. Each method first offers the call to $ic and skips its own body when that returns a
 * non-null result.
 */
package com.baidu.searchbox.discovery.ad.prefetch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.browser.BrowserType;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.discovery.ad.stats.AdStatsReporter;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.prefetch.AdPrefetchUtils;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.lightbrowser.LightBrowserWebView;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.WebResourceResponse;
import com.baidu.webkit.sdk.WebSettings;

import java.io.InputStream;

public class AdPrefetchProxy {
    public static Interceptable $ic;
    public static final boolean DEBUG;

    /**
     * These three fields become null when the intent lacks the extra, because the constructor
     * assigns getStringExtra's result directly. The TextUtils checks below accept null.
     */
    public String mTargetUrl = "";
    public String originType = "";
    public String prefetchUpload = "";
    /**
     * Starts at 0 and becomes 1 once loadLocalHtml serves the cached copy. It is reported as the
     * prefetch value.
     */
    public int localLoadFlag = 0;
    /**
     * Set by the first report made while the network is connected, so later reportPageFinished
     * calls do nothing.
     */
    public boolean reported = false;

    public long resumeTime = 0L;
    public long pauseTime = 0L;
    public float stayDuration = 0.0F;
    public long mStartTime = 0L;
    /**
     * Makes the first onResume set stayDuration from the start time only once; later resumes only
     * move resumeTime.
     */
    public boolean durationRecorded = false;

    public AdStatsReporter adReporter = new AdStatsReporter();

    public AdPrefetchProxy(Intent intent) {
        if (intent != null) {
            this.prefetchUpload = intent.getStringExtra("prefetch_upload");
            this.mTargetUrl = intent.getStringExtra("lp_real_url");
            this.originType = intent.getStringExtra("lp_org_type");
        }

        this.mStartTime = System.currentTimeMillis();
    }

    static {
        DEBUG = AppContextHolder.GLOBAL_DEBUG;
    }

    public boolean shouldPrefetch() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47148, this);
            if (result != null) {
                return result.booleanValue;
            }
        }

        boolean shouldPrefetch = false;
        // Prefetch applies only when the mode extra is exactly "2" and the target URL is non-empty
        // and parses with a host. A bare path such as "a/b" has no host, so the method returns
        // false without checking the cache.
        if (TextUtils.equals(this.prefetchUpload, "2") && !TextUtils.isEmpty(this.mTargetUrl)) {
            Uri uri = Uri.parse(this.mTargetUrl);
            if (uri != null && !TextUtils.isEmpty(uri.getHost())) {
                shouldPrefetch = AdPrefetchUtils.hasValidCache(this.mTargetUrl);
            }

        }
        return shouldPrefetch;
    }

    public String getTargetUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47149, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.mTargetUrl;
    }

    public int getPrefetchState() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47150, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return this.localLoadFlag;
    }

    public WebResourceResponse loadLocalHtml(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(47154, this, url);
            if (result != null) {
                return (WebResourceResponse) result.objValue;
            }
        }
        WebResourceResponse response = null;
        // Only the exact target URL is served locally. Any other URL returns null, so the web view
        // loads it from the network.
        if (TextUtils.equals(url, this.mTargetUrl)) {
            InputStream stream = AdPrefetchUtils.openPrefetchStream(url);
            if (stream != null) {
                if (DEBUG) {
                    Log.d("LightBrowserAdProxy", "ad prefetch load html from local");
                }

                // Records that the page came from the local copy; reportPageFinished passes this
                // on.
                this.localLoadFlag = 1;
                response = new WebResourceResponse("text/html", "", stream);
            }
        }

        return response;
    }

    public void startPrefetch(final String url) {
        Interceptable interceptable = $ic;
        // Builds a GET with the light-browser user agent and the feed cookie manager, then sends
        // it asynchronously to AdPrefetchCallback. Any exception while building it is printed and
        // swallowed, so the caller gets no failure signal.
        if (interceptable == null || interceptable.invokeL(47155, this, url) == null) {
            try {
                Context appContext = AppContextHolder.getAppContext();
                String userAgent = UrlProcessor.getInstance(appContext).processUserAgent(WebSettings.getDefaultUserAgent(appContext), BrowserType.LIGHT);
                AdPrefetchCallback responseCallback = new AdPrefetchCallback(this);
                HttpManager.getDefault(appContext)
                        .getRequest()
                        .addHeader("User-Agent", userAgent)
                        .url(url)
                        .cookieManager(FeedState.getFeedContext().getCookieManager(false, false))
                        .build()
                        .executeAsync(responseCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void bindJsBridge(Context context, LightBrowserWebView webView) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(47153, this, context, webView) == null) {
            this.adReporter.bindJsBridge(context, webView);
        }
    }

    public void reportPageFinished(BdSailorWebView webview, String isTrueUrl, String ubcJson, String elogJson) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(47151, this, new Object[]{webview, isTrueUrl, ubcJson, elogJson, null}) == null) {
            if (!this.reported) {
                // When offline, returns without setting reported, so a later call can try again.
                if (!NetworkUtils.isNetworkConnected(AppContextHolder.getAppContext())) {
                    return;
                }
                try {
                    this.adReporter.reportLoadedPage(webview, isTrueUrl, ubcJson, elogJson, this.localLoadFlag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Set even if the reporter threw, so a failed report is not repeated.
                this.reported = true;
            }
        }
    }

    public void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(47158, this) == null) {
            this.resumeTime = System.currentTimeMillis();
            if (!this.durationRecorded) {
                // Integer division truncates to whole seconds before the float cast: resuming 2500
                // ms after start gives 2.0.
                this.stayDuration = (float) ((this.resumeTime - this.mStartTime) / 1000L);
                this.durationRecorded = true;
            }
        }
    }

    public void onPause() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(47157, this) == null) {
            this.pauseTime = System.currentTimeMillis();
            // Adds the resumed span in whole seconds. For example, resume at 10000 and pause at
            // 13900 adds 3.0.
            this.stayDuration += (float) ((this.pauseTime - this.resumeTime) / 1000L);
        }
    }

    public void reportStayTime(final String elogId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47156, this, elogId) == null) {
            // Sends only for pages whose origin type is "ad" and whose elog id is non-empty and
            // not "-1".
            if (TextUtils.equals(this.originType, "ad") &&
                    !TextUtils.isEmpty(elogId) &&
                    !"-1".equals(elogId)) {
                // Arguments are passed by position to sendAdStats in this order: elog id, start
                // time, pause time, accumulated duration, target URL.
                this.adReporter.sendAdStats(elogId, this.mStartTime, this.pauseTime, this.stayDuration, this.mTargetUrl);
            }
        }
    }
}
