package com.baidu.browser.explore;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.baidu.android.common.logging.Log;
import com.baidu.android.common.util.APIUtils;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.browser.BrowserUtils;
import com.baidu.browser.abblock.AdBlockGuideView;
import com.baidu.browser.abblock.AdBlockManager;
import com.baidu.browser.abblock.AdBlockSiteRecord;
import com.baidu.browser.abblock.BdActiveAdBlock;
import com.baidu.browser.debug.DebugSearchHost;
import com.baidu.browser.framework.BdWindow;
import com.baidu.browser.motion.NestedScrollHelper;
import com.baidu.browser.sailor.BdSailorWebBackForwardList;
import com.baidu.browser.sailor.BdSailorWebChromeClient;
import com.baidu.browser.sailor.BdSailorWebChromeClientExt;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.BdSailorWebViewClient;
import com.baidu.browser.sailor.BdSailorWebViewClientExt;
import com.baidu.browser.sailor.webkit.BdWebHistoryItem;
import com.baidu.browser.searchprefetch.PrefetchLog;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.strings.DomainChecker;
import com.baidu.searchbox.common.util.UrlUtils;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.database.VisitedSiteControl;
import com.baidu.searchbox.datachannel.DataChannelDispatcher;
import com.baidu.searchbox.datachannel.DataChannelManager;
import com.baidu.searchbox.datachannel.DataChannelUtils;
import com.baidu.searchbox.developer.ui.DebugPanelView;
import com.baidu.searchbox.lightbrowser.FullScreenFloatHelper;
import com.baidu.searchbox.lightbrowser.FullScreenFloatView;
import com.baidu.searchbox.ng.browser.BaseWebView;
import com.baidu.searchbox.ng.browser.NgWebView;
import com.baidu.searchbox.ng.browser.cache.NgWebViewCacheManager;
import com.baidu.searchbox.ng.browser.customview.CustomViewHandler;
import com.baidu.searchbox.ng.browser.explore.BdExplorePopView;
import com.baidu.searchbox.ng.browser.explore.ExploreViewListener;
import com.baidu.searchbox.ng.browser.explore.model.SpecialSchemeParams;
import com.baidu.searchbox.ng.browser.explore.model.VisitedSiteItem;
import com.baidu.searchbox.ng.browser.utils.NgWebViewUtils;
import com.baidu.searchbox.plugins.helper.WifiPluginManager;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.schemedispatch.monitor.SchemeMonitor;
import com.baidu.searchbox.schemedispatch.united.UnifiedDispatcher;
import com.baidu.searchbox.schemedispatch.united.module.AudioDispatcher;
import com.baidu.searchbox.schemedispatch.united.module.BrowserDispatcher;
import com.baidu.searchbox.schemedispatch.united.module.TrafficFreeDispatcher;
import com.baidu.searchbox.schemedispatch.united.module.WebAppsDispatcher;
import com.baidu.searchbox.schemedispatch.utils.ReferUtils;
import com.baidu.searchbox.search.SearchManager;
import com.baidu.searchbox.search.SearchSpeedTracker;
import com.baidu.searchbox.search.enhancement.EnhancementStorage;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.tts.TtsManager;
import com.baidu.searchbox.ui.NetworkErrorView;
import com.baidu.searchbox.util.ClipboardHelper;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.searchbox.util.TaskScheduler;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;
import com.baidu.webkit.sdk.GeolocationPermissions;
import com.baidu.webkit.sdk.HttpAuthHandler;
import com.baidu.webkit.sdk.JsPromptResult;
import com.baidu.webkit.sdk.JsResult;
import com.baidu.webkit.sdk.SslErrorHandler;
import com.baidu.webkit.sdk.ValueCallback;
import com.baidu.webkit.sdk.WebChromeClient;
import com.baidu.webkit.sdk.WebResourceResponse;
import com.baidu.webkit.sdk.WebView;
import com.baidu.webkit.sdk.WebViewClient;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the long-click listener of the inner web view, the event listener of the error view,
 * the callback handler for scheme dispatch, and the common-event, hook and popup listener of the
 * NgWebView; init registers it in each of those roles.
 */
public class BdExploreView implements View.OnLongClickListener, BdErrorView.EventListener, CallbackHandler, NgWebView.OnCommonEventHandler, NgWebView.OnWebViewHookHandler, BdExplorePopView.PopupWindowListener {
    public static Interceptable $ic = null;
    /**
     * Gates verbose logging; onTouchEvent also rethrows pointer-index errors when this is set
     * instead of swallowing them.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;
    /**
     * Prefix built from the configured search host; isPreloadUrl treats any page under it as a
     * preload page, and buildPrelinkUrl appends a timestamp word parameter to it for the
     * non-mobile case.
     */
    public static final String PRELINK_URL = AppConfig.getSearchHost() + "/static/searchbox/common/prelink.html";
    public ExploreCallback callback;
    /**
     * Set once the embedded title bar fades to half opacity or less; nothing in this class resets
     * it, so the searchbox dismiss task is posted at most once per instance.
     */
    public boolean titlebarHidden;
    /**
     * Load progress of the current page: 0 is set in onPageStarted, 1 in doUpdateVisitedHistory, 2
     * on the first progress report after state 1, on page finish, or on restore from page cache.
     */
    public int mLoadState;
    /**
     * Error view currently attached above the web view, or null; removeErrorView detaches it from
     * its parent and calls onDestroy before clearing this field.
     */
    public LifecycleView mErrorView;
    public BdWindow mBdWindow;
    public ClipboardHelper mClipboard;
    public CustomViewHandler mCustomViewHandler;
    public BdSailorWebChromeClient mExternalWebChromeClient;
    public BdSailorWebViewClient mExternalWebViewClient;
    public BdSailorWebViewClientExt mExternalWebViewClientExt;
    /**
     * Default error view, built once by createErrorView and returned again for every later error,
     * so its listeners are configured only on first creation.
     */
    public BdErrorView mErrorViewCache;
    public boolean mFullScreenByWise;
    public FullScreenFloatView mFullScreenFloatView;
    public GestureDetector mGestureDetector;
    public Handler mHandler;
    public ExploreViewListener mListener;
    public UnifiedDispatcher mMainDispatcher;
    public NestedScrollHelper mMotionEventProducer;
    public NgWebView mNgWebView;
    public int mTouchSlop;
    public View mVideoProgressView;
    /**
     * Posted on mHandler to close the ad-block guide popup after the configured delay;
     * onPageFinished removes any pending copy before reposting, so at most one is queued.
     */
    public Runnable mHideGuideRunnable = new DismissDialogTask(this);
    /**
     * Maps a back-forward list index to the error code recorded for that entry; a missing key
     * reads back as 0, which means no error.
     */
    public SparseIntArray mErrorCodes = new SparseIntArray();
    /**
     * Shared, mutable record of the current page; saveVisitedSite and doUpdateVisitedHistory
     * overwrite its fields in place, and getVisitedSite hands out this same object.
     */
    public VisitedSiteItem mVisitedSite = new VisitedSiteItem();
    public Context mContext = null;
    public PopupWindow mGuidePopup = null;
    public View.OnTouchListener mTouchListener = null;
    /**
     * Source tag added to statistics events and passed to EnhancementStorage; stays "0" until
     * setSource is called.
     */
    public String mSource = "0";
    /**
     * Set in onPageStarted; shouldInterceptRequest looks up ad-block records by its host and does
     * no blocking while it is the empty string.
     */
    public String mCurrentUrl = "";
    public String mWlistUrl = "";
    /**
     * True once the nested-scroll parent consumed part of the current drag; reset on every down,
     * up and cancel.
     */
    public boolean mWindowConsumed = false;
    /**
     * Sum of the vertical offsets reported by the nested-scroll parent during the current gesture;
     * compared against two thirds of mSearchBoxHeight on up.
     */
    public int mConsumedDistance = 0;
    public int mSearchBoxHeight = 0;
    /**
     * Reused output arrays for dispatchNestedPreScroll: index 1 receives the vertical offset and
     * vertical consumption the parent applied, so no array is allocated per move event.
     */
    public final int[] mScrollOffset = new int[2];
    public final int[] mScrollConsumed = new int[2];
    public int mLastMotionX = 0;
    public int mLastMotionY = 0;
    public int mNestedYOffset = 0;
    public boolean mIsBeingDragged = false;
    /**
     * Pointer id being tracked for drags; -1 means none, as after up or cancel.
     */
    public int mActivePointerId = -1;

    /**
     * The attribute and style arguments are not read; all three constructors run the same init.
     */
    public BdExploreView(Context context) {
        init(context);
    }

    public BdExploreView(Context context, AttributeSet attrs) {
        init(context);
    }

    public BdExploreView(Context context, AttributeSet attrs, int defStyle) {
        init(context);
    }

    /**
     * Page-level web view client: adds preload-page handling, scheme routing, error tagging,
     * visited-site recording and ad blocking, and forwards most callbacks to
     * mExternalWebViewClient when one is set.
     */
    class BdExploreViewClient extends BdSailorWebViewClient {
        public static Interceptable $ic;

        private BdExploreViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(BdSailorWebView view, String s) {
            InterceptResult invokeLL;
            boolean z;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeLL = interceptable.invokeLL(7689, this, view, s)) != null) {
                return invokeLL.booleanValue;
            }
            if (BdExploreView.DEBUG) {
                Log.d("BdExploreView", "webviewclient::shouldOverrideUrlLoading url = " + s);
            }
            // App-scheme links never load in the web view; this branch always returns true whether
            // they are dispatched or rejected.
            if (s != null && s.startsWith("baiduboxapp://")) {
                String currentUrl = view.getUrl();
                // When a current page exists and DomainChecker returns nonzero for it and the
                // link, the link is not dispatched and the caller is answered through
                // DispatchStatus with code 401 instead; with no current URL the check is skipped.
                if (!TextUtils.isEmpty(currentUrl) && DomainChecker.checkDomain(currentUrl, s) != 0) {
                    DispatchStatus.callback(BdExploreView.this, s, 401);
                } else {
                    // The dispatch parameters carry both the web view's current URL as source and
                    // as page URL, so dispatchers can tell where the link came from.
                    ActivityParams params = new ActivityParams(Uri.parse(s));
                    params.setSourceUrl(BdExploreView.this.getWebView().getUrl());
                    params.setPageUrl(currentUrl);
                    if (SchemeMonitor.needRecord(params.getUri())) {
                        SchemeMonitor.recordPageUrl(view.getUrl());
                    }
                    // init already creates the dispatcher, so this only matters if the field was
                    // cleared; it keeps dispatch from failing on null.
                    if (BdExploreView.this.mMainDispatcher == null) {
                        BdExploreView.this.mMainDispatcher = new UnifiedDispatcher();
                    }
                    BdExploreView.this.mMainDispatcher.dispatch(BdExploreView.this.mContext, params, BdExploreView.this);
                }
                z = true;
            } else if (s.startsWith("about:")) {
                z = false;
            } else if (EnhancementStorage.canHandle(s, BdExploreView.this.mContext)) {
                EnhancementStorage.handle(s, view.getUrl(), BdExploreView.this.mContext, BdExploreView.this.mSource);
                z = true;
            } else {
                try {
                    // Describes the calling page for BaseWebView: page URL, a fixed "main_browser"
                    // origin, the white-list URL given to setWlistUrl and the referrer taken from
                    // the view.
                    SpecialSchemeParams item = new SpecialSchemeParams();
                    item.mPageUrl = view.getUrl();
                    item.mFrom = "main_browser";
                    item.mWlistUrl = BdExploreView.this.mWlistUrl;
                    item.mRefer = ReferUtils.getRefer(view);
                    // When BaseWebView handled the scheme, handleTelUrl only records statistics
                    // for wtai and sms links; the link itself is already handled at that point.
                    if (BaseWebView.handleSpecialScheme(view.getContext(), s, item)) {
                        BdExploreView.this.handleTelUrl(view, view.getContext(), s);
                        return true;
                    }
                } catch (BaseWebView.NoActivityException e) {
                    // No app can open the special scheme, so the user sees a toast and the link is
                    // still reported as handled.
                    ToastBuilder.makeText(view.getContext().getApplicationContext(), R.string.activity_not_found).show();
                    return true;
                }
                if (BdExploreView.this.mExternalWebViewClient != null && BdExploreView.this.mExternalWebViewClient.shouldOverrideUrlLoading(view, s)) {
                    z = true;
                } else {
                    z = super.shouldOverrideUrlLoading(view, s);
                }
            }
            return z;
        }

        @Override
        public void onPageStarted(BdSailorWebView view, String url, Bitmap favicon) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeLLL(7684, this, view, url, favicon) == null) {
                if (BdExploreView.DEBUG) {
                    Log.d("BdExploreView", "webviewclient::onPageStarted");
                }
                BdExploreView.this.mCurrentUrl = url;
                BdExploreView.this.setLoadState(0);
                // Preload pages are kept out of the external client, state reporting and guide
                // dismissal; only a debug timestamp is logged for them.
                if (BdExploreView.isPreloadUrl(url)) {
                    if (PrefetchLog.DEBUG) {
                        android.util.Log.e("SearchPrefetch", "PreloadBlankPage start:" + System.currentTimeMillis());
                    }
                } else {
                    if (BdExploreView.this.mExternalWebViewClient != null) {
                        BdExploreView.this.mExternalWebViewClient.onPageStarted(view, url, favicon);
                        // Flag 1 is sent without bit 16, so no error-page check runs at page
                        // start; applyErrorFlag only adds bit 32 when the view carries an error
                        // tag.
                        BdExploreView.this.onStateChanged(BdExploreView.this.applyErrorFlag(view, 1), null);
                    }
                    // A new navigation closes an ad-block guide left from the previous page.
                    if (BdExploreView.this.mGuidePopup != null && BdExploreView.this.mGuidePopup.isShowing()) {
                        BdExploreView.this.mGuidePopup.dismiss();
                    }
                }
            }
        }

        @Override
        public void onPageFinished(BdSailorWebView view, String url) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeLL(7683, this, view, url) == null) {
                if (BdExploreView.DEBUG) {
                    Log.d("BdExploreView", "webviewclient::onPageFinished url=" + url);
                }
                // A finished preload page is removed from history so back navigation cannot reach
                // it, and the external client is not told about it.
                if (BdExploreView.isPreloadUrl(url)) {
                    if (PrefetchLog.DEBUG) {
                        android.util.Log.e("SearchPrefetch", "PreloadBlankPage finished:" + System.currentTimeMillis());
                    }
                    BdExploreView.this.mNgWebView.clearHistory();
                    if (DEBUG) {
                        Log.i("BdExploreView", "======== preloaded ===========");
                        Log.i("BdExploreView", "preloaded url:" + url);
                    }
                    int errorCode = BdExploreView.this.getErrorCodeFromTag(view);
                    // A preload page that failed is hidden; onStateChanged makes the web view
                    // visible again once a later page reports progress of 50 or more.
                    if (errorCode != 0) {
                        BdExploreView.this.mNgWebView.setVisibility(View.INVISIBLE);
                        if (BdExploreView.DEBUG) {
                            Log.e("BdExploreView", "======== preloaded error:" + errorCode);
                        }
                    }
                } else {
                    if (BdExploreView.this.mExternalWebViewClient != null) {
                        BdExploreView.this.mExternalWebViewClient.onPageFinished(view, url);
                        // Flag 20 is 16 plus 4, so when no load had started (state 0) or
                        // isNightMode() holds, the finish also runs the error-page check;
                        // otherwise 4 is sent alone. Example: state 1 and isNightMode() false
                        // gives 4, and with an error tag applyErrorFlag turns it into 36.
                        int flag = BdExploreView.this.mLoadState == 0 || BdExploreView.this.isNightMode() ? 20 : 4;
                        BdExploreView.this.setLoadState(2);
                        BdExploreView.this.onStateChanged(BdExploreView.this.applyErrorFlag(view, flag), null);
                    }
                    // The guide popup is shown over the web view and hidden after the
                    // "ad_block_show_seconds" preference times 1000 ms, 5000 ms by default; it is
                    // only posted when mHandler exists.
                    if (AdBlockManager.shouldShowGuide(BdExploreView.this.mContext, url)) {
                        BdExploreView.this.initGuidePopup();
                        if (!BdExploreView.this.mGuidePopup.isShowing()) {
                            BdExploreView.this.mGuidePopup.showAtLocation(BdExploreView.this.mNgWebView, 0, 0, 0);
                            if (BdExploreView.this.mHandler != null) {
                                BdExploreView.this.mHandler.removeCallbacks(BdExploreView.this.mHideGuideRunnable);
                                BdExploreView.this.mHandler.postDelayed(BdExploreView.this.mHideGuideRunnable, PreferenceUtils2.getInt("ad_block_show_seconds", 5) * 1000);
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onReceivedError(BdSailorWebView view, int errorCode, String s, String failingUrl) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeCommon(7685, this, new Object[]{view, Integer.valueOf(errorCode), s, failingUrl, null}) == null) {
                // The default handler runs first, then the prelink flag, the external client and
                // finally the error tag.
                super.onReceivedError(view, errorCode, s, failingUrl);
                if (BdExploreView.DEBUG) {
                    Log.d("BdExploreView", "webviewclient::onReceivedError errorCode: " + errorCode);
                }
                // A failure of the fixed mobile prelink page is recorded globally in
                // SearchManager.sPrelinkFailed.
                if (BdExploreView.isMobilePrelinkUrl(failingUrl)) {
                    SearchManager.sPrelinkFailed = true;
                }
                if (BdExploreView.this.mExternalWebViewClient != null) {
                    BdExploreView.this.mExternalWebViewClient.onReceivedError(view, errorCode, s, failingUrl);
                }
                // Every other code is stored as a tag on the NgWebView, where applyErrorFlag and
                // getErrorCodeFromTag read it; code -10 leaves the tag unchanged.
                if (errorCode != -10) {
                    BdExploreView.this.setErrorCodeTag(errorCode);
                }
            }
        }

        @Override
        public void onReceivedSslError(BdSailorWebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeLLL(7687, this, view, sslErrorHandler, sslError) == null) {
                if (BdExploreView.DEBUG) {
                    Log.d("BdExploreView", "webviewclient::onReceivedSslError");
                }
                // sslError may be null here, so it is checked before its URL is read for the
                // prelink failure flag.
                if (sslError != null && BdExploreView.isMobilePrelinkUrl(sslError.getUrl())) {
                    SearchManager.sPrelinkFailed = true;
                }
                // When an external client exists it alone decides how to answer the SSL handler;
                // the default behaviour runs only without one.
                if (BdExploreView.this.mExternalWebViewClient != null) {
                    BdExploreView.this.mExternalWebViewClient.onReceivedSslError(view, sslErrorHandler, sslError);
                } else {
                    super.onReceivedSslError(view, sslErrorHandler, sslError);
                }
                // Any error view shown for an earlier failure is removed after an SSL error.
                BdExploreView.this.removeErrorView();
            }
        }

        @Override
        public void doUpdateVisitedHistory(BdSailorWebView view, String url, boolean isReload) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeCommon(7681, this, new Object[]{view, url, Boolean.valueOf(isReload), null}) == null) {
                if (BdExploreView.DEBUG) {
                    Log.d("BdExploreView", "webviewclient::doUpdateVisitedHistory url = " + url + " isReload = " + isReload);
                }
                // Any non-null URL moves the load state to 1, which tells onProgressChanged that
                // the next progress report should run the error-page check.
                if (url != null) {
                    BdExploreView.this.setLoadState(1);
                }
                // Preload pages and strings that UrlUtils accepts neither as URL nor as valid URL
                // are not forwarded, recorded or passed to the default handler.
                if (!BdExploreView.isPreloadUrl(url) && (UrlUtils.isUrl(url) || UrlUtils.isValidUrl(url))) {
                    if (BdExploreView.this.mExternalWebViewClient != null) {
                        BdExploreView.this.mExternalWebViewClient.doUpdateVisitedHistory(view, url, isReload);
                    }
                    // Reloads and blank pages are not recorded; a new navigation refreshes the
                    // shared record, drops its icon, stamps the current time and queues a
                    // VisitedSiteItem built from it for insertion 1200 ms later on the
                    // TaskScheduler.
                    if (!isReload && !TextUtils.equals(url, "about:blank")) {
                        BdExploreView.this.mVisitedSite.setUrl(url);
                        BdExploreView.this.mVisitedSite.setTitle(BdExploreView.this.mNgWebView.getTitle());
                        BdExploreView.this.mVisitedSite.setIcon(null);
                        BdExploreView.this.mVisitedSite.setTime(System.currentTimeMillis());
                        VisitedSiteItem item = new VisitedSiteItem(BdExploreView.this.mVisitedSite);
                        Context context = BdExploreView.this.mContext.getApplicationContext();
                        TaskScheduler.postDelayed(new VisitedHistoryTask(this, item, context), "insertVisitedSite", 1200L);
                    }
                    super.doUpdateVisitedHistory(view, url, isReload);
                }
            }
        }

        @Override
        public void onReceivedHttpAuthRequest(BdSailorWebView view, HttpAuthHandler handler, String host, String realm) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeCommon(7686, this, new Object[]{view, handler, host, realm, null}) == null) {
                if (BdExploreView.DEBUG) {
                    Log.d("BdExploreView", "webviewclient::onReceivedHttpAuthRequest");
                }
                if (BdExploreView.this.mExternalWebViewClient != null) {
                    BdExploreView.this.mExternalWebViewClient.onReceivedHttpAuthRequest(view, handler, host, realm);
                }
            }
        }

        @Override
        public void onFormResubmission(BdSailorWebView view, Message dontResend, Message resend) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeLLL(7682, this, view, dontResend, resend) == null) {
                if (BdExploreView.DEBUG) {
                    Log.d("BdExploreView", "webviewclient::onFormResubmission");
                }
                if (BdExploreView.this.mExternalWebViewClient != null) {
                    BdExploreView.this.mExternalWebViewClient.onFormResubmission(view, dontResend, resend);
                }
            }
        }

        /**
         * Ad blocking: when a current page URL is known, not white-listed, and blocking is both
         * enabled and available, each requested URL is compared exactly with the URLs recorded for
         * the page's host. A match is answered with a tiny HTML "<div/>" body instead of the
         * network resource; every other case falls through to the default.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(BdSailorWebView view, String s) {
            InterceptResult invokeLL;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeLL = interceptable.invokeLL(7688, this, view, s)) != null) {
                return (WebResourceResponse) invokeLL.objValue;
            }
            if (BdExploreView.DEBUG) {
                Log.d("BdExploreView", "adblock s=" + s);
            }
            if (!TextUtils.equals(BdExploreView.this.mCurrentUrl, "")) {
                if (!AdBlockManager.isWhiteListed(BdExploreView.this.mContext, BdExploreView.this.mCurrentUrl) && AdBlockManager.isAdBlockEnabled(BdExploreView.this.mContext) && AdBlockManager.isAdBlockAvailable(BdExploreView.this.mContext) && BdExploreView.this.mCurrentUrl != null) {
                    if (BdExploreView.DEBUG) {
                        Log.d("BdExploreView", "adblock s=" + s + ", current url=" + BdExploreView.this.mCurrentUrl);
                    }
                    // Records are keyed by host only; a page whose host has no record is not
                    // filtered.
                    AdBlockSiteRecord record = AdBlockManager.getHostRecords().get(Uri.parse(BdExploreView.this.mCurrentUrl).getHost());
                    if (record != null) {
                        Iterator<String> it = record.getUrls().iterator();
                        while (it.hasNext()) {
                            if (TextUtils.equals(it.next(), s)) {
                                return new WebResourceResponse("text/html", null, new ByteArrayInputStream("<div/>".getBytes()));
                            }
                        }
                        return super.shouldInterceptRequest(view, s);
                    }
                    return super.shouldInterceptRequest(view, s);
                }
                return super.shouldInterceptRequest(view, s);
            }
            return super.shouldInterceptRequest(view, s);
        }
    }

    /**
     * Chrome client that reports progress and titles through onStateChanged, saves visited sites,
     * manages custom views and fades the embedded title bar; most other callbacks are forwarded to
     * mExternalWebChromeClient.
     */
    class BdExploreChromeClient extends BdSailorWebChromeClient {
        public static Interceptable $ic;

        public BdExploreChromeClient() {
        }

        @Override
        public void onProgressChanged(BdSailorWebView view, int i) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeLI(7667, this, view, i) == null) {
                // Without an external chrome client, progress is neither forwarded nor turned into
                // state changes.
                if (BdExploreView.this.mExternalWebChromeClient != null) {
                    BdExploreView.this.mExternalWebChromeClient.onProgressChanged(view, i);
                    // The first progress report after a history update (state 1) sends 18, which
                    // is 16 plus 2, so the error-page check runs once; later reports send 2, which
                    // only updates visibility and the progress-100 check.
                    int msgCode = 2;
                    if (BdExploreView.this.mLoadState == 1) {
                        msgCode = 18;
                        BdExploreView.this.setLoadState(2);
                        // The error view is removed as soon as the new page starts reporting
                        // progress; onStateChanged may put it back if an error is still recorded.
                        BdExploreView.this.removeErrorView();
                    }
                    if (BdExploreView.this.mExternalWebChromeClient != null) {
                        BdExploreView.this.onStateChanged(msgCode, Integer.valueOf(i));
                    }
                }
            }
        }

        @Override
        public void onReceivedTitle(BdSailorWebView view, String s) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeLL(7669, this, view, s) == null) {
                if (BdExploreView.DEBUG) {
                    Log.d("BdExploreView", "chromeclient::onReceivedTitle " + s);
                }
                if (BdExploreView.this.mExternalWebChromeClient != null) {
                    BdExploreView.this.mExternalWebChromeClient.onReceivedTitle(view, s);
                    // Flag 8 carries bit 32 when the view has an error tag; neither lacks bit 16,
                    // so no error-page check runs here.
                    int flag = BdExploreView.this.applyErrorFlag(view, 8);
                    if (BdExploreView.this.mExternalWebChromeClient != null) {
                        BdExploreView.this.onStateChanged(flag, null);
                    }
                }
                // Titles are saved unless redirect URLs are enabled and the current URL is a
                // redirect, so redirect pages do not enter the visited sites.
                if (!BrowserUtils.isRedirectUrlEnabled() || !Utility.isRedirectUrl(BdExploreView.this.mNgWebView.getUrl())) {
                    BdExploreView.this.saveVisitedSite(view.getUrl(), s, null);
                }
            }
        }

        @Override
        public void onReceivedIcon(BdSailorWebView view, Bitmap icon) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeLL(7668, this, view, icon) == null) {
                if (BdExploreView.DEBUG) {
                    Log.d("BdExploreView", "chromeclient::onReceivedIcon");
                }
                super.onReceivedIcon(view, icon);
                // Same redirect rule as for titles; only the icon is updated, the stored title is
                // left unchanged.
                if (!BrowserUtils.isRedirectUrlEnabled() || !Utility.isRedirectUrl(BdExploreView.this.mNgWebView.getUrl())) {
                    BdExploreView.this.saveVisitedSite(view.getUrl(), null, icon);
                }
            }
        }

        @Override
        public View getVideoLoadingProgressView(BdSailorWebView view) {
            InterceptResult invokeL;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeL = interceptable.invokeL(7657, this, view)) != null) {
                return (View) invokeL.objValue;
            }
            if (BdExploreView.DEBUG) {
                Log.d("BdExploreView", "chromeclient::getVideoLoadingProgressView");
            }
            // The loading progress view is inflated once on first request and the same view is
            // returned afterwards.
            if (BdExploreView.this.mVideoProgressView == null) {
                LayoutInflater inflater = LayoutInflater.from(BdExploreView.this.mContext);
                BdExploreView.this.mVideoProgressView = inflater.inflate(R.layout.browser_video_loading_progress, (ViewGroup) null);
            }
            return BdExploreView.this.mVideoProgressView;
        }

        @Override
        public boolean onCreateWindow(BdSailorWebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            InterceptResult invokeCommon;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeCommon = interceptable.invokeCommon(7659, this, new Object[]{view, Boolean.valueOf(isDialog), Boolean.valueOf(isUserGesture), resultMsg, null})) != null) {
                return invokeCommon.booleanValue;
            }
            if (BdExploreView.DEBUG) {
                Log.d("BdExploreView", "chromeclient::onCreateWindow");
            }
            // Without an external client new windows are refused.
            if (BdExploreView.this.mExternalWebChromeClient == null) {
                return false;
            }
            return BdExploreView.this.mExternalWebChromeClient.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onCloseWindow(BdSailorWebView view) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(7658, this, view) == null) {
                if (BdExploreView.DEBUG) {
                    Log.d("BdExploreView", "chromeclient::onCloseWindow");
                }
                if (BdExploreView.this.mExternalWebChromeClient != null) {
                    BdExploreView.this.mExternalWebChromeClient.onCloseWindow(view);
                }
            }
        }

        @Override
        public boolean onHideCustomView(BdSailorWebView view) {
            InterceptResult invokeL;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeL = interceptable.invokeL(7662, this, view)) != null) {
                return invokeL.booleanValue;
            }
            if (BdExploreView.DEBUG) {
                Log.d("BdExploreView", "chromeclient::onHideCustomView");
            }
            // Always returns true, as the custom view is hidden by this class whether or not one
            // was showing.
            BdExploreView.this.hideCustomView();
            return true;
        }

        @Override
        public boolean onShowCustomView(BdSailorWebView view, View customView, WebChromeClient.CustomViewCallback callback) {
            InterceptResult invokeLLL;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeLLL = interceptable.invokeLLL(7671, this, view, customView, callback)) != null) {
                return invokeLLL.booleanValue;
            }
            if (BdExploreView.DEBUG) {
                Log.d("BdExploreView", "chromeclient::onShowCustomView");
            }
            // The variant without orientation delegates with orientation 0.
            return onShowCustomView(view, customView, 0, callback);
        }

        @Override
        public boolean onShowCustomView(BdSailorWebView view, View customView, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
            InterceptResult invokeCommon;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeCommon = interceptable.invokeCommon(7670, this, new Object[]{view, customView, Integer.valueOf(requestedOrientation), callback, null})) != null) {
                return invokeCommon.booleanValue;
            }
            if (BdExploreView.DEBUG) {
                Log.d("BdExploreView", "chromeclient::onShowCustomView");
            }
            // The handler is created lazily on the first full-screen custom view and kept for
            // isCustomViewShowing and hideCustomView.
            if (BdExploreView.this.mCustomViewHandler == null) {
                BdExploreView.this.mCustomViewHandler = new CustomViewHandler(BdExploreView.this.mContext);
            }
            BdExploreView.this.mCustomViewHandler.showCustomView(customView, requestedOrientation, callback);
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(BdSailorWebView webview, String origin, GeolocationPermissions.Callback callback) {
            Interceptable interceptable = $ic;
            if ((interceptable == null || interceptable.invokeLLL(7661, this, webview, origin, callback) == null) && BdExploreView.this.mExternalWebChromeClient != null) {
                BdExploreView.this.mExternalWebChromeClient.onGeolocationPermissionsShowPrompt(webview, origin, callback);
            }
        }

        @Override
        public void onGeolocationPermissionsHidePrompt(BdSailorWebView view) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(7660, this, view) == null) {
                if (BdExploreView.DEBUG) {
                    Log.d("BdExploreView", "chromeclient::onGeolocationPermissionsHidePrompt");
                }
                if (BdExploreView.this.mExternalWebChromeClient != null) {
                    BdExploreView.this.mExternalWebChromeClient.onGeolocationPermissionsHidePrompt(view);
                }
            }
        }

        @Override
        public boolean onJsAlert(BdSailorWebView view, String url, String message, JsResult result) {
            InterceptResult invokeCommon;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeCommon = interceptable.invokeCommon(7663, this, new Object[]{view, url, message, result, null})) != null) {
                return invokeCommon.booleanValue;
            }
            if (BdExploreView.DEBUG) {
                Log.d("BdExploreView", "chromeclient::onJsAlert");
            }
            if (BdExploreView.this.mExternalWebChromeClient == null) {
                return false;
            }
            return BdExploreView.this.mExternalWebChromeClient.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(BdSailorWebView view, String url, String message, JsResult result) {
            InterceptResult invokeCommon;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeCommon = interceptable.invokeCommon(7664, this, new Object[]{view, url, message, result, null})) != null) {
                return invokeCommon.booleanValue;
            }
            if (BdExploreView.DEBUG) {
                Log.d("BdExploreView", "chromeclient::onJsConfirm");
            }
            if (BdExploreView.this.mExternalWebChromeClient == null) {
                return false;
            }
            return BdExploreView.this.mExternalWebChromeClient.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(BdSailorWebView view, String url, String message, String defaultValue, JsPromptResult result) {
            InterceptResult invokeCommon;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeCommon = interceptable.invokeCommon(7665, this, new Object[]{view, url, message, defaultValue, result, null})) != null) {
                return invokeCommon.booleanValue;
            }
            if (BdExploreView.DEBUG) {
                Log.d("BdExploreView", "chromeclient::onJsPrompt");
            }
            if (BdExploreView.this.mExternalWebChromeClient == null) {
                return false;
            }
            return BdExploreView.this.mExternalWebChromeClient.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onShowFileChooser(BdSailorWebView view, ValueCallback<Uri[]> enforceMimeTypesCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            InterceptResult invokeLLL;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeLLL = interceptable.invokeLLL(7672, this, view, enforceMimeTypesCallback, fileChooserParams)) != null) {
                return invokeLLL.booleanValue;
            }
            // The toast only warns; the chooser still opens through the default implementation.
            BdExploreView.this.showToastIfNoNeededPermissions(view);
            return super.onShowFileChooser(view, enforceMimeTypesCallback, fileChooserParams);
        }

        @Override
        public void openFileChooser(BdSailorWebView view, ValueCallback<Uri> uploadFile, String acceptType, String fileType) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeCommon(7673, this, new Object[]{view, uploadFile, acceptType, fileType, null}) == null) {
                BdExploreView.this.showToastIfNoNeededPermissions(view);
                super.openFileChooser(view, uploadFile, acceptType, fileType);
            }
        }

        @Override
        public void onOffsetsForFullscreenChanged(BdSailorWebView webView, float topControlsOffsetYPix, float bottomControlsOffsetYPix, float contentOffsetYPix) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeCommon(7666, this, new Object[]{webView, Float.valueOf(topControlsOffsetYPix), Float.valueOf(bottomControlsOffsetYPix), Float.valueOf(contentOffsetYPix), null}) == null) {
                super.onOffsetsForFullscreenChanged(webView, topControlsOffsetYPix, bottomControlsOffsetYPix, contentOffsetYPix);
                // Only runs when the embedded title bar exists and has been measured, since its
                // height divides the offset below.
                if (webView != null && webView.getEmbeddedTitlebar() != null && webView.getEmbeddedTitlebar().getMeasuredHeight() != 0) {
                    webView.getEmbeddedTitlebar().setTranslationY(topControlsOffsetYPix);
                    // Opacity follows how far the bar is pushed up, clamped to 0 to 1. Example:
                    // height 120 and offset -60 give 0.5, which hides the searchbox; offset -150
                    // gives -0.25, clamped to 0; offset 0 gives 1.
                    float alpha = (topControlsOffsetYPix / webView.getEmbeddedTitlebar().getMeasuredHeight()) + 1.0f;
                    if (alpha > 1.0f) {
                        alpha = 1.0f;
                    } else if (alpha < 0.0f) {
                        alpha = 0.0f;
                    }
                    webView.getEmbeddedTitlebar().setAlpha(alpha);
                    if (((double) alpha) <= 0.5d && !BdExploreView.this.titlebarHidden) {
                        BdExploreView.this.titlebarHidden = true;
                        // The dismiss task runs 100 ms later on the main handler, and
                        // titlebarHidden keeps it from being posted twice.
                        AppContextHolder.getMainHandler().postDelayed(new SearchboxDismissTask(this), 100L);
                    }
                }
            }
        }
    }

    /**
     * Extension chrome client: shows and hides the text-selection popup of the NgWebView and
     * reports long presses to the listener.
     */
    private class BdExploreChromeClientExt extends BdSailorWebChromeClientExt {
        public static Interceptable $ic;

        private BdExploreChromeClientExt() {
        }

        @Override
        public void showSelectionActionDialogExt(BdSailorWebView webView, int mSelectX, int mSelectY, int mOffsetX, int mOffsetY, String keyword) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeCommon(7678, this, new Object[]{webView, Integer.valueOf(mSelectX), Integer.valueOf(mSelectY), Integer.valueOf(mOffsetX), Integer.valueOf(mOffsetY), keyword, null}) == null) {
                super.showSelectionActionDialogExt(webView, mSelectX, mSelectY, mOffsetX, mOffsetY, keyword);
                if (BdExploreView.DEBUG) {
                    Log.d("BdExploreView", "LightWebChromeClient::showSelectionActionDialogEx");
                }
                // The selection popup is placed from the offsets and selection point reported by
                // the engine; the last argument is always false here.
                BdExploreView.this.mNgWebView.updateAndShowPopupWindow(mOffsetX, mOffsetY, mSelectX, mSelectY, keyword, false);
            }
        }

        @Override
        public void hideSelectionActionDialogExt(BdSailorWebView webview) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(7676, this, webview) == null) {
                super.hideSelectionActionDialogExt(webview);
                if (BdExploreView.DEBUG) {
                    Log.d("BdExploreView", "LightWebChromeClient::hideSelectionActionDialogEx");
                }
                BdExploreView.this.mNgWebView.hidePopWindow();
            }
        }

        @Override
        public void performLongClickExt(BdSailorWebView view, WebView.HitTestResult hitTestResult, int x, int y) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeCommon(7677, this, new Object[]{view, hitTestResult, Integer.valueOf(x), Integer.valueOf(y), null}) == null) {
                super.performLongClickExt(view, hitTestResult, x, y);
                if (BdExploreView.DEBUG && hitTestResult != null) {
                    Log.i("BdExploreView", "====== BdExView#performLongClickExt: " + hitTestResult.toString() + String.format(Locale.getDefault(), "\n= Type(%d) Location(%d,%d): ", Integer.valueOf(hitTestResult.getType()), Integer.valueOf(x), Integer.valueOf(y)) + String.format(Locale.getDefault(), "\n= Extra(%s)", hitTestResult.getExtra()) + String.format(Locale.getDefault(), "\n= Extra2(%s)", hitTestResult.getExtra2()) + String.format(Locale.getDefault(), "\n= PageUrl(%s)", hitTestResult.getPageUrl()) + String.format(Locale.getDefault(), "\n= FrameUrl(%s)", hitTestResult.getFrameUrl()) + String.format(Locale.getDefault(), "\n= OriginLinkUrl(%s)", hitTestResult.getOriginLinkUrl()) + String.format(Locale.getDefault(), "\n= OriginSrcUrl(%s)", hitTestResult.getOriginSrcUrl()) + String.format(Locale.getDefault(), "\n= OriginFrameSrcUrl(%s)", hitTestResult.getOriginFrameSrcUrl()) + "\n======");
                }
                // Long presses are ignored while the selection menu is open, so a press inside a
                // selection does not also open the long-press menu.
                if (hitTestResult != null && BdExploreView.this.mListener != null && !BdExploreView.this.mNgWebView.checkPopMenuStatus()) {
                    BdExploreView.this.mListener.onLongPress(hitTestResult);
                }
            }
        }
    }

    public void setBdWindow(BdWindow window) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7718, this, window) == null) {
            this.mBdWindow = window;
        }
    }

    /**
     * Order matters: the web view must exist before getMotionEventProducer builds its helper on
     * it, and mContext must be set before updateWebViewNightMode reads resources from it. Clients
     * are installed before initDispatcher registers the web view with the dispatchers.
     */
    private void init(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7762, this, context) == null) {
            // The web view comes from a shared cache rather than being constructed, so it may
            // already hold state from earlier use.
            this.mNgWebView = NgWebViewCacheManager.getInstance().obtainNgWebView(context);
            this.mContext = context;
            getMotionEventProducer().setNestedScrollEnabled(true);
            this.mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            this.mHandler = new Handler(Looper.getMainLooper());
            this.mGestureDetector = initGestureDetector(context);
            this.mNgWebView.setScrollBarStyle(0);
            this.mNgWebView.getCurrentWebView().setLongClickable(true);
            // Long clicks on the inner web view land in onLongClick of this class.
            this.mNgWebView.getCurrentWebView().setOnLongClickListener(this);
            updateWebViewNightMode(NightModeHelper.isNightMode());
            this.mNgWebView.setWebViewClient(new BdExploreViewClient());
            this.mNgWebView.setWebViewClientExt(new BdExploreViewClientExt());
            this.mNgWebView.setWebChromeClient(new BdExploreChromeClient());
            this.mNgWebView.setWebChromeClientExt(new BdExploreChromeClientExt());
            // Turns off the extension's impact-script injection on this web view.
            this.mNgWebView.getWebViewExt().setNeedImpactScriptExt(false);
            initDispatcher();
            this.mNgWebView.setOnCommonEventHandler(this);
            this.mNgWebView.setOnWebViewHookHandler(this);
            this.mNgWebView.setPopupWindowListener(this);
        }
    }

    /**
     * Stops loading, drops focus, content and history, then destroys the web view; after this the
     * instance cannot load pages again.
     */
    public void clear() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7738, this) == null) {
            this.mNgWebView.stopLoading();
            this.mNgWebView.getCurrentWebView().clearFocus();
            this.mNgWebView.clearView();
            this.mNgWebView.clearHistory();
            destroy();
        }
    }

    private void updateWebViewNightMode(boolean isNightModeOn) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(7808, this, isNightModeOn) == null) {
            // Night mode and the background colour are only applied once the web kernel is loaded;
            // before that the call does nothing.
            if (NgWebViewUtils.isWebkitLoaded()) {
                getWebView().getSettingsExt().setNightModeEnabledExt(isNightModeOn);
                getWebView().setBackgroundColor(this.mContext.getResources().getColor(R.color.webview_bg_color));
            }
        }
    }

    public void release() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7781, this) == null) {
            // Unregisters the data channel under the same key initDispatcher registered it with,
            // before the web view is torn down.
            DataChannelManager.unregister(DataChannelUtils.buildKey("bdExploreView", this));
            // Checked twice, outside and inside the try, so an already destroyed web view is never
            // cleared; exceptions from clearing are logged in debug builds and otherwise dropped.
            if (!this.mNgWebView.getWebViewExt().isDestroyedExt()) {
                if (DEBUG) {
                    Log.d("BdExploreView", "destory WebView : " + hashCode());
                }
                try {
                    if (!this.mNgWebView.getWebViewExt().isDestroyedExt()) {
                        clear();
                    }
                } catch (Exception e) {
                    if (DEBUG) {
                        Log.e("BdExploreView", e);
                    }
                }
            }
        }
    }

    public void setCallback(ExploreCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7713, this, callback) == null) {
            this.callback = callback;
        }
    }

    public void setFullScreenFloatViewVisible(int visibility) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(7800, this, visibility) == null) {
            if (this.mFullScreenFloatView != null) {
                this.mFullScreenFloatView.setVisibility(visibility);
            }
        }
    }

    /**
     * The float view is attached lazily on first call and wired to a click listener; later calls
     * only switch it between visible (0) and gone (8).
     */
    public void setFullScreenByWise(boolean isFullScreenByWise) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(7799, this, isFullScreenByWise) == null) {
            this.mFullScreenByWise = isFullScreenByWise;
            if (this.mFullScreenFloatView == null) {
                this.mFullScreenFloatView = FullScreenFloatHelper.attachFullScreenFloatView(this.mContext, this.mNgWebView);
                this.mFullScreenFloatView.setDragImageListener(new FloatViewClickListener(this));
            }
            if (this.mFullScreenByWise) {
                setFullScreenFloatViewVisible(0);
            } else {
                setFullScreenFloatViewVisible(8);
            }
        }
    }

    /**
     * Does nothing until setFullScreenByWise has created the float view.
     */
    public void updateFullScreenIcon(boolean isFullScreen) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(7722, this, isFullScreen) == null) {
            if (this.mFullScreenFloatView != null) {
                if (isFullScreen) {
                    this.mFullScreenFloatView.setFloatImageBackground(R.drawable.exit_fullscreen);
                } else {
                    this.mFullScreenFloatView.setFloatImageBackground(R.drawable.enter_fullscreen);
                }
            }
        }
    }

    /**
     * Sends the event id as "value" with "from" set to "browser" to UBC event "317"; a JSON
     * failure is printed and no event is sent.
     */
    void sendFullScreenEvent(int eventId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(7793, this, eventId) == null) {
            try {
                JSONObject jSObj = new JSONObject();
                jSObj.put("from", "browser");
                jSObj.put("value", eventId);
                UBC.onEvent("317", jSObj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empty selections are ignored entirely, without cancelling the selection; otherwise the text
     * is copied, a toast is shown, the selection is cancelled and a statistics event is sent.
     */
    @Override
    public void doSelectionCopy(String selectContent) {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeL(7744, this, selectContent) == null) && !TextUtils.isEmpty(selectContent)) {
            if (this.mClipboard == null) {
                this.mClipboard = ClipboardHelper.getInstance(this.mContext);
            }
            this.mClipboard.setText(selectContent);
            ToastBuilder.makeText(this.mContext.getApplicationContext(), R.string.ng_text_selection_ok_tip).show();
            doSelectionCancel();
            StatisticsHelper.onEvent(this.mContext, "010321");
        }
    }

    /**
     * Unlike copy, the selection is cancelled even when the text is empty; the listener receives
     * the trimmed text.
     */
    @Override
    public void doSelectionSearch(String searchContent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7745, this, searchContent) == null) {
            if (!TextUtils.isEmpty(searchContent)) {
                searchContent = searchContent.trim();
                if (this.mListener != null) {
                    this.mListener.onSelectionSearch(searchContent);
                }
            }
            doSelectionCancel();
        }
    }

    public void doSelectionCancel() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7743, this) == null) {
            this.mNgWebView.doSelectionCancel();
        }
    }

    public void setTouchListener(View.OnTouchListener l) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7801, this, l) == null) {
            this.mTouchListener = l;
        }
    }

    /**
     * When the tracked pointer lifts, tracking moves to another pointer: index 0 unless the lifted
     * pointer was index 0, then index 1.
     */
    private void onSecondaryPointerUp(MotionEvent ev) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7777, this, ev) == null) {
            // Masks and shifts out the pointer index the same way
            // MotionEvent.ACTION_POINTER_INDEX_MASK and ACTION_POINTER_INDEX_SHIFT do; example:
            // action 0x0106 gives index 1.
            int pointerIndex = (ev.getAction() & 65280) >> 8;
            if (ev.getPointerId(pointerIndex) == this.mActivePointerId) {
                int newPointerIndex = pointerIndex != 0 ? 0 : 1;
                this.mLastMotionY = (int) ev.getY(newPointerIndex);
                this.mActivePointerId = ev.getPointerId(newPointerIndex);
            }
        }
    }

    public void setSearchBoxHeight(int searchBoxHeight) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(7733, this, searchBoxHeight) == null) {
            this.mSearchBoxHeight = searchBoxHeight;
            if (DEBUG) {
                Log.d("BdExploreView", "[setSearchBoxHeight] height = " + searchBoxHeight);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeL = interceptable.invokeL(7742, this, event)) == null) ? false : invokeL.booleanValue;
    }

    /**
     * Tracks a vertical drag and offers each step to the nested-scroll parent before the touch
     * listener and gesture detector see the event; the event may be shifted or turned into a
     * cancel on the way. Returns true if either the touch listener or the gesture detector
     * consumed it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        InterceptResult invokeL;
        boolean consumed = true;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(7778, this, ev)) != null) {
            return invokeL.booleanValue;
        }
        if (DEBUG) {
            Log.d("BdExploreView", "[onTouchEvent] org event = " + ev);
        }
        int action = ev.getActionMasked();
        if (action == 0) {
            this.mNestedYOffset = 0;
        }
        switch (action) {
            case 0:
                // A down starts a fresh gesture: consumption, position, tracked pointer and drag
                // state are reset and a nested scroll is started with axis argument 2.
                this.mWindowConsumed = false;
                this.mConsumedDistance = 0;
                this.mLastMotionX = (int) ev.getX();
                this.mLastMotionY = (int) ev.getY();
                this.mActivePointerId = ev.getPointerId(0);
                this.mIsBeingDragged = false;
                getMotionEventProducer().startNestedScroll(2);
                break;
            case 1:
            case 3:
                this.mIsBeingDragged = false;
                this.mActivePointerId = -1;
                getMotionEventProducer().stopNestedScroll();
                // An up after the parent consumed part of the drag becomes a cancel when the total
                // is under two thirds of the searchbox height, so the page does not treat it as a
                // tap. Example: height 150 gives threshold 100; a consumed 80 cancels, a consumed
                // 120 stays an up.
                if (action == 1 && this.mWindowConsumed) {
                    if (Math.abs(this.mConsumedDistance) < (this.mSearchBoxHeight * 2) / 3) {
                        ev.setAction(3);
                    }
                    if (DEBUG) {
                        Log.d("BdExploreView", "[onTouch] bdwindow consumed = " + this.mConsumedDistance);
                    }
                }
                this.mConsumedDistance = 0;
                this.mWindowConsumed = false;
                break;
            case 2:
                int activePointerIndex = ev.findPointerIndex(this.mActivePointerId);
                // A tracked pointer missing from this event is logged and the move is skipped.
                if (activePointerIndex == -1) {
                    Log.e("BdExploreView", "Invalid pointerId=" + this.mActivePointerId + " in onTouchEvent");
                    break;
                } else {
                    int x = (int) ev.getX(activePointerIndex);
                    int y = (int) ev.getY(activePointerIndex);
                    int deltaX = this.mLastMotionX - x;
                    int deltaY = this.mLastMotionY - y;
                    if (!this.mIsBeingDragged) {
                        if (DEBUG) {
                            Log.d("BdExploreView", "[onTouchEvent] deltaX = " + deltaX + " deltaY = " + deltaY);
                        }
                        // A drag starts only when vertical movement passes the touch slop and
                        // exceeds horizontal movement; once started it stays a drag until up or
                        // cancel.
                        this.mIsBeingDragged = Math.abs(deltaY) > this.mTouchSlop && Math.abs(deltaY) > Math.abs(deltaX);
                    }
                    if (this.mIsBeingDragged) {
                        this.mLastMotionX = x;
                        this.mLastMotionY = y;
                        // When the parent consumes part of the step, its vertical offset is added
                        // to the totals, the last Y is moved by it and the event is shifted back
                        // by it, so the web view sees the finger where it is relative to the moved
                        // content.
                        if (getMotionEventProducer().dispatchNestedPreScroll(0, deltaY, this.mScrollConsumed, this.mScrollOffset)) {
                            this.mWindowConsumed = true;
                            this.mConsumedDistance += this.mScrollOffset[1];
                            int deltaX2 = deltaX - this.mScrollConsumed[0];
                            int deltaY2 = deltaY - this.mScrollConsumed[1];
                            this.mNestedYOffset += this.mScrollOffset[1];
                            this.mLastMotionY -= this.mScrollOffset[1];
                            ev.offsetLocation(0.0f, -this.mScrollOffset[1]);
                            break;
                        }
                    }
                }
                break;
            case 5:
                // A new pointer takes over tracking and becomes the reference point for the next
                // move.
                int index = ev.getActionIndex();
                this.mLastMotionX = (int) ev.getX(index);
                this.mLastMotionY = (int) ev.getY(index);
                this.mActivePointerId = ev.getPointerId(index);
                break;
            case 6:
                // After choosing the new tracked pointer, the last position is read from it; an
                // index error is rethrown in debug builds and only printed otherwise.
                onSecondaryPointerUp(ev);
                try {
                    this.mLastMotionX = (int) ev.getX(ev.findPointerIndex(this.mActivePointerId));
                    this.mLastMotionY = (int) ev.getY(ev.findPointerIndex(this.mActivePointerId));
                    break;
                } catch (IllegalArgumentException e) {
                    if (DEBUG) {
                        throw e;
                    }
                    e.printStackTrace();
                    break;
                }
        }
        // The external touch listener gets the event first, as if from the web view; the gesture
        // detector runs only when the listener did not consume it.
        if (!(this.mTouchListener != null && this.mTouchListener.onTouch(this.mNgWebView, ev)) && !this.mGestureDetector.onTouchEvent(ev)) {
            consumed = false;
        }
        return consumed;
    }

    private GestureDetector initGestureDetector(Context context) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(7764, this, context)) != null) {
            return (GestureDetector) invokeL.objValue;
        }
        return new GestureDetector(context, new ExploreGestureListener(this));
    }

    /**
     * Only acts when BdActiveAdBlock.isWebViewAvailable is false. A hit result is passed to the
     * listener unless the selection menu is open, and the click is consumed for any hit type other
     * than 0 or 9, so those two types fall back to default handling.
     */
    @Override
    public boolean onLongClick(View v) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        boolean ret = false;
        if (interceptable != null && (invokeL = interceptable.invokeL(7773, this, v)) != null) {
            return invokeL.booleanValue;
        }
        if (!BdActiveAdBlock.isWebViewAvailable(this.mContext)) {
            WebView.HitTestResult result = this.mNgWebView.getHitTestResult();
            if (DEBUG && result != null) {
                Log.i("BdExploreView", String.format(Locale.getDefault(), "BdExView#onLongClick(%f/%f): %s", Float.valueOf(v.getX()), Float.valueOf(v.getY()), result.toString()));
            }
            if (result != null) {
                if (this.mListener != null && !this.mNgWebView.checkPopMenuStatus()) {
                    this.mListener.onLongPress(result);
                }
                int type = result.getType();
                if (AppContextHolder.GLOBAL_DEBUG) {
                    Log.d("BdExploreView", "type: " + type);
                }
                if (!(type == 0 || type == 9)) {
                    ret = true;
                }
            }
        }
        return ret;
    }

    public void setEventListener(ExploreViewListener exploreListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7795, this, exploreListener) == null) {
            this.mListener = exploreListener;
        }
    }

    public void setExternalWebViewClient(BdSailorWebViewClient webViewClient) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7797, this, webViewClient) == null) {
            this.mExternalWebViewClient = webViewClient;
        }
    }

    public void setExternalWebViewClientExt(BdSailorWebViewClientExt webViewClientExt) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7798, this, webViewClientExt) == null) {
            this.mExternalWebViewClientExt = webViewClientExt;
        }
    }

    public void setExternalWebChromeClient(BdSailorWebChromeClient webChromeClient) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7796, this, webChromeClient) == null) {
            this.mExternalWebChromeClient = webChromeClient;
        }
    }

    /**
     * Back is handled in this order: the ad-block guide is dismissed without consuming the key,
     * then a custom view is hidden, then an open selection is cancelled, then history goes back;
     * false means nothing was left to close.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        InterceptResult invokeIL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeIL = interceptable.invokeIL(7772, this, keyCode, event)) != null) {
            return invokeIL.booleanValue;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.mGuidePopup != null && this.mGuidePopup.isShowing()) {
                this.mGuidePopup.dismiss();
            }
            if (isCustomViewShowing()) {
                hideCustomView();
                return true;
            } else if (this.mNgWebView.checkPopMenuStatus()) {
                doSelectionCancel();
                return true;
            } else if (canGoBack()) {
                // Speech playback is stopped before going back, so it does not continue over the
                // previous page.
                TtsManager.getInstance("17").stop2(null);
                goBack();
                return true;
            }
        }
        return false;
    }

    public boolean isCustomViewShowing() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(7765, this)) != null) {
            return invokeV.booleanValue;
        }
        if (this.mCustomViewHandler == null || !this.mCustomViewHandler.isCustomViewShowing()) {
            return false;
        }
        return true;
    }

    public void hideCustomView() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7758, this) == null) {
            if (this.mCustomViewHandler != null) {
                this.mCustomViewHandler.hideCustomView();
            }
        }
    }

    /**
     * False while a custom view or the selection menu is showing, since onKeyDown closes those
     * first.
     */
    public boolean canHandleBack() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(7782, this)) != null) {
            return invokeV.booleanValue;
        }
        boolean canHandle = true;
        if (isCustomViewShowing() || this.mNgWebView.checkPopMenuStatus()) {
            canHandle = false;
        }
        return canHandle;
    }

    public boolean canGoBack() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(7737, this)) != null) {
            return invokeV.booleanValue;
        }
        return this.mNgWebView.canGoBack();
    }

    /**
     * Refines the web view's own back answer: when the current entry is index 1 and the entry
     * below is a blank page or a preload page, back is reported as impossible, so the user cannot
     * land on that first entry.
     */
    @Override
    public boolean hookCanGoBack(boolean source) {
        InterceptResult invokeZ;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeZ = interceptable.invokeZ(7759, this, source)) != null) {
            return invokeZ.booleanValue;
        }
        if (source) {
            BdSailorWebBackForwardList backList = this.mNgWebView.copyBackForwardList();
            if (backList.getCurrentIndex() == 1) {
                BdWebHistoryItem item = backList.getItemAtIndex(0);
                if (TextUtils.equals(item.getUrl(), "about:blank")) {
                    source = false;
                }
                // A preload page returns false at once, regardless of the blank-page check above.
                if (isPreloadUrl(item.getUrl())) {
                    return false;
                }
            }
        }
        return source;
    }

    public void goBack() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7755, this) == null) {
            this.mNgWebView.goBack();
        }
    }

    /**
     * Going back clears any recorded error for the current and next entries, so the previous page
     * is not shown with a stale error.
     */
    @Override
    public void hookGoBack() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7760, this) == null) {
            clearErrorCode();
        }
    }

    @Override
    public void onRefresh() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7780, this) == null) {
            // The error is cleared before reloading so the reload starts without the old error
            // view or tag.
            clearErrorCode();
            this.mNgWebView.reload();
        }
    }

    /**
     * Adds bit 32 when the view carries a nonzero error tag. Example: flag 20 with a tag becomes
     * 52; without a tag it stays 20.
     */
    private int applyErrorFlag(BdSailorWebView view, int flag) {
        InterceptResult invokeLI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLI = interceptable.invokeLI(7725, this, view, flag)) != null) {
            return invokeLI.intValue;
        }
        if (getErrorCodeFromTag(view) != 0) {
            return flag | 32;
        }
        return flag;
    }

    public void setErrorCodeTag(int errCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(7734, this, errCode) == null) {
            // The error code is stored as a tag on the NgWebView under webcontent_error_code; a
            // code of 0 reads back as no error.
            this.mNgWebView.setTag(R.id.webcontent_error_code, Integer.valueOf(errCode));
        }
    }

    public int getErrorCodeFromTag(BdSailorWebView view) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(7747, this, view)) != null) {
            return invokeL.intValue;
        }
        // A null view, a missing tag or a tag that is not an Integer all read as 0.
        if (view != null) {
            Object obj = view.getTag(R.id.webcontent_error_code);
            if (obj instanceof Integer) {
                return ((Integer) obj).intValue();
            }
            return 0;
        }
        return 0;
    }

    /**
     * Bit 16 runs the error-page check: bit 32 copies the view's tagged error into mErrorCodes and
     * shows the page, an already recorded code shows it too, and otherwise any error view is
     * removed. Bit 2 reads the progress from param, which must then be an Integer.
     */
    public void onStateChanged(int state, Object param) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(7740, this, state, param) == null) {
            if (AppContextHolder.GLOBAL_DEBUG) {
                Log.d("BdExploreView", "onStateChanged " + state + ", " + getLoadState() + " newValue: " + ((Integer) param));
            }
            if ((state & 16) != 0) {
                // Any state after a load started clears the old error view first, so showErrorPage
                // always starts from no overlay.
                if (getLoadState() > 0) {
                    removeErrorView();
                }
                if ((state & 32) != 0) {
                    setErrorCode(getErrorCodeFromTag(this.mNgWebView));
                    showErrorPage();
                } else if (getErrorCode() != 0) {
                    showErrorPage();
                } else {
                    removeErrorView();
                }
            }
            if ((state & 2) != 0) {
                int progress = ((Integer) param).intValue();
                // Progress below 10 counts as 10; at 50 or more a hidden web view, such as a
                // failed preload page, is made visible again. Example: 5 becomes 10 and stays
                // hidden, 60 shows the view.
                if (progress < 10) {
                    progress = 10;
                }
                if (progress >= 50 && this.mNgWebView.getVisibility() != 0) {
                    this.mNgWebView.setVisibility(View.VISIBLE);
                }
                // On Lollipop and later a completed load with a recorded error shows the error
                // page again.
                if (APIUtils.hasLollipop() && progress == 100 && getErrorCode() != 0) {
                    showErrorPage();
                }
            }
        }
    }

    public int getLoadState() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(7783, this)) != null) {
            return invokeV.intValue;
        }
        return this.mLoadState;
    }

    public void setLoadState(int state) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(7735, this, state) == null) {
            this.mLoadState = state;
        }
    }

    /**
     * Returns 0 when there is no history or no error was ever recorded; otherwise it reads the
     * view tag when APIUtils.hasLollipop() or isNightMode() holds, and the code stored for the
     * current back-forward index in every other case.
     */
    public int getErrorCode() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(7752, this)) != null) {
            return invokeV.intValue;
        }
        BdSailorWebBackForwardList backForwardList = this.mNgWebView.copyBackForwardList();
        if (backForwardList == null || backForwardList.getSize() == 0 || this.mErrorCodes.size() == 0) {
            return 0;
        }
        int errCode = 0;
        if (APIUtils.hasLollipop() || isNightMode()) {
            errCode = getErrorCodeFromTag(this.mNgWebView);
        } else {
            Integer error = this.mErrorCodes.get(backForwardList.getCurrentIndex());
            if (error != null) {
                errCode = error.intValue();
            }
        }
        return errCode;
    }

    private boolean isNightMode() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(7784, this)) == null) ? NgWebViewUtils.isWebkitLoaded() : invokeV.booleanValue;
    }

    /**
     * Stores the code under the current back-forward index; with no back-forward list nothing is
     * recorded.
     */
    public void setErrorCode(int errorCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(7794, this, errorCode) == null) {
            BdSailorWebBackForwardList backList = this.mNgWebView.copyBackForwardList();
            if (backList != null) {
                this.mErrorCodes.put(backList.getCurrentIndex(), errorCode);
            }
        }
    }

    /**
     * Writes 0 for the current index and the next one, so both the page being left and the page
     * going forward lose their error; when the view still carries an error tag, the page body is
     * blanked with a script and the tag reset to 0.
     */
    public void clearErrorCode() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(7785, this) != null) {
            return;
        }
        if (DEBUG) {
            Log.d("BdExploreView", "clearErrorCode()");
        }
        BdSailorWebBackForwardList backList = this.mNgWebView.copyBackForwardList();
        if (backList != null) {
            this.mErrorCodes.put(backList.getCurrentIndex(), 0);
            this.mErrorCodes.put(backList.getCurrentIndex() + 1, 0);
        }
        if (getErrorCodeFromTag(this.mNgWebView) != 0) {
            this.mNgWebView.loadUrl("javascript:document.title='';document.body.style.backgroundColor='#fff';document.body.innerHTML=''");
            setErrorCodeTag(0);
        }
    }

    public void removeErrorView() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7786, this) == null) {
            // Safe to call when nothing is shown; a view without a parent is only destroyed, not
            // removed.
            if (this.mErrorView != null) {
                View errorView = this.mErrorView.getView();
                if (errorView != null) {
                    ViewGroup parent = (ViewGroup) errorView.getParent();
                    if (parent != null) {
                        parent.removeView(errorView);
                    }
                }
                this.mErrorView.onDestroy();
                this.mErrorView = null;
            }
        }
    }

    public void updateUIForNight(boolean isNightMode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(7807, this, isNightMode) == null) {
            if (this.mErrorView != null) {
                // The error view is updated first, then the web view settings, then the NgWebView
                // itself.
                this.mErrorView.updateUIForNight(isNightMode);
            }
            updateWebViewNightMode(isNightMode);
            this.mNgWebView.onNightModeChanged(isNightMode);
        }
    }

    /**
     * Shows an error page only when getErrorCode is nonzero; either way any existing error view is
     * removed first, so at most one is attached.
     */
    public void showErrorPage() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7803, this) == null) {
            int errorCode = getErrorCode();
            if (errorCode == 0) {
                removeErrorView();
            } else {
                removeErrorView();
                View errorView = null;
                if (this.mListener != null) {
                    // The listener may supply its own error page; when it returns null the cached
                    // default view is used.
                    errorView = this.mListener.onCreateCustomErrorPage(errorCode);
                }
                if (errorView == null) {
                    errorView = createErrorView(errorCode);
                }
                // Whatever view is used must implement LifecycleView, or this cast fails.
                this.mErrorView = (LifecycleView) errorView;
                ViewGroup parent = (ViewGroup) this.mNgWebView.getCurrentWebView().getParent();
                FrameLayout.LayoutParams params = null;
                // With the web kernel enabled and an embedded title bar, the error view fills the
                // width and the web view's height minus the title bar, aligned to the bottom so
                // the bar stays visible; otherwise it copies the current web view's width and
                // height.
                if (NgWebViewUtils.isWebkitEnabled() && this.mNgWebView.getEmbeddedTitlebar() != null) {
                    int titlebarHeight = this.mNgWebView.getEmbeddedTitlebar().getHeight();
                    params = new FrameLayout.LayoutParams(-1, this.mNgWebView.getCurrentWebView().getHeight() - this.mNgWebView.getEmbeddedTitlebar().getHeight(), 80);
                } else {
                    params = new FrameLayout.LayoutParams(this.mNgWebView.getCurrentWebView().getWidth(), this.mNgWebView.getCurrentWebView().getHeight());
                }
                parent.addView(errorView, params);
                if (this.mListener != null) {
                    this.mListener.onShowErrorPage();
                }
            }
        }
    }

    /**
     * Builds the default error view once, applies night mode, hides the network button when the
     * Wi-Fi plugin is installed and wires this class as its listener; each call still sends the
     * show statistics.
     */
    private BdErrorView createErrorView(int errorCode) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeI = interceptable.invokeI(7736, this, errorCode)) != null) {
            return (BdErrorView) invokeI.objValue;
        }
        if (this.mErrorViewCache == null) {
            this.mErrorViewCache = new BdErrorView(this.mContext);
            this.mErrorViewCache.updateUIForNight(NightModeHelper.isNightMode());
            this.mErrorViewCache.setClickListener();
            if (WifiPluginManager.isPluginInstalled(this.mContext)) {
                this.mErrorViewCache.setNetworkButtonShow(false);
            }
            this.mErrorViewCache.setAttachedFixedWebView(this.mNgWebView);
            this.mErrorViewCache.setEventListener(this);
            this.mErrorViewCache.setTouchListener(this.mTouchListener);
        }
        StatisticsHelper.onEvent(this.mContext, "010362");
        NetworkErrorView.postErrorViewShowEvent(this.mErrorViewCache);
        return this.mErrorViewCache;
    }

    private void handleTelUrl(BdSailorWebView view, Context context, String url) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(7719, this, view, context, url) == null) {
            if (url.startsWith("wtai://")) {
                // The number is everything after the 13-character wtai prefix; a link no longer
                // than that prefix sends no event.
                int i = "wtai://wp/wc;".length();
                if (url.length() > i) {
                    String number = url.substring(i);
                    List<String> var = new ArrayList<>();
                    // Event values are, in order: the page URL or an empty string, the number, the
                    // common parameters, then mSource.
                    if (TextUtils.isEmpty(view.getUrl())) {
                        var.add("");
                    } else {
                        var.add(view.getUrl());
                    }
                    var.add(number);
                    StatisticsHelper.addCommonParams(var);
                    var.add(this.mSource);
                    StatisticsHelper.onEvent(context, "010341", var);
                    JSONObject value = new JSONObject();
                    try {
                        value.put("from", "search");
                        value.put("type", "call");
                        value.put("referer", !TextUtils.isEmpty(view.getUrl()) ? view.getUrl() : "");
                        value.put("url", url);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    UBC.onEvent("569", value);
                }
            } else if (url.startsWith("sms:") || url.startsWith("smsto:")) {
                // SMS links are only counted when BaseWebView can extract a number from them.
                String number = BaseWebView.extractTelFromUri(url);
                if (!TextUtils.isEmpty(number)) {
                    List<String> values = new ArrayList<>();
                    if (TextUtils.isEmpty(view.getUrl())) {
                        values.add("");
                    } else {
                        values.add(view.getUrl());
                    }
                    values.add(number);
                    StatisticsHelper.addCommonParams(values);
                    values.add(this.mSource);
                    StatisticsHelper.onEvent(context, "010352", values);
                    JSONObject value = new JSONObject();
                    try {
                        value.put("from", "search");
                        value.put("type", "message");
                        value.put("referer", !TextUtils.isEmpty(view.getUrl()) ? view.getUrl() : "");
                        value.put("url", url);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    UBC.onEvent("569", value);
                }
            }
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(7776, this, new Object[]{Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(oldl), Integer.valueOf(oldt), null}) == null) {
            if (this.mListener != null) {
                this.mListener.onExploreViewScrollChanged(l, t, oldl, oldt);
            }
        }
    }

    /**
     * Extension web view client that treats restores from page cache like a finished load, injects
     * ad-detection scripts and forwards selected events to mExternalWebViewClientExt.
     */
    private class BdExploreViewClientExt extends BdSailorWebViewClientExt {
        public static Interceptable $ic;

        private BdExploreViewClientExt() {
        }

        @Override
        public void onRestoreFromPageCacheDid(BdSailorWebView view, String url) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeLL(7699, this, view, url) == null) {
                super.onRestoreFromPageCacheDid(view, url);
                if (BdExploreView.isPreloadUrl(url)) {
                    if (PrefetchLog.DEBUG) {
                        android.util.Log.e("SearchPrefetch", "PreloadBlankPage start:" + System.currentTimeMillis());
                    }
                } else {
                    // A page restored from cache gets no page-finished callback here, so this
                    // mirrors it: errors are cleared, state moves to 2 and flag 20 runs the
                    // error-page check.
                    BdExploreView.this.clearErrorCode();
                    if (BdExploreView.this.mExternalWebViewClientExt != null) {
                        BdExploreView.this.mExternalWebViewClientExt.onRestoreFromPageCacheDid(view, url);
                    }
                    BdExploreView.this.setLoadState(2);
                    BdExploreView.this.onStateChanged(BdExploreView.this.applyErrorFlag(view, 20), null);
                }
            }
        }

        @Override
        public void onFirstLayoutDidExt(BdSailorWebView webView, String s) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeLL(7695, this, webView, s) == null) {
                super.onFirstLayoutDidExt(webView, s);
                if (BdExploreView.this.mExternalWebViewClientExt != null) {
                    BdExploreView.this.mExternalWebViewClientExt.onFirstLayoutDidExt(webView, s);
                }
            }
        }

        @Override
        public void onFirstPaintDidExt(BdSailorWebView webView, String s) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeLL(7696, this, webView, s) == null) {
                super.onFirstPaintDidExt(webView, s);
                if (BdExploreView.this.mExternalWebViewClientExt != null) {
                    BdExploreView.this.mExternalWebViewClientExt.onFirstPaintDidExt(webView, s);
                }
            }
        }

        @Override
        public void onUrlRedirectedExt(BdSailorWebView webView, String s, String redirectUrl) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeLLL(7701, this, webView, s, redirectUrl) == null) {
                super.onUrlRedirectedExt(webView, s, redirectUrl);
                if (BdExploreView.DEBUG) {
                    Log.i("BdExploreView", "onUrlRedirected - originalUrl:" + s + ",redirectUrl:" + redirectUrl);
                }
            }
        }

        @Override
        public void antiHijackSignExt(BdSailorWebView webView, String url) {
            Interceptable interceptable = $ic;
            if ((interceptable == null || interceptable.invokeLL(7692, this, webView, url) == null) && BdExploreView.this.mExternalWebViewClientExt != null) {
                BdExploreView.this.mExternalWebViewClientExt.antiHijackSignExt(webView, url);
            }
        }

        @Override
        public void onCheckHasManifestAndServiceWorker(BdSailorWebView view, String manifestUrl, String appId, boolean checkResult) {
            Interceptable interceptable = $ic;
            if ((interceptable == null || interceptable.invokeCommon(7694, this, new Object[]{view, manifestUrl, appId, Boolean.valueOf(checkResult), null}) == null) && BdExploreView.this.mExternalWebViewClientExt != null) {
                BdExploreView.this.mExternalWebViewClientExt.onCheckHasManifestAndServiceWorker(view, manifestUrl, appId, checkResult);
            }
        }

        @Override
        public void onFirstScreenPaintFinishedExt(BdSailorWebView webView, String s) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeLL(7697, this, webView, s) == null) {
                super.onFirstScreenPaintFinishedExt(webView, s);
                if (BdExploreView.DEBUG) {
                    Log.i("BdExploreView", "onFirstScreenPaintFinishedExt: " + webView + "\n s: " + s);
                }
                // After the first screen paints, the detection script is injected only when active
                // ad blocking is enabled.
                if (BdActiveAdBlock.getInstance().isEnable()) {
                    BdActiveAdBlock.getInstance().injectDetectScript(webView);
                }
            }
        }

        @Override
        public void onGoPreloadForwardExt(BdSailorWebView view) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(7698, this, view) == null) {
                super.onGoPreloadForwardExt(view);
                if (BdExploreView.DEBUG) {
                    Log.i("BdExploreView", "onGoPreloadForwardExt: " + view);
                }
                // Here the detection script is injected without checking whether active ad
                // blocking is enabled.
                BdActiveAdBlock.getInstance().injectDetectScript(view);
            }
        }

        @Override
        public void onSecurityCheckResultExt(BdSailorWebView view, String url, WebViewClient.SecurityInfo securityInfo) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeLLL(7700, this, view, url, securityInfo) == null) {
                super.onSecurityCheckResultExt(view, url, securityInfo);
                if (BdExploreView.this.mExternalWebViewClientExt != null) {
                    BdExploreView.this.mExternalWebViewClientExt.onSecurityCheckResultExt(view, url, securityInfo);
                }
            }
        }

        @Override
        public void onAbortResourceRequest(BdSailorWebView view, String url, String mime, long expectedSize) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeCommon(7693, this, new Object[]{view, url, mime, Long.valueOf(expectedSize), null}) == null) {
                super.onAbortResourceRequest(view, url, mime, expectedSize);
                if (BdExploreView.this.mExternalWebViewClientExt != null) {
                    BdExploreView.this.mExternalWebViewClientExt.onAbortResourceRequest(view, url, mime, expectedSize);
                }
            }
        }
    }

    public BdSailorWebView getWebView() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(7754, this)) != null) {
            return (BdSailorWebView) invokeV.objValue;
        }
        return this.mNgWebView;
    }

    public void onPause() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7774, this) == null) {
            this.mNgWebView.onPause();
            // The error view, when shown, is paused and resumed together with the web view.
            if (this.mErrorView != null) {
                this.mErrorView.onPause();
            }
        }
    }

    public void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7775, this) == null) {
            this.mNgWebView.onResume();
            if (this.mErrorView != null) {
                this.mErrorView.onResume();
            }
        }
    }

    public interface ExploreCallback {
        void onFullScreenModeChanged(boolean fullScreen);
    }

    /**
     * Registers sub-dispatchers for the "audio", "webapps", "browser", "netutils" and
     * "datachannel" modules on the shared dispatcher; the audio and browser dispatchers get
     * listeners that call back into this view.
     */
    private void initDispatcher() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7763, this) == null) {
            if (this.mMainDispatcher == null) {
                this.mMainDispatcher = new UnifiedDispatcher();
            }
            AudioDispatcher mAudioDispatcher = new AudioDispatcher();
            mAudioDispatcher.setEventListener(new MusicEventListener(this));
            BrowserDispatcher mBrowserDispatcher = new BrowserDispatcher(new ExploreCloseListener(this));
            mBrowserDispatcher.setImageSearchListener(new ExploreImageSearchListener(this));
            this.mMainDispatcher.registerDispatcher("audio", mAudioDispatcher);
            WebAppsDispatcher mWebappsDispatcher = new WebAppsDispatcher();
            mWebappsDispatcher.setWebView(this.mNgWebView);
            this.mMainDispatcher.registerDispatcher("webapps", mWebappsDispatcher);
            this.mMainDispatcher.registerDispatcher("browser", mBrowserDispatcher);
            TrafficFreeDispatcher netUtilsDispatcher = new TrafficFreeDispatcher();
            this.mMainDispatcher.registerDispatcher("netutils", netUtilsDispatcher);
            // The data channel key built here must match the one release unregisters.
            DataChannelDispatcher mDataChannelModule = new DataChannelDispatcher(getWebView(), DataChannelUtils.buildKey("bdExploreView", this));
            this.mMainDispatcher.registerDispatcher("datachannel", mDataChannelModule);
        }
    }

    public UnifiedDispatcher getDispatcher() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(7751, this)) == null) ? this.mMainDispatcher : (UnifiedDispatcher) invokeV.objValue;
    }

    private void initGuidePopup() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7787, this) == null) {
            if (this.mGuidePopup == null) {
                AdBlockGuideView mGuideView = new AdBlockGuideView(this.mContext);
                this.mGuidePopup = new PopupWindow(mGuideView, -1, -1);
                // An empty background drawable is set so outside touches reach the popup, and the
                // touch interceptor decides how they are handled.
                this.mGuidePopup.setBackgroundDrawable(new BitmapDrawable());
                this.mGuidePopup.setTouchable(true);
                this.mGuidePopup.setOutsideTouchable(true);
                this.mGuidePopup.setTouchInterceptor(new ExploreTouchListener(this));
            }
        }
    }

    /**
     * On Android 6.0 and later, warns with a toast when either audio recording or camera
     * permission is not granted, since a file chooser may need them; older versions and a null
     * view or context skip the check.
     */
    @TargetApi(23)
    private void showToastIfNoNeededPermissions(BdSailorWebView view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7804, this, view) == null) {
            if (APIUtils.hasMarshMallow() && view != null) {
                Context viewContext = view.getContext();
                if (viewContext == null) {
                    return;
                }
                if (viewContext.checkSelfPermission("android.permission.RECORD_AUDIO") != 0 || viewContext.checkSelfPermission("android.permission.CAMERA") != 0) {
                    ToastBuilder.makeText(viewContext.getApplicationContext(), R.string.input_file_no_permission_note_text).show();
                }
            }
        }
    }

    /**
     * True for non-empty URLs starting with PRELINK_URL, the fixed mobile prelink page, either
     * scheme of the fixed search-frame page, or the current getSearchUrl() result; an empty URL is
     * never a preload page.
     */
    public static boolean isPreloadUrl(String url) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(7728, null, url)) != null) {
            return invokeL.booleanValue;
        }
        if (TextUtils.isEmpty(url) || (!url.startsWith(PRELINK_URL) && !url.startsWith("https://m.baidu.com/static/searchbox/common/prelink.html") && !url.startsWith("https://m.baidu.com/searchframe?tn=zbios") && !url.startsWith("http://m.baidu.com/searchframe?tn=zbios") && !url.startsWith(getSearchUrl()))) {
            return false;
        }
        return true;
    }

    /**
     * Matches only the fixed https mobile prelink page, not PRELINK_URL.
     */
    private static boolean isMobilePrelinkUrl(String url) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(7729, null, url)) != null) {
            return invokeL.booleanValue;
        }
        return !TextUtils.isEmpty(url) && url.startsWith("https://m.baidu.com/static/searchbox/common/prelink.html");
    }

    /**
     * Adds the current time in milliseconds as the "word" parameter, so each call yields a
     * different URL; isMobile picks the fixed mobile page over PRELINK_URL.
     */
    public static String buildPrelinkUrl(boolean isMobile) {
        String word;
        InterceptResult invokeZ;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeZ = interceptable.invokeZ(7723, null, isMobile)) != null) {
            return (String) invokeZ.objValue;
        }
        String sparam = String.valueOf(System.currentTimeMillis());
        if (isMobile) {
            word = Utility.addParam("https://m.baidu.com/static/searchbox/common/prelink.html", "word", sparam);
        } else {
            word = Utility.addParam(PRELINK_URL, "word", sparam);
        }
        return word;
    }

    /**
     * Outside debug builds this is the fixed search-frame page with sampling parameters added by
     * SearchSpeedTracker.
     */
    public static String getSearchUrl() {
        InterceptResult invokeV;
        String url;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(7788, null)) != null) {
            return (String) invokeV.objValue;
        }
        String searchUrl = "https://m.baidu.com/searchframe?tn=zbios";
        if (DEBUG) {
            // In debug builds the presearch RD switch wins over a configured WEB_SEARCH_URL, but a
            // debug search host set later replaces both.
            if (DebugPanelView.isOpenUrlWithPresearchRd()) {
                searchUrl = "http://search-dev.example:8003/searchframe?debug=async&tn=zbios";
            } else if (!TextUtils.isEmpty(AppConfig.getString("WEB_SEARCH_URL", null))) {
                String configuredUrl = AppConfig.getString("WEB_SEARCH_URL", null);
                // A trailing slash is trimmed before joining, so "host/" and "host" both give
                // "host/" followed by the search-frame path.
                if (configuredUrl.endsWith("/")) {
                    url = configuredUrl.substring(0, configuredUrl.length() - 1);
                } else {
                    url = configuredUrl;
                }
                searchUrl = String.format("%s/%s", url, "searchframe?tn=zbios");
            }
            if (!TextUtils.isEmpty(DebugSearchHost.getDebugSearchHost())) {
                String debugHost = DebugSearchHost.getDebugSearchHost();
                if (debugHost.endsWith("/")) {
                    debugHost = debugHost.substring(0, debugHost.length() - 1);
                }
                searchUrl = String.format("%s/%s", debugHost, "searchframe?tn=zbios");
            }
            // The async debug flag is appended last, so it applies to whichever host was chosen
            // above.
            if (DebugPanelView.isOpenUrlWithPresearchDebug()) {
                searchUrl = searchUrl + "&debug=async";
            }
        }
        String sampledUrl = SearchSpeedTracker.addSamplingParam(searchUrl);
        return sampledUrl;
    }

    /**
     * The touch listener is dropped before the web view is destroyed; callers reach this through
     * clear, which empties the web view first.
     */
    public void destroy() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7741, this) == null) {
            this.mTouchListener = null;
            this.mNgWebView.destroy();
        }
    }

    /**
     * Created lazily on the NgWebView; init calls it, so the helper exists before any touch event.
     */
    public NestedScrollHelper getMotionEventProducer() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(7753, this)) != null) {
            return (NestedScrollHelper) invokeV.objValue;
        }
        if (this.mMotionEventProducer == null) {
            this.mMotionEventProducer = new NestedScrollHelper(this.mNgWebView);
        }
        return this.mMotionEventProducer;
    }

    public void setSource(String source) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7730, this, source) == null) {
            this.mSource = source;
        }
    }

    @Override
    public void handleSchemeDispatchCallback(String url, String result) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(7757, this, url, result) == null) {
            this.mNgWebView.handleSchemeDispatchCallback(url, result);
        }
    }

    @Override
    public String getCurrentPageUrl() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(7750, this)) != null) {
            return (String) invokeV.objValue;
        }
        return getWebView().getUrl();
    }

    public void setWlistUrl(String wlistUrl) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7802, this, wlistUrl) == null) {
            this.mWlistUrl = wlistUrl;
        }
    }

    public VisitedSiteItem getVisitedSite() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(7789, this)) != null) {
            return (VisitedSiteItem) invokeV.objValue;
        }
        return this.mVisitedSite;
    }

    /**
     * Overwrites the URL of the shared record every time, but title and icon only when given, so a
     * title update keeps the earlier icon and the other way round; the whole record is then passed
     * to VisitedSiteControl.
     */
    private void saveVisitedSite(String url, String title, Bitmap icon) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(7720, this, url, title, icon) == null) {
            VisitedSiteControl visitedSiteControl = VisitedSiteControl.getInstance(this.mContext);
            this.mVisitedSite.setUrl(url);
            if (!TextUtils.isEmpty(title)) {
                this.mVisitedSite.setTitle(title);
            }
            if (icon != null) {
                this.mVisitedSite.setIcon(icon);
            }
            visitedSiteControl.addVisitedSite(this.mVisitedSite);
        }
    }
}
