/*
 * Connects an embedded web view to the rest of the browser. Page lifecycle callbacks (start,
 * history update, finish, first layout and paint, load errors) are forwarded to the platform event
 * center and to optional features looked up by name in the feature center. The class also decides
 * which subresource requests and which navigations the app answers itself. onPageStarted and
 * doUpdateVisitedHistory set shared fields (currentUrl, adblockEnabled, adblockWhitelisted), which
 * shouldInterceptRequest then reads for every subresource, so a page's start must come before its
 * ad checks. Navigations that the preload feature does not claim go in turn to a list of
 * UrlHandler objects, and the first one returning true ends the search; the handlers turn tel,
 * sms, store, mailto, intent and similar URLs into Android intents.
 */
package com.baidu.browser.sailor.webkit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.BdSailorClient;
import com.baidu.browser.sailor.BdSailorWebViewClientExt;
import com.baidu.browser.sailor.feature.adblock.AdBlockFilter;
import com.baidu.browser.sailor.feature.adblock.AdBlockFilter.BlockLevel;
import com.baidu.browser.sailor.feature.adblock.AdBlockMonitor;
import com.baidu.browser.sailor.feature.adblock.NoDomainPatternException;
import com.baidu.browser.sailor.feature.antihijack.HijackCallback;
import com.baidu.browser.sailor.feature.webfilter.WebViewFilter;
import com.baidu.browser.sailor.feature.webviewcallback.WebViewCallback;
import com.baidu.browser.sailor.feature.webviewcallback.WebViewFeature;
import com.baidu.browser.sailor.feature.reader.ReaderModeCallback;
import com.baidu.browser.sailor.feature.readmode.ReadModeListener;
import com.baidu.browser.sailor.feature.ssl.SslWarningFeature;
import com.baidu.browser.sailor.platform.BdSailorPlatform;
import com.baidu.browser.sailor.platform.eventcenter.args.BdPageFinishedEventArgs;
import com.baidu.browser.sailor.platform.eventcenter.args.BdPageStartedEventArgs;
import com.baidu.browser.sailor.platform.eventcenter.args.BdReceivedErrorEventArgs;
import com.baidu.browser.sailor.platform.eventcenter.args.BdUpdateVisitedHistoryEventArgs;
import com.baidu.browser.sailor.platform.eventcenter.args.BdWebPageEventArgs;
import com.baidu.browser.sailor.platform.featurecenter.SailorFeature;
import com.baidu.browser.sailor.platform.monitor.BdSailorMonitorEngine;
import com.baidu.browser.sailor.platform.monitor.MonitorCodes;
import com.baidu.browser.sailor.util.AsyncExecutor;
import com.baidu.browser.sailor.util.BdZeusUtil;
import com.baidu.browser.sailor.util.CloudSettingsState;
import com.baidu.webkit.sdk.ClientCertRequest;
import com.baidu.webkit.sdk.HttpAuthHandler;
import com.baidu.webkit.sdk.SslErrorHandler;
import com.baidu.webkit.sdk.WebKitFactory;
import com.baidu.webkit.sdk.WebResourceResponse;
import com.baidu.webkit.sdk.WebView;
import com.baidu.webkit.sdk.WebViewClient;

import java.io.ByteArrayInputStream;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Glue layer for connecting the BdWebView with other component. <br>
 * This is a webkit glue delegate to webkit.
 */
public class SailorWebViewClient extends WebViewClient implements
        WebViewFeature, ReaderModeCallback, ReadModeListener {
    
    public static final String TAG = SailorWebViewClient.class.getSimpleName();
    
    /**
     * URL of the page now being loaded or navigated to. onPageStarted and shouldOverrideUrlLoading
     * overwrite it. interceptAdRequest uses it as the page URL, shouldInterceptRequest uses it as
     * the key for the ad-block monitor, and onPageFinished passes it to the anti-hijack feature.
     */
    public String currentUrl;
    
    /**
     * Reset to false at the start of every HTTP auth request and set to true only when that
     * request was cancelled because the host did not match the page.
     */
    public boolean authCancelled = false;

    /** Requests of the current page that the ad block answered instead of the network. */
    public int mBlockedAdCount;
    
    /**
     * Holds the result of AdBlockFilter.shouldBlockUrl for the started page, or true when that
     * check threw NoDomainPatternException. interceptAdRequest passes it to resolveBlock and also
     * requires it before it acts on a BASE_BLOCK level.
     */
    public boolean adblockWhitelisted = false;
    
    /**
     * Starts each page from the web settings, is replaced by shouldBlockPage when the ADBLOCK2
     * feature exists, and is later AND-ed in doUpdateVisitedHistory, so after page start it can
     * only go from true to false.
     */
    public boolean adblockEnabled = false;

    /**
     * Order of registration is the order in which shouldOverrideUrlLoading asks the handlers, and
     * the first handler that returns true wins. IntentUrlHandler comes last because it claims
     * almost every URL that is not http, https or file. Any earlier scheme-specific handler (tel,
     * sms, store, mailto, about) therefore gets its URL before the generic intent parsing sees it.
     */
    public SailorWebViewClient() {
        addUrlHandler(new TelephonyUrlHandler());
        addUrlHandler(new MarketUrlHandler());
        addUrlHandler(new OpenUrlHandler());
        addUrlHandler(new ExternalSchemeHandler());
        addUrlHandler(new AboutUrlHandler());
        addUrlHandler(new IntentUrlHandler());
    }

    /**
     * Null handlers are ignored. New handlers are appended after IntentUrlHandler, so they are
     * asked only about URLs that every built-in handler declined.
     */
    public void addUrlHandler(UrlHandler handler) {
        if (handler != null) {
            urlHandlers.add(handler);
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        // Only BdWebView instances get the history event, the URL update and the state
        // notification; other WebView types reach just the ad-block step below.
        if (view instanceof BdWebView) {
            BdSailorPlatform.getEventCenter().sendEvent(8, 
                    new BdUpdateVisitedHistoryEventArgs((BdWebView) view, url, isReload));
            ((BdWebView) view).updateCurrentUrl(url);
            ((BdWebView) view).notifyStateChanged();
        }
        
        final AdBlockFilter adblock2 = (AdBlockFilter) BdSailorPlatform.getFeatureCenter().getFeatureByName("ADBLOCK2");
        if (adblock2 != null) {
            // The AND means a history update can switch blocking off for the rest of the page but
            // can never switch it on. For example, true from onPageStarted combined with
            // shouldBlockResource returning false stays false until the next onPageStarted resets
            // it.
            adblockEnabled = adblockEnabled && adblock2.shouldBlockResource(
                    (BdWebView) view, url);
            BdLog.v(TAG, "[jsmith-adblock] webview{" + url + "}'s adblock opened"
                    + " (doUpdateVisitedHistory): " + adblockEnabled);
        }
    }

    @Override
    public void onAbortResourceRequest(WebView view, String url, String resourceType, long id) {
        
    }

    @Override
    public void onCheckHasManifestAndServiceWorker(WebView view, String url, String manifestUrl,
            boolean isServiceWorker) {
        
    }

    /**
     * 首屏布局完成
     *
     * @param view the BdWebView that is initiating the callback
     * @param url the url to be loaded
     */
    @Override
    public void onFirstLayoutDid(WebView view, String url) {
        // Each of the three first-render callbacks sends the same kind of args to the event center
        // under its own event id, then still runs the base implementation.
        if (view instanceof BdWebView) {
        	BdWebPageEventArgs<BdWebView> args = new BdWebPageEventArgs<BdWebView>((BdWebView)view, url);
            BdSailorPlatform.getEventCenter().sendEvent(19, args);
        }
        
        super.onFirstLayoutDid(view, url);
    }

    /**
     * 首次内容绘制
     *
     * @param view the BdWebView that is initiating the callback
     * @param url the url to be loaded
     */
    @Override
    public void onFirstPaintDid(WebView view, String url) {
        if (view instanceof BdWebView) {
        	BdWebPageEventArgs<BdWebView> args = new BdWebPageEventArgs<BdWebView>((BdWebView)view, url);
            BdSailorPlatform.getEventCenter().sendEvent(20, args);
        }
        
        super.onFirstPaintDid(view, url);
    }

    /**
     * 首屏绘制完成
     */
    @Override
    public void onFirstScreenPaintFinished(WebView view, String invalidations,
            int invalidateCount, int contentPixelsChanged, int contentPixelsTotal, int newHeight,
            int newArea) {
        if (view instanceof BdWebView) {
        	// The invalidations string is passed in the URL position of the event args; the
        	// numeric paint statistics go only to the base class.
        	BdWebPageEventArgs<BdWebView> args = new BdWebPageEventArgs<BdWebView>((BdWebView)view, invalidations);
            BdSailorPlatform.getEventCenter().sendEvent(21, args);
        }
        
        super.onFirstScreenPaintFinished(view, invalidations, invalidateCount, contentPixelsChanged,
                contentPixelsTotal, newHeight, newArea);
    }

    /**
     * Builds the HTML shown for a page that failed to load.
     */
    @Override
    public String onGetErrorContent(WebView view, int errorCode, String description,
            String failingUrl) {
        
        BdLog.d("alee01", Thread.currentThread().toString());
        BdLog.d("alee01", "onGetErrorContent");

        // Fetched before the feature check, but used only on the default path below.
        final BdSailorClient sailorClient = BdSailor.getInstance().getSailorClient();
        final SailorFeature errorPageUrl = BdSailorPlatform.getFeatureCenter()
                .getFeatureByName("ERRORPAGESEARCH");
        String content = null;
        // If the ERRORPAGESEARCH feature is registered and its transformUrl returns a non-null
        // string, that string becomes the error page at once. In that case the error report, the
        // Wi-Fi button check and the default HTML are all skipped.
        if (errorPageUrl != null) {
            WebViewFilter errorPageSearch = (WebViewFilter) errorPageUrl;
            if (errorPageSearch != null) {
                String protoTemp = errorPageSearch.transformUrl(failingUrl, errorCode, description);

                if (protoTemp != null) {
                    return protoTemp;
                }
            }
        }
        
        // content字段不符合 上述ERRORPAGESEARCH结果的要求，走正常sailor逻辑
        BdSailorPlatform.getStatic().report("010506",
                sailorClient.getErrorPageInfo(view.getContext(), 
                        errorCode, description, failingUrl, null));
        
        // Runs before the default HTML is built, so the client can adjust the view for the error
        // page it is about to show.
        sailorClient.checkErrorPageWifiBtnShow(view);
        
        // The page content comes from the platform's default error HTML for this context, not from
        // errorCode or description; those go only into the report above.
        content = BdSailorPlatform.getDefaultErrorPageHtml(view.getContext());
        
        return content;
    }

    @Override
    public void onHyperLink(WebView view, String sourceUrl, String destUrl) {
        super.onHyperLink(view, sourceUrl, destUrl);
    }

    @Override
    public void onKeywordExtension(WebView view, String originalUrl, String url) {
        
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The base class runs first, so the steps below happen after its page-finished handling.
        super.onPageFinished(view, url);
        if (view instanceof BdWebView) {
            final BdWebView webView = (BdWebView) view;

            // The secure processor is refreshed on page finish only when the host app's package
            // name contains the given substring; onPageStarted applies the same test.
            if (view.getContext().getPackageName().contains("com.baidu.searchbox")) {
                webView.getSecureProcessor().refresh();
            }
            // A message with a fixed what code goes to the view's own handler at every page
            // finish, and then listeners are told the view's state changed.
            final Message msg = webView.getHandler().obtainMessage(1048832);
            if (webView != null) {
                webView.getHandler().sendMessage(msg);

                webView.notifyStateChanged();
            }
            // When the alternate kernel is not loaded and the view has no error code stored by
            // onReceivedError, the view is told the page finished loading in the system webkit.
            if (!BdZeusUtil.isWebkitLoaded() && webView.getErrorCode() == 0) {
                webView.onPageLoadedWithSysWebkit();
            }
            HistoryList list = webView.getBackForwardList();
            if (list != null && list.getCurrent() != null) {
                // The current history entry may carry a Boolean under a fixed key. Only when it is
                // present and true does a second message reach the view's handler, 2000 ms later.
                Boolean delayTime = (Boolean) list.getCurrent().getUserData(9441296);
                if (delayTime != null && delayTime) {
                    webView.getHandler().sendMessageDelayed(
                            webView.getHandler().obtainMessage(1048833), 2000);
                }
            }

            final BdPageFinishedEventArgs args = new BdPageFinishedEventArgs(webView, url);
            // The same finished-event args are given to the event center twice, once through
            // sendEvent and once through postEvent.
            BdSailorPlatform.getEventCenter().sendEvent(10, args);
            BdSailorPlatform.getEventCenter().postEvent(10, args);
            HijackCallback hijackCallback = (HijackCallback) BdSailorPlatform.getFeatureCenter().getFeatureByName("ANTIHIJACK");
            if (hijackCallback != null) {
                // The anti-hijack feature gets currentUrl, which is the last URL seen by
                // onPageStarted or shouldOverrideUrlLoading, and not necessarily the url argument
                // of this callback.
                hijackCallback.onLoaded(currentUrl);
            }
        }
    }

    @Override
    public void onPageFinishedDid(WebView view, String url, HashMap<String, String> rules,
            HashMap<String, String> stats) {
        super.onPageFinishedDid(view, url, rules, stats);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    	//WebView统计耗时
    	WebKitFactory.setPageStartTimeStamp(System.currentTimeMillis());
    	// Every page start records a new start timestamp and clears the search id kept by
    	// WebKitFactory.
    	WebKitFactory.setSearchId(null);
    	
        // Set before the antihijack callback so that onPageStarted and later ad checks see the new
        // page URL.
        currentUrl = url;

        HijackCallback hijackCallback = (HijackCallback)BdSailorPlatform.getFeatureCenter().getFeatureByName("ANTIHIJACK");
        if (hijackCallback != null) {
            hijackCallback.onPageStarted(currentUrl);
        }

        if (view instanceof BdWebView) {
            // The value from the web settings lasts only when the ADBLOCK2 feature is missing;
            // otherwise shouldBlockPage replaces it a few lines below.
            adblockEnabled = ((BdWebView) view).getWebSettings().getAdBlockEnabledExt();
        }
        BdLog.v(TAG, "[jsmith-adblock] webview{" + url + "}'s adblock opened"
                + " (onPageStarted): " + adblockEnabled);
        
        final AdBlockFilter adblock2 = (AdBlockFilter) BdSailorPlatform.getFeatureCenter().getFeatureByName("ADBLOCK2");
        if (adblock2 != null) {
            try {
                adblockEnabled = adblock2.shouldBlockPage(view);
                // If shouldBlockPage succeeds but shouldBlockUrl throws, adblockEnabled keeps its
                // new value and only adblockWhitelisted falls back to true.
                adblockWhitelisted = adblock2.shouldBlockUrl(url);
            } catch (NoDomainPatternException e) {
                adblockWhitelisted = true;
            }
            // getOrCreateMonitor runs for every started page, whether or not the whitelist check threw.
            adblock2.getOrCreateMonitor(url);
        }
        // The base class runs after all the ad-block state is ready, so requests it triggers
        // already see this page's settings.
        super.onPageStarted(view, url, favicon);

        if (view.getContext().getPackageName().contains("com.baidu.searchbox")) {
            if (view instanceof BdWebView) {
                ((BdWebView) view).getSecureProcessor().refresh();
            }
        }

        if (view instanceof BdWebView) {
            BdWebView webView = (BdWebView) view;
            final BdPageStartedEventArgs args = new BdPageStartedEventArgs(webView, url, favicon);
            // Listeners get the started event before the view's current URL is updated.
            BdSailorPlatform.getEventCenter().sendEvent(5, args);

            webView.updateCurrentUrl(url);
        }
    }
    
    @Override
    public void onReadModeChanged(boolean isReaderMode) {
    }

    /**
     * The reader may always show over this web view.
     */
    @Override
    public boolean onReaderShow(BdWebView webView, android.view.View readerView) {
        // Returning true lets the reader view show over this web view every time.
        return true;
    }

    @Override
    public boolean onReaderExit(BdWebView webView, android.view.View readerView) {
        // Returning true lets the reader exit every time.
        return true;
    }
    
    @Override
    public void onPreloadUrlFound(WebView view, String linkUrl) {

        SailorFeature sailorFeature = BdSailorPlatform.getFeatureCenter().getFeatureByName(
                "PRELOADNEXT");
        // Only an enabled PRELOADNEXT feature receives the found link; the feature object is used
        // through its WebViewCallback interface.
        if (sailorFeature != null && sailorFeature.isEnable()) {
            WebViewCallback callback = (WebViewCallback) sailorFeature;
            if (callback != null) {
                callback.onPageUrlEvent((BdWebView) view, linkUrl);
            }
        }
    }
    
    /**
     * Default hook that never intercepts; subclasses may return true to take a view event for
     * themselves.
     */
    public boolean interceptViewEvent(BdWebView webView, View requestView) {
        return false;
    }

    /**
     * Default hook that never intercepts long presses.
     */
    public boolean interceptViewLongPress(BdWebView webView, View requestView) {
        return false;
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request, String host) {
        // Every client certificate request is cancelled, so no certificate is ever sent from this
        // client.
        request.cancel();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.d(TAG, "ErrorCode:" + errorCode + " Des:" + description + " Url = " + failingUrl);
        // The error code is stored on the view so that onPageFinished can tell a failed load from
        // a clean one.
        if (view instanceof BdWebView) {
            ((BdWebView) view).setErrorCode(errorCode);
        }
        BdWebView webView = (BdWebView) view;
        webView.setErrorUrl(failingUrl);
        
        BdReceivedErrorEventArgs args = new BdReceivedErrorEventArgs(webView, 
                null, null, errorCode, description, failingUrl);
        // The two nulls fill the args' request and response slots; only the code, description and
        // failing URL describe the error.
        BdSailorPlatform.getEventCenter().sendEvent(6, args);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host,
            String realm) {
        // Reset first so that the flag always reflects the latest request.
        authCancelled = false;
        // The request is cancelled when there is no view or when AsyncExecutor.isHostMatched says
        // the challenging host does not match the page URL. If the host matches, this method does
        // not touch the handler.
        if (view == null || !AsyncExecutor.isHostMatched(view.getUrl(), host)) {
            handler.cancel();
            authCancelled = true;
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Reporting is wrapped separately so that a failure while building or sending the SSL
        // report cannot stop the dialog-or-cancel decision below.
        try {
            final BdSailorClient sailorClient = BdSailor.getInstance().getSailorClient();
            BdSailorPlatform.getStatic().report("010805",
                    sailorClient.getSslErrorInfo(view.getContext(), error));
        } catch (Exception e) {
            e.printStackTrace();
        }

        final SslWarningFeature sslWarning = (SslWarningFeature) BdSailorPlatform.getInstance()
                .findSailorFeature("SSL");

        final BdWebView webView = (BdWebView) view;

        // The dialog shows only when the SSL feature is present, enabled, and its precheck accepts
        // the error. Otherwise the request is cancelled here.
        if (sslWarning != null && sslWarning.isEnable()
                && sslWarning.precheckSslError(webView, handler, error)) {
            // The feature now owns the handler; it decides whether to proceed or cancel after the
            // user answers.
            sslWarning.showSslErrorDialog(webView, handler, error);
        } else {
            handler.cancel();
        }
    }

    @Override
    public void onRestoreFromPageCacheDid(WebView view, String url) {
        
    }

    /**
     * 扩展WebViewClient的接口，让WebViewClient能知道WebView的网页是否安全(屏蔽黑白名网)
     */
    @Override
    public void onSecurityCheckResult(WebView view, String url, SecurityInfo info) {
        // Only a FORBIDDEN result of the one site type tested here is recorded; every other
        // security result is ignored.
        try {
            if (view != null && info != null
                    && info.getSecurityLevel() == SecurityLevel.FORBIDDEN
                    && info.getWebSiteInfo().getWebSiteType() == WebSiteType.FAKEBAIDU) {
                // 这边简单实现一个jsonobject用来传输统计信息用
                JSONObject json = new JSONObject();
                // If a put fails, the JSON built so far is still recorded.
                try {
                    json.put("url", url);
                    json.put("detail", info.getWebSiteInfo().getWebSiteName());
                    json.put("type", MonitorCodes.TYPE_FAKE_BAIDU);
                } catch (JSONException e) {
                    BdLog.i(e);
                }
                BdSailorMonitorEngine.getInstance().recordImmediately(
                        "sailor_monitor", json.toString());
            }
        } catch (Exception e) {
            // Any exception from reading the security info is logged and not passed back to the
            // webkit caller.
            BdLog.i(e);
        }
    }

    @Override
    public void onUserInteraction(WebView view, String url, InteractionType type) {
        super.onUserInteraction(view, url, type);
    }

    @Override
    public void onZeusVideoInfo(WebView view, String pageUrl, String url, Object videoinfo) {
        super.onZeusVideoInfo(view, pageUrl, url, videoinfo);
    }

    @Override
    public boolean shouldAbortResourceRequest(WebView view, String url, String resourceType,
            long id) {
        // Never aborts a resource request itself; blocking is done through shouldInterceptRequest
        // instead.
        return false;
    }

    /**
     * Returns a stub response for a subresource that should be blocked, or null to let it load. It
     * stays null when either URL is empty or the request is the page itself. Otherwise
     * resolveBlock gives a level, and blocking happens only while CloudSettingsState.getStatus()
     * is 0. Example: whitelisted true, level BASE_BLOCK and adblockEnabled false does not block;
     * the same with adblockEnabled true does. A hard-block level blocks whatever the two flags
     * are.
     */
    private WebResourceResponse interceptAdRequest(WebView view, String url) {
        if (!TextUtils.isEmpty(currentUrl) && !TextUtils.isEmpty(url)) {
            // The main page request itself is never blocked
            if (TextUtils.equals(currentUrl, url)) {
                return null;
            }
            final AdBlockFilter adBlockFilter = (AdBlockFilter) (BdSailorPlatform.getFeatureCenter().getFeatureByName("ADBLOCK2"));
            if (adBlockFilter != null) {
                BlockLevel blocklevel = adBlockFilter.resolveBlock(url, currentUrl, adblockWhitelisted);
                BdLog.v(TAG, "[jsmith-adblock] {" + currentUrl + "} try to block {" + url + "}: " + blocklevel);
                HijackCallback hijackCallback = (HijackCallback)BdSailorPlatform.getFeatureCenter().getFeatureByName("ANTIHIJACK");
                // The anti-hijack feature hears about HIJACK_BLOCK levels even when the cloud
                // status then prevents the actual block.
                if (hijackCallback != null && blocklevel == BlockLevel.HIJACK_BLOCK) {
                    hijackCallback.onRedirect(url, currentUrl);
                }
                if (CloudSettingsState.getStatus() == 0
                        && (BlockLevel.isHardBlock(blocklevel)
                                || (adblockWhitelisted && blocklevel == BlockLevel.BASE_BLOCK && adblockEnabled))) {
                    // The blocked request gets a tiny HTML body with no declared encoding, in
                    // place of the network response.
                    ByteArrayInputStream in = new ByteArrayInputStream("<div/>".getBytes());
                    return new WebResourceResponse("text/html", null, in);
                }
            }
        }
        return null;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse resourceResponse = null;
        resourceResponse = interceptAdRequest(view, url);
        // SecureProcessor is only consulted for requests the ad filter let through. A blocked
        // request is counted against the page's ad-block monitor and mBlockedAdCount instead.
        if (resourceResponse == null) {
            // This cast assumes every view given to this client is a BdWebView.
            resourceResponse = ((BdWebView) view).getSecureProcessor().interceptRequest((BdWebView) view, url);
        } else {
            AdBlockFilter filter = (AdBlockFilter) BdSailorPlatform.getFeatureCenter().getFeatureByName("ADBLOCK2");
            if (filter != null) {
                // Monitors are keyed by the URL given to getOrCreateMonitor in onPageStarted. If
                // shouldOverrideUrlLoading has changed currentUrl since then, this lookup can
                // return null, and only mBlockedAdCount grows.
                AdBlockMonitor monitor = filter.findMonitor(this.currentUrl);
                if (monitor != null) {
                    monitor.incrementBlockedCount();
                }
            }
            mBlockedAdCount++;
        }

        if (resourceResponse == null) {
            // Neither the ad filter nor the secure processor answered, so the base class decides.
            return super.shouldInterceptRequest(view, url);
        }

        return resourceResponse;
    }

    @Override
    public boolean shouldKeywordExtension(WebView view, String url) {
        final SailorFeature baikeFeature = BdSailorPlatform.getInstance().findSailorFeature(
                "BAIKE");

        // True only when the BAIKE feature is registered and this view reports it as enabled.
        return baikeFeature != null && ((BdWebView) view).isFeatureEnabled(baikeFeature);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean handle = false;
        
        // Set before any check, so ad filtering for the coming load compares against the
        // navigation target.
        currentUrl = url;
        
        BdWebView webView = (BdWebView) view;

        if (webView != null) {
            SailorFeature preloadnext = BdSailorPlatform.getInstance().findSailorFeature("PRELOADNEXT");
            if (preloadnext != null) {
                // The PRELOADNEXT feature's answer alone decides whether the URL handlers are
                // skipped.
                handle = preloadnext.shouldOverrideUrlLoading(webView.getViewDelegate().getHistory(), webView, url);
            }
            
            SailorFeature baiduerror = BdSailorPlatform.getInstance().findSailorFeature("ERRORPAGESEARCH");
            if (baiduerror != null && baiduerror.isEnable()) {
                // The error-page feature is called only for its side effects; its return value is
                // ignored.
                baiduerror.shouldOverrideUrlLoading(webView.getViewDelegate().getHistory(), webView, url);
            }
        }
        
        // URL handlers are asked only when the preload feature did not claim the navigation; the
        // first handler that returns true makes the whole method return true.
        if (!handle) {
            final Context context = view.getContext();
            for (UrlHandler handler : urlHandlers) {
                if (handler.handleUrl(context, url)) {
                    return true;
                }
                else {
                    continue;
                }
            }
        }
        // Reached when the preload feature claimed the URL (true) or no handler did (false); false
        // lets the web view load the URL itself.
        return handle;
    }

    @Override
    public boolean shouldShowSubject(WebView view, String curUrl, String title, String url) {
        // Subjects are never shown by default.
        return false;
    }
    
    public Class<? extends View> getErrorPageClass(BdWebView webView, BdSailorWebViewClientExt.ENativeViewType type) {
        // The default error page class is the same for every view and native view type.
        return BdDefaultErrorPage.class;
    }

    public String getExtraInfo(int errorCode, String originUrl) {
        // No extra error info by default.
        return "";
    }

    /**
     * Empty hook for subclasses.
     */
    public void notifyExtension(BdWebView view, String extension, String target) {
    }

    /**
     * Called only by IntentUrlHandler. The (external, allowed) pair is (false, false) when the
     * scheme interceptor blocked the URL, (true, false) when it could not be parsed or resolved,
     * and (true, true) when it resolved to an activity.
     */
    public void reportUrlIntent(String url, boolean external, boolean allowed) {
    }

    /**
     * Removes both URI grant flags from an intent parsed from page content, so launching it passes
     * no read or write URI permission from this app.
     */
    private static void clearUriGrantFlags(Intent intent) {
        intent.setFlags(intent.getFlags()
                & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
    }
    
    /**
     * Public and mutable; the list order is the order in which shouldOverrideUrlLoading tries the
     * handlers.
     */
    public List<UrlHandler> urlHandlers = new ArrayList<UrlHandler>();
    
    /**
     * Inner class, so handlers can call the enclosing client's methods such as reportUrlIntent.
     * handleUrl returns true when the URL is consumed and the web view must not load it.
     */
    abstract class UrlHandler {
        public abstract boolean handleUrl(Context context, String url);

        /**
         * Starts the intent only when the context is an Activity and returns true only in that
         * case. Any other context returns false without starting anything. A missing activity or a
         * security refusal shows a toast with a string resource looked up by name; other
         * exceptions are printed. All failures return false. FLAG_ACTIVITY_NEW_TASK is added to
         * the caller's intent in every case.
         */
        protected boolean launchIntent(Context context, Intent intent) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                if (context instanceof Activity) {
                    ((Activity) context).startActivity(intent);
                    return true;
                }
            } catch (ActivityNotFoundException e) {
                Toast.makeText(
                        context,
                        context.getResources().getIdentifier("sailor_msg_activity_not_found",
                                "string", context.getPackageName()), Toast.LENGTH_SHORT).show();
            } catch (SecurityException e) {
                Toast.makeText(
                        context,
                        context.getResources().getIdentifier("sailor_msg_activity_not_found",
                                "string", context.getPackageName()), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }
    
    class TelephonyUrlHandler extends UrlHandler {

        private void sendSms(Context context, final String tel, final String body) {

            if (context != null) {
                // The message body travels as the sms_body extra, not inside the URI.
                Uri smsToUri = Uri.parse("sms:" + tel);
                Intent intent = new Intent(Intent.ACTION_VIEW, smsToUri);
                intent.putExtra("sms_body", body);

                launchIntent(context, intent);
            }
        }

        private void dial(final Context context, final String url) {
            if (context != null) {
                // dial expects a bare number and adds the tel: prefix itself.
                final String call = "tel:" + url;
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(call));
                launchIntent(context, intent);
            }
        }

        @Override
        public boolean handleUrl(Context context, String url) {
            if (url.startsWith("wtai://")) {
                final String key = "wtai://wp/wc;";
                final int keyLen = key.length();
                final String phoneNumber = url.length() > keyLen ? url.substring(keyLen) : null;
                if (phoneNumber != null) {
                    dial(context, phoneNumber);
                    return true;
                }
            } else if (url.startsWith("tel:")) {
                try {
                    // Unlike launchIntent, this uses context.startActivity directly, so it adds no
                    // new-task flag and works with a non-Activity context. The URL counts as
                    // handled even when starting fails.
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(url));
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else if (url.startsWith("sms:")) {
                String phoneNumber = null;
                String body = null;

                try {
                    // Example: sms:10086?body=hi gives "?" at index 9, number 10086 from indices 4
                    // to 8, query body=hi, and body hi. Only a query that starts with body= sets
                    // the body, and everything after the prefix is taken, so body=hi&x=1 gives
                    // hi&x=1.
                    int bodyPos = url.indexOf("?");
                    if (bodyPos == -1) {
                        phoneNumber = url.substring(4);
                    } else {
                        phoneNumber = url.substring(4, bodyPos);
                        Uri uri = Uri.parse(url);
                        String query = uri.getQuery();
                        if (query != null) {
                            if (query.startsWith("body=")) {
                                body = query.substring(5);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                sendSms(context, phoneNumber, body);
                // Every sms: URL is consumed, even if parsing failed and the number is null.
                return true;
            }
            return false;
        }
    }
    
    class MarketUrlHandler extends UrlHandler {
        /**
         * Prefixes matched with startsWith: the market scheme plus the http and https search and
         * details pages of the two public app-store hosts.
         */
        public final String[] marketPrefixes = {
                "market://",
                "http://market.android.com/search?q=",
                "https://market.android.com/search?q=",
                "http://market.android.com/details?id=",
                "https://market.android.com/details?id=",
                "http://play.google.com/store/search?q=",
                "https://play.google.com/store/search?q=",
                "http://play.google.com/store/apps/details?id=",
                "https://play.google.com/store/apps/details?id="
        };

        /**
         * Empty or null URLs are never market URLs.
         */
        private boolean isMarketUrl(final String url) {
            boolean isMarketUrl = false;
            if (!TextUtils.isEmpty(url)) {
                for (int i = 0; i < marketPrefixes.length; i++) {
                    if (url.startsWith(marketPrefixes[i])) {
                        return true;
                    }
                }
            }

            return isMarketUrl;
        }

        @SuppressLint("NewApi")
		private boolean handleMarketUrl(Context context, String url) {
            boolean result = false;
            if (!TextUtils.isEmpty(url)) {
                if (isMarketUrl(url)) {
                    Intent intent = null;
                    try {
                        // URI_INTENT_SCHEME also accepts intent: syntax, but only URLs that passed
                        // the prefix check get this far.
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    } catch (URISyntaxException ex) {
                        BdLog.d(BdSailor.LOG_TAG, "Bad URI " + url + ": " + ex.getMessage());
                        return false;
                    }

                    // A resolvable intent is cleaned before launch: browsable category, no
                    // explicit component or selector, and no URI grant flags.
                    if (context.getPackageManager().resolveActivity(intent, 0) != null) {

                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                            intent.setSelector(null);
                        }
                        clearUriGrantFlags(intent);

                        // The loop ends at the first installed package that is either the one
                        // named store app or this app itself, and the intent is limited to it.
                        // This app is itself installed, so its own package also counts.
                        List<PackageInfo> installedList = context.getPackageManager()
                                .getInstalledPackages(0);
                        for (PackageInfo pi : installedList) {
                            if (pi.packageName.equals("com.baidu.appsearch")
                                    || pi.packageName.equals(context.getPackageName())) {
                                intent.setPackage(pi.packageName);
                                break;
                            }
                        }
                        intent.setComponent(null);
                        try {
                            // Succeeds only with an Activity context and only when
                            // startActivityIfNeeded actually started something; otherwise this
                            // returns false and handleUrl tries a plain view intent.
                            if ((context instanceof Activity)
                                    && ((Activity) context).startActivityIfNeeded(intent, -1)) {
                                result = true;
                            }
                        } catch (Exception e) {
                            BdLog.e(BdSailor.LOG_TAG, e);
                        }
                        return result;
                    } else {
                        String packagename = intent.getPackage();
                        if (packagename != null) {
                            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pname:" + packagename));
                            marketIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                            launchIntent(context, marketIntent);
                            result = true;
                        }
                        else {
                            showNoAppWarning(context, url.substring(0, url.indexOf(":")));
                            result = true;
                        }
                    }
                }
            }

            return result;
        }

        @Override
        public boolean handleUrl(Context context, String url) {
            boolean result = false;
            // A market URL that handleMarketUrl could not launch gets one more try as a plain
            // browsable VIEW intent; the result then depends on launchIntent.
            if (handleMarketUrl(context, url)) {
                return true;
            } else if (isMarketUrl(url)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                result = launchIntent(context, intent);
            }
            return result;
        }

        /**
         * Builds the warning dialog from resources looked up by name in the host package, so those
         * layout, id and string names must exist there. NoAppWarningHideRunnable, given the
         * dialog, is posted to the main looper 4000 ms later, and touching outside cancels the
         * dialog.
         */
        public void showNoAppWarning(Context context, String scheme) {

            LayoutInflater factory = LayoutInflater.from(context);
            View dialogLayout = factory.inflate(
                    context
                            .getResources()
                            .getIdentifier("sailor_noapp_support_warnings", "layout", context.getPackageName()), null);

            final TextView title = (TextView) dialogLayout.findViewById(context.getResources()
                    .getIdentifier("sailor_noapp_support_warnings_header", "id", context.getPackageName()));
            title.setText(context.getResources().getIdentifier("sailor_noapp_support_warning",
                    "string", context.getPackageName()));

            // Fixed Chinese text saying the browser does not support this protocol and asking the
            // user to install an app for the given scheme and try again.
            String info = "浏览器不支持该协议，请安装应用程序:" + scheme + "后再试。";

            final TextView warnings = (TextView) dialogLayout.findViewById(context.getResources()
                    .getIdentifier("sailor_noapp_support_warnings_text", "id", context.getPackageName()));
            warnings.setText(info);

            final AlertDialog dialog = new AlertDialog.Builder(context)
                    .setView(dialogLayout)
                    .setPositiveButton(
                            context.getResources().getIdentifier("sailor_common_ok", "string",
                                    context.getPackageName()), new NoAppWarningOkClickListener(this))
                    .setOnCancelListener(new NoAppWarningCancelListener(this))
                    .show();

            dialog.setCanceledOnTouchOutside(true);

            final Handler handler = new Handler(Looper.getMainLooper());
            int hideWarningsDelay = 4000;
            handler.postDelayed(new NoAppWarningHideRunnable(this, dialog), hideWarningsDelay);
        }
    }
    
    @SuppressLint("NewApi")
	class IntentUrlHandler extends UrlHandler {
        @Override
        public boolean handleUrl(Context context, String url) {
            // Starts at true, so every URL that is not http, https or file is consumed, even when
            // it is blocked or resolves to nothing and has no package. The web view therefore
            // never loads such URLs itself, apart from the two cases below that return false.
            boolean result = true;
            if (!url.startsWith("http://")
                    && !url.startsWith("https://")
                    && !url.startsWith("file://")) {
                SailorFeature schemeInterceptor = BdSailorPlatform.getInstance().findSailorFeature("SCHEMAINTERCEPT");
                // An enabled SCHEMAINTERCEPT feature that claims the URL blocks the launch; the
                // URL is reported and still counts as handled.
                if (schemeInterceptor != null && schemeInterceptor.isEnable()
                        && schemeInterceptor.shouldOverrideUrlLoading(null, null, url)) {
                    BdSailorPlatform.getStatic().report("010803", url);
                    // report blocked url intent
                    reportUrlIntent(url, false, false);
                } else {
                    BdSailorPlatform.getStatic().report("010804", url);
                    Intent intent = null;
                    try {
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    } catch (URISyntaxException ex) {
                        BdLog.d(BdSailor.LOG_TAG, "Bad URI " + url + ": " + ex.getMessage());
                        // report blocked url intent
                        reportUrlIntent(url, true, false);
                        // An unparseable URL returns false, so the web view may try to load it.
                        return false;
                    }
                    if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                        // report allowed url intent
                        reportUrlIntent(url, true, true);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                            intent.setSelector(null);
                        }
                        clearUriGrantFlags(intent);
                        try {
                            // The boolean result of startActivityIfNeeded is ignored, and a
                            // non-Activity context starts nothing; the URL is consumed either way.
                            if (context instanceof Activity) {
                                ((Activity) context).startActivityIfNeeded(intent, -1);
                            }
                        } catch (ActivityNotFoundException e) {
                            BdLog.i(e);
                        } catch (Exception e) {
                            BdLog.i(e);
                        }
                    } else {
                        // report blocked url intent
                        reportUrlIntent(url, true, false);
                        String packagename = intent.getPackage();
                        // With a package name, the result depends on whether the store search
                        // could start. Without one, nothing is launched and the URL still counts
                        // as handled.
                        if (packagename != null) {
                            Intent marketIntent = new Intent(
                                    Intent.ACTION_VIEW, Uri.parse("market://search?q=pname:" + packagename));
                            marketIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                            result = launchIntent(context, marketIntent);
                        }
                    }
                }
            } else {
                result = false;
            }
            return result;
        }
    };
    
    class ExternalSchemeHandler extends UrlHandler {
        @Override
        public boolean handleUrl(Context context, String url) {
            boolean result = false;
            // mailto and rtsp use context.startActivity directly and are consumed even if starting
            // fails. ftp goes through launchIntent, so it counts as handled only when an Activity
            // context started it.
            if (url.startsWith("mailto:")) {
                MailTo mailTo = MailTo.parse(url);
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_EMAIL, new String[] { mailTo.getTo() });
                i.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
                // The CC extra is set only when the mailto URL has a cc field; otherwise it is
                // null.
                i.putExtra(Intent.EXTRA_CC, mailTo.getCc() != null ? new String[] { mailTo.getCc() } : null);
                i.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
                try {
                    context.startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                result = true;
            } else if (url.startsWith("rtsp:")) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    context.startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                result = true;
            } else if (url.startsWith("ftp://")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                result = launchIntent(context, intent);
            }
            return result;
        }
    }
    
    class OpenUrlHandler extends UrlHandler {
        
        @SuppressLint("NewApi")
		private String resolveOpenUrl(Context context, final String url) {
            String result = "";
            boolean handle = false;
            String weburl = AsyncExecutor.getUrlParam(url, "weburl");
            if (!TextUtils.isEmpty(weburl)) {
                weburl = URLDecoder.decode(weburl);
            }
            String nativeurl = AsyncExecutor.getUrlParam(url, "nativeurl");
            if (!TextUtils.isEmpty(nativeurl)) {
                nativeurl = URLDecoder.decode(nativeurl);
            }
            Intent intent = null;
            if (!TextUtils.isEmpty(nativeurl)) {
                try {
                    intent = Intent.parseUri(nativeurl, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        intent.setSelector(null);
                    }
                    clearUriGrantFlags(intent);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
            if (intent != null) {
                String packagename = intent.getPackage();
                if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                    // A positive minversion extra together with a package name requires the
                    // installed versionCode to be at least that value. For example, minversion 50
                    // against installed version 40 skips the native launch. A missing package, or
                    // one not found, is still launched.
                    final int version = intent.getIntExtra("minversion", -1);
                    if (packagename != null && version > 0) {
                        PackageInfo packageInfo = null;
                        try {
                            packageInfo = context.getPackageManager().getPackageInfo(
                                    packagename, 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        if (packageInfo != null
                                && packageInfo.versionCode < version) {
                            handle = false;
                        } else {
                            handle = true;
                        }
                    } else {
                        handle = true;
                    }
                }
            }
            if (handle) {
                context.startActivity(intent);
                // Clearing weburl here has no effect on the result, which stays the empty string
                // that tells the caller the native app was started.
                weburl = "";
            } else if (weburl != null && weburl.length() != 0) {
                result = weburl;
            } else {
                result = url;
            }
            return result;
        }

        @Override
        public boolean handleUrl(Context context, String url) {
            boolean result = false;
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("bds://")) {
                    final Uri uri = Uri.parse(url);
                    final String host = uri.getHost();
                    if ("openurl".equals(host)) {
                        String resolveUrl = resolveOpenUrl(context, url);
                        if (!TextUtils.isEmpty(resolveUrl)) {
                            // The resolved URL goes through a fresh IntentUrlHandler, so its
                            // scheme interceptor, reporting and store fallback apply here too, and
                            // its result becomes this handler's result.
                            UrlHandler intentHandler = new IntentUrlHandler();
                            result = intentHandler.handleUrl(context, resolveUrl);
                        } else {
                            // the native app has already been started
                            result = true;
                        }
                    }
                }
            }
            return result;
        }
    }
    
	class AboutUrlHandler extends UrlHandler {
        @Override
        public boolean handleUrl(Context context, String url) {
            // about: URLs are claimed without any action, so the web view does not load them and
            // IntentUrlHandler never sees them.
            return url.startsWith("about:");
        }
    }
}
