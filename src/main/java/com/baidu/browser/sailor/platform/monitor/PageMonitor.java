/*
 * Tracks page sessions for one web view. Browser callbacks are forwarded to per-page trackers, and
 * each back-forward history entry is tagged with a PageRecord that names the kind of page, so
 * later navigations can be classified from the entry before them. onPageStarted closes the current
 * page: it packs the collected JSON records with url, referer, jump data, timing, network and ids
 * into one string, adds it to recordBuffer under lock, and then resets state for the new URL.
 * snapshotRecords and clearRecords read and empty that buffer. onRedirect and onHistoryUpdated use
 * the static matcher lists built by parseConfig, together with pendingUrl, redirectUrl and
 * lastRedirectUrl, to choose page types and the first jump pair.
 */
package com.baidu.browser.sailor.platform.monitor;

import android.text.TextUtils;
import android.util.Pair;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.BdSailorWebBackForwardList;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.feature.adblock.PhoenixJsManager;
import com.baidu.browser.sailor.util.NetworkUtils;
import com.baidu.browser.sailor.util.WebViewUtils;
import com.baidu.browser.sailor.webkit.BdWebHistoryItem;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.WebKitFactory;
import com.baidu.webkit.sdk.WebView;
import com.baidu.webkit.sdk.WebViewClient;
import com.baidu.webkit.sdk.internal.blink.WebSettingsGlobalBlink;
import com.baidu.webkit.sdk.internal.daemon.JsUploadTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Almost every method first offers its call to the static $ic hook and skips its own body when the
 * hook answers non-null. The shared jump-chain fields redirectUrl and firstJumpPair are written by
 * several callbacks, so the order in which the browser delivers them matters.
 */
public class PageMonitor {
    /**
     * Static hook checked at the top of the guarded methods. It receives the method's arguments
     * and a numeric id; a non-null result replaces the method's own work or return value.
     */
    public static Interceptable $ic;
    /**
     * Built by parseConfig from the "fc" entry and shared by all instances. Each Matcher is reset
     * onto the URL before use, so one object is reused across every check.
     */
    public static ArrayList<Matcher> fengchaoMatchers;
    /**
     * Built by parseConfig from the "pz" entry. A match against any of these tags a URL as a
     * PINZHUAN_PAGE and stops onRedirect from recording a TCRedirectJump.
     */
    public static ArrayList<Matcher> pinzhuanMatchers;
    /**
     * Built by parseConfig from the "searchbox_feed_ad" entry. onHistoryUpdated checks these only
     * against the web view's original URL, and only when that URL equals pendingUrl.
     */
    public static ArrayList<Matcher> searchboxFeedAdMatchers;
    /**
     * Set through setLastRedirectUrl. A URL equal to it counts as a fengchao or pinzhuan page in
     * onHistoryUpdated, shouldKeepItem and isPinzhuanItem, and onHistoryUpdated clears it once it
     * has tagged such a page.
     */
    public String lastRedirectUrl;
    /**
     * Non-empty while a navigation has been announced through setPendingUrl but its history entry
     * is not yet tagged. onHistoryUpdated sets it back to null once it tags the entry.
     */
    public String pendingUrl;
    /**
     * URL whose events are being collected. recordEvent drops records for any other URL, and
     * onPageStarted writes it as "url" when it flushes the page.
     */
    public String currentUrl;
    /**
     * Referer captured from the web view when a page starts. It is emitted with the next flush
     * only when session data is enabled.
     */
    public String referer;
    /**
     * Cleared by setPendingUrl, so a search id has to be set after the pending URL to survive. At
     * flush it is added both as a typed record and as the "search_id" field.
     */
    public String searchId;
    /**
     * Start of the current jump chain. It is set from the hit-test extra in onPageCommit, from
     * fengchao, pinzhuan and feed-ad pages in onHistoryUpdated, and from WISE_PAGE entries in
     * onPageUrlChanged; resetRedirect clears it.
     */
    public String redirectUrl;
    /**
     * The b_tran value computed when the current page started. It is emitted as "b_tran" when that
     * page is flushed.
     */
    public String bTrans;
    /**
     * First jump target and its jump type for the current chain. onRedirect and onHistoryUpdated
     * set it and resetRedirect clears it; onPageStarted publishes it to WebKitFactory.
     */
    public Pair<String, JsUploadTask.JumpType> firstJumpPair;
    /**
     * String form of firstJumpPair's URL as it was when the current page started. It is emitted as
     * "firstjump".
     */
    public String firstJumpUrl;
    /**
     * Per-page records as JSON strings, used when session data is disabled. onPageStarted creates
     * or clears it for each new page.
     */
    public ArrayList<String> records;
    /**
     * Per-page records as JSON objects. onPageStarted allocates a fresh array for each new page
     * when session data is enabled.
     */
    public JSONArray dataArray;
    /**
     * Feed gate URL pattern. onHistoryUpdated compiles it lazily on first use and then reuses it.
     */
    public Pattern redirectPattern;
    public boolean finished;
    /**
     * Guards recordBuffer between onPageStarted, which adds flushed pages, and snapshotRecords,
     * which copies them.
     */
    public Object lock = new Object();
    /**
     * Back-forward index seen at the last history update; -1 means none has been seen yet.
     * onHistoryUpdated compares it with the current index to spot an entry that was updated in
     * place.
     */
    public int historyIndex = -1;
    /**
     * Weak reference, so the monitor does not keep the view alive. Callers get null once the view
     * has been collected.
     */
    public WeakReference<BdSailorWebView> webViewRef;
    /**
     * Finished page payloads, one JSON string per flushed page.
     */
    public Vector<String> recordBuffer;
    /**
     * Start time of the current page, kept in step with WebKitFactory's page start timestamp in
     * onPageStarted; it starts at 0.
     */
    public long pageStartTime;
    /**
     * Creation time in milliseconds, as a string, emitted as "w_id" on every flush from this
     * monitor.
     */
    public String webId;
    /**
     * release nulls this tracker and the next three, so every callback checks them for null before
     * use; requestRecorder is never nulled.
     */
    public PageEventTracker mEventTracker;
    public ScrollTracker mScrollTracker;
    public CustomEventTracker mCustomEventTracker;
    public PageTimingTracker mUrlTracker;
    public TelDownloadMonitor requestRecorder;

    /**
     * Builds all five trackers up front and fixes webId at construction time.
     */
    protected PageMonitor(WeakReference<BdSailorWebView> webView) {
        webViewRef = webView;
        recordBuffer = new Vector<>();
        pageStartTime = 0;
        webId = String.valueOf(System.currentTimeMillis());
        mEventTracker = new PageEventTracker();
        mScrollTracker = new ScrollTracker();
        mCustomEventTracker = new CustomEventTracker();
        mUrlTracker = new PageTimingTracker();
        requestRecorder = new TelDownloadMonitor();
    }

    /**
     * onPageStarted(null) flushes whatever the current page has collected, but because the URL is
     * empty it does not start a new page. The four trackers are then dropped so later callbacks do
     * nothing; requestRecorder stays.
     */
    protected void release() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(13688, this) == null) {
            onPageStarted(null);
            mEventTracker = null;
            mScrollTracker = null;
            mCustomEventTracker = null;
            mUrlTracker = null;
        }
    }

    /**
     * Forwards the four viewport bounds to the event tracker's scroll handler, provided release
     * has not run.
     */
    protected void onViewportChanged(int minX, int minY, int maxX, int maxY) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = Integer.valueOf(minX);
            args[1] = Integer.valueOf(minY);
            args[2] = Integer.valueOf(maxX);
            args[3] = Integer.valueOf(maxY);
            if (interceptable.invokeCommon(13689, this, args) != null) {
                return;
            }
        }
        if (mEventTracker != null) {
            mEventTracker.onScrollChanged(minX, minY, maxX, maxY);
        }
    }

    /**
     * Passes an HTTP status for a URL to the page-timing tracker, provided release has not run.
     */
    public void onResourceEvent(int status, String url) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(13690, this, status, url) == null) {
            if (mUrlTracker != null) {
                mUrlTracker.onHttpCodeReceived(status, url);
            }
        }
    }

    /**
     * Hands the request headers and params of a load to the page-timing tracker. Nothing is
     * recorded when the view is null or after release.
     */
    protected void onLoadRequest(BdSailorWebView webView, String baseUrl, HashMap<String, String> requestHeaders, HashMap<String, String> params) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = webView;
            args[1] = baseUrl;
            args[2] = requestHeaders;
            args[3] = params;
            if (interceptable.invokeCommon(13691, this, args) != null) {
                return;
            }
        }
        if (webView != null && mUrlTracker != null) {
            mUrlTracker.recordHeaders(webView, baseUrl, requestHeaders, params);
        }
    }

    /**
     * Adds a record only when its URL equals currentUrl, so events that arrive after a navigation
     * are dropped. The record's data is parsed as JSON, tagged with its "type", and appended to
     * whichever store exists. Null data is ignored, and malformed JSON is logged and skipped.
     */
    protected void recordEvent(MonitorRecord record) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(13692, this, record) == null) {
            if (isCurrentUrl(record.getUrl())) {
                try {
                    String data = record.getData();
                    if (data != null) {
                        JSONObject jsonObject = new JSONObject(data);
                        if (jsonObject != null) {
                            jsonObject.put("type", record.getType());
                        }
                        if (records != null) {
                            records.add(jsonObject.toString());
                        }
                        if (dataArray != null) {
                            dataArray.put(jsonObject);
                        }
                    }
                } catch (Exception e) {
                    BdLog.i(e);
                }
            }
        }
    }

    protected void setSearchId(String searchId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(13693, this, searchId) == null) {
            this.searchId = searchId;
        }
    }

    /**
     * Forwards load progress, scale and colour values to both the page-timing and event trackers,
     * but only while the web view is still reachable.
     */
    protected void onPageLoadProgress(String url, int finalScale, int red, int green, int blue, int alpha) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[7];
            args[0] = url;
            args[1] = Integer.valueOf(finalScale);
            args[2] = Integer.valueOf(red);
            args[3] = Integer.valueOf(green);
            args[4] = Integer.valueOf(blue);
            args[5] = Integer.valueOf(alpha);
            if (interceptable.invokeCommon(13694, this, args) != null) {
                return;
            }
        }
        BdSailorWebView webView = webViewRef.get();
        if (webView != null) {
            if (mUrlTracker != null) {
                mUrlTracker.recordPerformance(webView, url, finalScale, red, green, blue, alpha);
            }
            if (mEventTracker != null) {
                mEventTracker.startPageWatch(url, finalScale, red, green, blue, alpha);
            }
        }
    }

    /**
     * Takes the current hit-test extra as redirectUrl, the point onRedirect compares redirects
     * against, and passes the progress value to the page-timing tracker as its start time.
     */
    protected void onPageCommit(String url, long progress) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = url;
            args[1] = Long.valueOf(progress);
            if (interceptable.invokeCommon(13695, this, args) != null) {
                return;
            }
        }
        WebView.HitTestResult result = webViewRef.get().getCurrentWebView().getHitTestResult();
        if (result != null) {
            redirectUrl = result.getExtra();
        }
        if (mUrlTracker != null) {
            mUrlTracker.setStartTime(progress);
        }
    }

    /**
     * Forwards a user interaction with its type to the event tracker.
     */
    protected void onUserInteraction(String url, WebViewClient.InteractionType type) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(13696, this, url, type) == null) {
            if (mEventTracker != null) {
                mEventTracker.onUserInteraction(url, type);
            }
        }
    }

    /**
     * Tells the page-timing tracker about the redirect, then looks for a first jump. No jump is
     * recorded when the view is gone or destroyed, or when redirectUrl is empty.
     */
    protected void onRedirect(String fromUrl, String toUrl) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(13697, this, fromUrl, toUrl) == null) {
            if (mUrlTracker != null) {
                mUrlTracker.onMainResourceRedirected(fromUrl, toUrl);
            }
            BdSailorWebView webView = webViewRef.get();
            if (!(webView == null || webView.getCurrentWebView() == null || webView.isDestroyed() || webView.getCurrentWebView().isDestroyed() || TextUtils.isEmpty(redirectUrl))) {
                if (TextUtils.equals(redirectUrl, fromUrl)) {
                    if (!isFengchaoUrl(toUrl)) {
                        boolean hit = false;
                        // Any pinzhuan match vetoes the TCRedirectJump; the loop stops at the
                        // first hit.
                        if (pinzhuanMatchers != null && !pinzhuanMatchers.isEmpty()) {
                            Iterator<Matcher> it = pinzhuanMatchers.iterator();
                            while (it.hasNext()) {
                                Matcher matcher = it.next();
                                matcher.reset(toUrl);
                                if (matcher.find()) {
                                    hit = true;
                                    break;
                                }
                            }
                        }
                        if (!hit) {
                            firstJumpPair = new Pair<>(toUrl, JsUploadTask.JumpType.TCRedirectJump);
                        }
                    }
                } else if (matchesRedirectUrl(currentUrl)) {
                    firstJumpPair = new Pair<>(fromUrl, JsUploadTask.JumpType.LPRedirectJump);
                }
            }
        }
    }

    /**
     * Passes request details to requestRecorder's download handler. requestRecorder is never
     * released, so this keeps working after release.
     */
    public void onRequestRecord(String url, String info, long postTime, boolean blrequestaction, String referer) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[6];
            args[0] = url;
            args[1] = info;
            args[2] = Long.valueOf(postTime);
            args[3] = Boolean.valueOf(blrequestaction);
            args[4] = referer;
            if (interceptable.invokeCommon(13698, this, args) != null) {
                return;
            }
        }
        if (requestRecorder != null) {
            requestRecorder.onDownload(url, info, postTime, blrequestaction, referer);
        }
    }

    /**
     * Forwards a custom group, action and payload to the custom-event tracker.
     */
    protected void onCustomEvent(String group, String action, Object params) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(13699, this, group, action, params) == null) {
            if (mCustomEventTracker != null) {
                mCustomEventTracker.onCustomEvent(group, action, params);
            }
        }
    }

    /**
     * Tags the current history entry with a PageRecord after the history changes. The checks run
     * in priority order, and each one that tags an entry returns. The order is: feed-ad pending
     * navigation, search result page, in-place update, any other pending navigation, fengchao,
     * pinzhuan, inheritance from the previous entry, and finally the feed gate pattern.
     */
    public void onHistoryUpdated(String url, boolean isReload) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(13700, this, url, isReload) == null) {
            boolean hit = false;
            BdSailorWebView view = webViewRef.get();
            BdSailorWebBackForwardList list = view.copyBackForwardList();
            if (list != null) {
                BdWebHistoryItem item;
                // Index of the entry before the current one. Later checks read its tag so a
                // landing page can inherit a classification from the page that led to it.
                int preIndex = list.getCurrentIndex() - 1;
                // No announced navigation is waiting.
                if (TextUtils.isEmpty(pendingUrl)) {
                    // Not at the newest entry, for example after going back. The index is
                    // remembered, the jump chain is dropped, and nothing is retagged.
                    if (list.getCurrentIndex() != list.getSize() - 1) {
                        historyIndex = list.getCurrentIndex();
                        resetRedirect();
                        return;
                    }
                    // At the newest entry, and it is already tagged with this same URL, so only
                    // the index needs updating.
                    item = list.getCurrentItem();
                    if (item != null) {
                        Object object = item.getUserData(-1877933823);
                        if (object instanceof PageRecord && TextUtils.equals(((PageRecord) object).getUrl(), url)) {
                            historyIndex = list.getCurrentIndex();
                            return;
                        }
                    }
                } else {
                    // A new announced navigation begins a fresh jump chain, so the redirect state
                    // is cleared before any classification.
                    resetRedirect();
                    String originUrl = view.getCurrentWebView().getOriginalUrl();
                    // The original URL of the load must equal the pending URL and match a feed-ad
                    // matcher. That URL then becomes the chain start, and the new URL becomes a
                    // DefaultJump unless a first jump already exists.
                    if (TextUtils.equals(originUrl, pendingUrl) && searchboxFeedAdMatchers != null && !searchboxFeedAdMatchers.isEmpty()) {
                        hit = false;
                        Iterator<Matcher> it = searchboxFeedAdMatchers.iterator();
                        while (it.hasNext()) {
                            Matcher matcher = it.next();
                            matcher.reset(originUrl);
                            if (matcher.find()) {
                                hit = true;
                                break;
                            }
                        }
                        if (hit) {
                            BdLog.d("BdSailorMonitor", "searchbox feed ad redirect page");
                            redirectUrl = originUrl;
                            if (firstJumpPair == null) {
                                firstJumpPair = new Pair<>(url, JsUploadTask.JumpType.DefaultJump);
                            }
                            PageRecord record = new PageRecord(BdSailorMonitorEngine.PageType.SEARCHBOX_FEED_AD);
                            record.setUrl(url);
                            list.getCurrentItem().setUserData(-1877933823, record);
                            pendingUrl = null;
                            historyIndex = list.getCurrentIndex();
                            return;
                        }
                    }
                }
                // The same index as the previous update without a reload means the entry was
                // updated in place. Example: historyIndex is 3, the current index is 3 and
                // isReload is false, so miss is true.
                boolean miss = historyIndex == list.getCurrentIndex() && !isReload;
                historyIndex = list.getCurrentIndex();
                // A search result URL is classified before the in-place check and replaces any tag
                // the entry already has.
                boolean reallySearch = BdSailorMonitorEngine.getInstance().checkSearchResultUrl(url);
                if (reallySearch) {
                    if (list != null && list.getCurrentItem() != null) {
                        if (preIndex >= 0 && preIndex < list.getSize()) {
                            item = list.getItemAtIndex(preIndex);
                            if (item != null) {
                                Object preObj = item.getUserData(-1877933823);
                                if (preObj instanceof PageRecord) {
                                    BdSailorMonitorEngine.PageType preType = ((PageRecord) preObj).getType();
                                    // The previous entry is a search page and its URL equals the
                                    // referer of this load, so this search page was reached from a
                                    // search page and becomes LANDING_WISE_PAGE. Otherwise the
                                    // entry becomes a plain WISE_PAGE.
                                    if ((preType == BdSailorMonitorEngine.PageType.WISE_PAGE || preType == BdSailorMonitorEngine.PageType.LANDING_WISE_PAGE)
                                            && TextUtils.equals(((PageRecord) preObj).getUrl(), view.getCurrentWebView().getReferer())) {
                                        PageRecord record = new PageRecord(BdSailorMonitorEngine.PageType.LANDING_WISE_PAGE);
                                        record.setUrl(url);
                                        list.getCurrentItem().setUserData(-1877933823, record);
                                        pendingUrl = null;
                                        resetRedirect();
                                        return;
                                    }
                                }
                            }
                        }
                        PageRecord record = new PageRecord(BdSailorMonitorEngine.PageType.WISE_PAGE);
                        record.setUrl(url);
                        list.getCurrentItem().setUserData(-1877933823, record);
                        pendingUrl = null;
                        resetRedirect();
                        return;
                    }
                } else if (miss) {
                    if (list != null && list.getCurrentItem() != null) {
                        item = list.getCurrentItem();
                        if (item != null) {
                            Object object = item.getUserData(-1877933823);
                            if (object instanceof PageRecord) {
                                ((PageRecord) object).setUrl(url);
                            }
                        }
                        pendingUrl = null;
                        if (firstJumpPair == null && TextUtils.equals(view.getCurrentWebView().getReferer(), redirectUrl)) {
                            firstJumpPair = new Pair<>(url, JsUploadTask.JumpType.DefaultJump);
                        }
                        return;
                    }
                } else if (!(TextUtils.isEmpty(pendingUrl) || list == null || list.getCurrentItem() == null)) {
                    PageRecord record = new PageRecord(BdSailorMonitorEngine.PageType.NORMAL_PAGE);
                    record.setUrl(url);
                    list.getCurrentItem().setUserData(-1877933823, record);
                    pendingUrl = null;
                    resetRedirect();
                    return;
                }
                // The URL matches a fengchao matcher or equals lastRedirectUrl. It becomes the
                // chain start, is reported to PhoenixJsManager, and consumes lastRedirectUrl.
                if (isFengchaoUrl(url) || TextUtils.equals(url, lastRedirectUrl)) {
                    BdLog.d("BdSailorMonitor", "fengchao redirect page");
                    redirectUrl = url;
                    PhoenixJsManager.getInstance().recordPageUrl(view, url);
                    PageRecord record = new PageRecord(BdSailorMonitorEngine.PageType.FENGCHAO_PAGE);
                    record.setUrl(url);
                    list.getCurrentItem().setUserData(-1877933823, record);
                    lastRedirectUrl = null;
                    return;
                }
                // Unlike onRedirect, this loop does not stop early; any match sets hit.
                if (pinzhuanMatchers != null && !pinzhuanMatchers.isEmpty()) {
                    Iterator<Matcher> it2 = pinzhuanMatchers.iterator();
                    while (it2.hasNext()) {
                        Matcher matcher = it2.next();
                        matcher.reset(url);
                        if (matcher.find()) {
                            hit = true;
                        }
                    }
                }
                if (hit || TextUtils.equals(url, lastRedirectUrl)) {
                    BdLog.d("BdSailorMonitor", "pinzhuan redirect page");
                    redirectUrl = url;
                    PageRecord record = new PageRecord(BdSailorMonitorEngine.PageType.PINZHUAN_PAGE);
                    record.setUrl(url);
                    list.getCurrentItem().setUserData(-1877933823, record);
                    lastRedirectUrl = null;
                    return;
                }
                // Inherit from the previous entry. After a feed ad the page is NORMAL_PAGE; after
                // a search or feed page it is LANDING_PAGE; after a fengchao or pinzhuan page it
                // keeps that same type, so the whole landing chain stays tagged.
                if (preIndex >= 0 && preIndex < list.getSize()) {
                    item = list.getItemAtIndex(preIndex);
                    if (item != null) {
                        Object preObj = item.getUserData(-1877933823);
                        if (preObj instanceof PageRecord) {
                            switch (((PageRecord) preObj).getType()) {
                                case SEARCHBOX_FEED_AD: {
                                    PageRecord record = new PageRecord(BdSailorMonitorEngine.PageType.NORMAL_PAGE);
                                    record.setUrl(url);
                                    list.getCurrentItem().setUserData(-1877933823, record);
                                    lastRedirectUrl = null;
                                    return;
                                }
                                case WISE_PAGE:
                                case LANDING_WISE_PAGE: {
                                    if (TextUtils.isEmpty(searchId)) {
                                        BdLog.e("BdSailorMonitor", "searchId is NULL!");
                                    } else {
                                        BdLog.e("BdSailorMonitor", "searchId is " + searchId);
                                    }
                                    PageRecord record = new PageRecord(BdSailorMonitorEngine.PageType.LANDING_PAGE);
                                    record.setUrl(url);
                                    list.getCurrentItem().setUserData(-1877933823, record);
                                    return;
                                }
                                case FENGCHAO_PAGE: {
                                    BdLog.d("BdSailorMonitor", "fengchao landing page");
                                    PageRecord record = new PageRecord(BdSailorMonitorEngine.PageType.FENGCHAO_PAGE);
                                    record.setUrl(url);
                                    list.getCurrentItem().setUserData(-1877933823, record);
                                    return;
                                }
                                case PINZHUAN_PAGE: {
                                    BdLog.d("BdSailorMonitor", "pinzhuan landing page");
                                    PageRecord record = new PageRecord(BdSailorMonitorEngine.PageType.PINZHUAN_PAGE);
                                    record.setUrl(url);
                                    list.getCurrentItem().setUserData(-1877933823, record);
                                    return;
                                }
                                case FEED_PAGE: {
                                    if (TextUtils.isEmpty(searchId)) {
                                        BdLog.d("BdSailorMonitor", "searchId is NULL!");
                                    } else {
                                        BdLog.d("BdSailorMonitor", "searchId is " + searchId);
                                    }
                                    PageRecord record = new PageRecord(BdSailorMonitorEngine.PageType.LANDING_PAGE);
                                    record.setUrl(url);
                                    list.getCurrentItem().setUserData(-1877933823, record);
                                    return;
                                }
                                default:
                                    break;
                            }
                        }
                    }
                }
                // Feed gate pages are recognized by URL
                if (redirectPattern == null) {
                    try {
                        // Flag 2 is Pattern.CASE_INSENSITIVE. The pattern must match the whole
                        // URL, because matches() is used rather than find().
                        redirectPattern = Pattern.compile("^(http|https)(://(mbrowser|shahe).baidu.com/web/(rsstopic|rsstopic2)/(gatev3#|gate#)/.*)", 2);
                    } catch (Exception e) {
                        BdLog.i(e);
                    }
                }
                if (redirectPattern != null) {
                    Matcher m = redirectPattern.matcher(url);
                    // If the URL is not a feed gate, the entry keeps whatever tag it already had,
                    // or stays untagged.
                    if (m != null && m.matches() && list != null && list.getCurrentItem() != null) {
                        PageRecord record = new PageRecord(BdSailorMonitorEngine.PageType.FEED_PAGE);
                        record.setUrl(url);
                        list.getCurrentItem().setUserData(-1877933823, record);
                    }
                }
            }
        }
    }

    /**
     * Forwards a scheme invocation, with the origin page and flags, to the event tracker.
     */
    protected void onNavigation(String originPageUrl, boolean hasUrl, boolean interact) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = originPageUrl;
            args[1] = Boolean.valueOf(hasUrl);
            args[2] = Boolean.valueOf(interact);
            if (interceptable.invokeCommon(13701, this, args) != null) {
                return;
            }
        }
        if (mEventTracker != null) {
            mEventTracker.onSchemaInvoke(originPageUrl, hasUrl, interact);
        }
    }

    /**
     * An item is kept when its URL matches a fengchao matcher or equals lastRedirectUrl, or when
     * its stored tag is FENGCHAO_PAGE. An untagged item with any other URL is not kept.
     */
    protected boolean shouldKeepItem(BdWebHistoryItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(13702, this, item);
            if (result != null) {
                return result.booleanValue;
            }
        }
        String url = item.getUrl();
        PageRecord record = (PageRecord) item.getUserData(-1877933823);
        if (isFengchaoUrl(url) || TextUtils.equals(url, lastRedirectUrl)) {
            return true;
        }
        if (record == null || record.getType() != BdSailorMonitorEngine.PageType.FENGCHAO_PAGE) {
            return false;
        }
        return true;
    }

    /**
     * Returns a copy taken under lock, so the caller can walk it while later pages are flushed
     * into the live buffer.
     */
    protected Vector<String> snapshotRecords() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13703, this);
            if (result != null) {
                return (Vector<String>) result.objValue;
            }
        }
        synchronized (lock) {
            return new Vector<>(recordBuffer);
        }
    }

    /**
     * Starts a new announced navigation. The search id is cleared here, so setSearchId must be
     * called after this to attach an id to the new page.
     */
    protected void setPendingUrl(String pendingUrl) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(13704, this, pendingUrl) == null) {
            searchId = null;
            this.pendingUrl = pendingUrl;
        }
    }

    /**
     * Despite its name, this overload forwards scale and scroll position and range values to the
     * scroll tracker.
     */
    protected void onPageTitle(String url, int finalScale, int aX, int aY, int rangeX, int rangeY) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[7];
            args[0] = url;
            args[1] = Integer.valueOf(finalScale);
            args[2] = Integer.valueOf(aX);
            args[3] = Integer.valueOf(aY);
            args[4] = Integer.valueOf(rangeX);
            args[5] = Integer.valueOf(rangeY);
            if (interceptable.invokeCommon(13705, this, args) != null) {
                return;
            }
        }
        if (mScrollTracker != null) {
            mScrollTracker.recordScroll(url, finalScale, aX, aY, rangeX, rangeY);
        }
    }

    /**
     * Forwards the origin URL and title to the event tracker's hyperlink handler.
     */
    protected void onPageTitle(String originUrl, String title) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(13706, this, originUrl, title) == null) {
            if (mEventTracker != null) {
                mEventTracker.onHyperLink(originUrl, title);
            }
        }
    }

    /**
     * Same test as shouldKeepItem, but for pinzhuan. An item counts when any pinzhuan matcher
     * finds its URL, when its URL equals lastRedirectUrl, or when its tag is PINZHUAN_PAGE.
     */
    protected boolean isPinzhuanItem(BdWebHistoryItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(13707, this, item);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean hit = false;
        String url = item.getUrl();
        PageRecord record = (PageRecord) item.getUserData(-1877933823);
        if (pinzhuanMatchers != null && !pinzhuanMatchers.isEmpty()) {
            Iterator<Matcher> it = pinzhuanMatchers.iterator();
            while (it.hasNext()) {
                Matcher matcher = it.next();
                matcher.reset(url);
                if (matcher.find()) {
                    hit = true;
                }
            }
        }
        if (hit || TextUtils.equals(url, lastRedirectUrl)) {
            return true;
        }
        if (record == null || record.getType() != BdSailorMonitorEngine.PageType.PINZHUAN_PAGE) {
            return false;
        }
        return true;
    }

    /**
     * Empties the whole buffer, so a page flushed between a snapshotRecords call and this call is
     * dropped without ever being copied.
     */
    protected void clearRecords() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(13708, this) == null) {
            recordBuffer.clear();
        }
    }

    /**
     * True only when url equals the announced pending URL; TextUtils.equals treats two nulls as
     * equal.
     */
    protected boolean isPendingUrl(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(13709, this, url);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return TextUtils.equals(pendingUrl, url);
    }

    protected String getSearchId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13710, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return searchId;
    }

    /**
     * Ends the current jump chain by dropping its start URL and its first jump.
     */
    private void resetRedirect() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(13724, this) == null) {
            redirectUrl = null;
            firstJumpPair = null;
        }
    }

    private boolean matchesRedirectUrl(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(13729, this, url);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (TextUtils.isEmpty(redirectUrl) || TextUtils.isEmpty(url) || !url.contains(redirectUrl)) {
            return false;
        }
        return true;
    }

    /**
     * Compares url with the page whose records are being collected; recordEvent uses it to drop
     * stray events.
     */
    private boolean isCurrentUrl(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(13730, this, url);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return TextUtils.equals(currentUrl, url);
    }

    protected void markFinished() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(13712, this) == null) {
            finished = true;
        }
    }

    /**
     * Stores a URL that onHistoryUpdated, shouldKeepItem and isPinzhuanItem will treat as a
     * fengchao or pinzhuan page; onHistoryUpdated clears it once used.
     */
    protected void setLastRedirectUrl(String lastRedirectUrl) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(13713, this, lastRedirectUrl) == null) {
            this.lastRedirectUrl = lastRedirectUrl;
        }
    }

    /**
     * Closes the current page and opens the next one. The trackers are notified, the collected
     * records are flushed to recordBuffer, and then, for a non-empty URL, referer, jump and timing
     * state are captured for the new page. Passing null only closes the current page.
     */
    protected void onPageStarted(String url) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(13714, this, url) == null) {
            BdSailorWebView curWebView = webViewRef.get();
            if (curWebView != null) {
                if (requestRecorder != null) {
                    requestRecorder.onUpdateVisitedHistory(curWebView, url);
                }
                if (mEventTracker != null) {
                    mEventTracker.onPageHistoryUpdated(curWebView, url);
                }
                if (mScrollTracker != null) {
                    mScrollTracker.onPageHistoryUpdated(curWebView, url);
                }
                if (mCustomEventTracker != null) {
                    mCustomEventTracker.onPageHistoryUpdated(curWebView, url);
                }
                // The search id is appended as its own typed record before the flush, so even a
                // page with no other records produces a payload.
                if (!TextUtils.isEmpty(searchId)) {
                    String id = this.searchId;
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("searchid", id);
                        jsonObject.put("type", MonitorCodes.TYPE_SEARCH_ID);
                        if (records != null) {
                            records.add(jsonObject.toString());
                        }
                        if (dataArray != null) {
                            dataArray.put(jsonObject);
                        }
                    } catch (JSONException e) {
                        BdLog.i(e);
                    }
                }
                if ((records != null && !records.isEmpty()) || (dataArray != null && dataArray.length() > 0)) {
                    JSONObject root = new JSONObject();
                    try {
                        root.put("url", currentUrl);
                        // Referer, b_tran and firstjump are sent only when session data is
                        // enabled, and empty values are left out.
                        if (WebSettingsGlobalBlink.isSessionDataEnable()) {
                            if (!TextUtils.isEmpty(referer)) {
                                root.put("referer", referer);
                            }
                            if (!TextUtils.isEmpty(bTrans)) {
                                root.put("b_tran", bTrans);
                            }
                            if (!TextUtils.isEmpty(firstJumpUrl)) {
                                root.put("firstjump", firstJumpUrl);
                            }
                        }
                        root.put("timestamp", pageStartTime);
                        root.put("w_id", webId);
                        if (searchId != null) {
                            root.put("search_id", searchId);
                        }
                        root.put("network", NetworkUtils.getNetworkType() + "_" + NetworkUtils.getNetworkSubtype());
                        if (records != null) {
                            // Builds the JSON array text by hand. Example: the records {"a":1} and
                            // {"b":2} become "[{"a":1},{"b":2}]", stored as a string value rather
                            // than a nested array.
                            StringBuffer buffer = new StringBuffer("[");
                            for (int i = 0; i <= records.size() - 1; i++) {
                                buffer.append(records.get(i));
                                if (i != records.size() - 1) {
                                    buffer.append(",");
                                }
                            }
                            buffer.append("]");
                            root.put("data", buffer.toString());
                        }
                        // When dataArray exists it replaces any string "data" set just above with
                        // a real JSON array.
                        if (dataArray != null) {
                            root.put("data", dataArray);
                        }
                    } catch (Exception e2) {
                        BdLog.d("BdSailorMonitor", "something error when dump data");
                    }
                    // If an exception stopped the build before "data" was set, the page is not
                    // saved.
                    if (!root.isNull("data")) {
                        synchronized (lock) {
                            recordBuffer.add(root.toString());
                            BdLog.d("BdSailorMonitor", "save record data : " + root.toString());
                        }
                    }
                }
                if (!TextUtils.isEmpty(url)) {
                    currentUrl = url;
                    referer = curWebView.getCurrentWebView().getReferer();
                    String trans = redirectUrl;
                    // b_tran holds the chain start, unless it equals the referer or the new URL;
                    // in those cases it becomes a marker. Example: if redirectUrl equals the
                    // referer, b_tran is "same_as_referer".
                    if (TextUtils.equals(trans, referer)) {
                        trans = "same_as_referer";
                    } else if (TextUtils.equals(trans, currentUrl)) {
                        trans = "same_as_url";
                    }
                    WebKitFactory.setBTransUrl(trans);
                    // The first jump URL is replaced by "same_as_url" when it equals the new
                    // page's URL; with no pair, the URL is null and the type is DefaultJump.
                    String firstJumpUrlJs = firstJumpPair == null ? null : firstJumpPair.first;
                    if (TextUtils.equals(currentUrl, firstJumpUrlJs)) {
                        firstJumpUrlJs = "same_as_url";
                    }
                    WebKitFactory.setFirstJumpUrlJs(firstJumpUrlJs);
                    JsUploadTask.JumpType firstJumpTypeJs = firstJumpPair == null ? JsUploadTask.JumpType.DefaultJump : firstJumpPair.second;
                    WebKitFactory.setFirstJumpTypeJs(firstJumpTypeJs);
                    bTrans = trans;
                    firstJumpUrl = firstJumpUrlJs;
                    BdLog.d("pagetrace--", "url: " + currentUrl);
                    BdLog.d("pagetrace--", "referer: " + referer);
                    BdLog.d("pagetrace--", "b_tran: " + trans);
                    BdLog.d("pagetrace--", "firstjump_url: " + firstJumpUrlJs);
                    BdLog.d("pagetrace--", "firstjump_type: " + (firstJumpPair == null ? "" : firstJumpPair.second));
                    // Runs after b_tran and the first jump have been published. The chain is kept
                    // only when the new URL contains its start URL.
                    if (!matchesRedirectUrl(currentUrl)) {
                        resetRedirect();
                    }
                    // If the shared timestamp still equals ours, nothing else has set a newer
                    // start, so the current time is taken and published. Otherwise the shared
                    // value is adopted. Example: ours is 4000 and the shared value is 5000, so
                    // pageStartTime becomes 5000.
                    if (pageStartTime == WebKitFactory.getPageStartTimeStamp()) {
                        pageStartTime = System.currentTimeMillis();
                        WebKitFactory.setPageStartTimeStamp(pageStartTime);
                    } else {
                        pageStartTime = WebKitFactory.getPageStartTimeStamp();
                    }
                    BdLog.d("pagetrace--", "page_start" + pageStartTime);
                    // A fresh store is prepared for the new page, matching the session data
                    // setting.
                    if (WebSettingsGlobalBlink.isSessionDataEnable()) {
                        dataArray = new JSONArray();
                    } else if (records == null) {
                        records = new ArrayList<>();
                    } else {
                        records.clear();
                    }
                }
            }
        }
    }

    protected boolean isFinished() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13715, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return finished;
    }

    /**
     * Reports the scroll tracker's page count, or 0 after release.
     */
    protected int getPageCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13716, this);
            if (result != null) {
                return result.intValue;
            }
        }
        if (mScrollTracker == null) {
            return 0;
        }
        return mScrollTracker.getPageCount();
    }

    /**
     * Replaces same-type entries in records and then appends the new data, so records normally
     * holds one entry per type. dataArray only appends. Data without an integer "type" throws,
     * which is logged, and nothing is added.
     */
    protected void updateRecord(String data) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(13717, this, data) == null) {
            try {
                JSONObject obj = new JSONObject(data);
                if (records != null) {
                    int type = obj.getInt("type");
                    int i = 0;
                    while (i < records.size()) {
                        String other = records.get(i);
                        if (type == new JSONObject(other).getInt("type")) {
                            records.remove(i);
                        }
                        i++;
                    }
                    records.add(data);
                }
                if (dataArray != null) {
                    dataArray.put(obj);
                }
            } catch (Exception e) {
                BdLog.i(e);
            }
        }
    }

    /**
     * Reads the tag on the current history entry. NORMAL_PAGE is returned when the view is gone,
     * the list is missing, the index is out of range, or the entry is untagged.
     */
    public BdSailorMonitorEngine.PageType getPageType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13718, this);
            if (result != null) {
                return (BdSailorMonitorEngine.PageType) result.objValue;
            }
        }
        BdSailorWebView curWebView = webViewRef.get();
        if (curWebView == null) {
            return BdSailorMonitorEngine.PageType.NORMAL_PAGE;
        }
        BdSailorWebBackForwardList list = curWebView.copyBackForwardList();
        if (list == null) {
            return BdSailorMonitorEngine.PageType.NORMAL_PAGE;
        }
        BdWebHistoryItem item;
        int currentIndex = list.getCurrentIndex();
        if (currentIndex < 0 || currentIndex >= list.getSize()) {
            item = null;
        } else {
            item = list.getItemAtIndex(currentIndex);
        }
        if (item != null) {
            Object object = item.getUserData(-1877933823);
            if (object instanceof PageRecord) {
                return ((PageRecord) object).getType();
            }
        }
        return BdSailorMonitorEngine.PageType.NORMAL_PAGE;
    }

    /**
     * Resumes the event tracker's page view timer; onPause pauses it.
     */
    protected void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(13720, this) == null) {
            if (mEventTracker != null) {
                mEventTracker.resumePageViewTimer();
            }
        }
    }

    /**
     * Forwards the URL to the page-timing tracker's onPageStarted handler.
     */
    protected void onPageError(String url) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(13721, this, url) == null) {
            if (mUrlTracker != null) {
                mUrlTracker.onPageStarted(url);
            }
        }
    }

    protected void onPause() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(13722, this) == null) {
            if (mEventTracker != null) {
                mEventTracker.pausePageViewTimer();
            }
        }
    }

    /**
     * Tells the page-timing tracker that the document has loaded, provided the view is still
     * reachable.
     */
    protected void onJsBridge(String url) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(13723, this, url) == null) {
            if (mUrlTracker != null) {
                BdSailorWebView curWebView = webViewRef.get();
                if (curWebView != null) {
                    mUrlTracker.onDocumentLoaded(curWebView, url);
                }
            }
        }
    }

    /**
     * Forwards the URL to the page-timing tracker's onMainResourceResponded handler.
     */
    public void onClickAd(String url) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(13725, this, url) == null) {
            if (mUrlTracker != null) {
                mUrlTracker.onMainResourceResponded(url);
            }
        }
    }

    /**
     * When the current entry is a WISE_PAGE, the new URL becomes the chain start, so jumps out of
     * a search page are traced from it.
     */
    protected void onPageUrlChanged(String url) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(13726, this, url) == null) {
            if (getPageType() == BdSailorMonitorEngine.PageType.WISE_PAGE) {
                redirectUrl = url;
            }
            BdSailorWebView curWebView = webViewRef.get();
            WebViewUtils.checkWebView(curWebView);
            if (mUrlTracker != null) {
                mUrlTracker.onNavigationStarted(curWebView, url);
            }
        }
    }

    /**
     * Passes the URL to the event tracker's title handler, but only while the view exists and is
     * not destroyed.
     */
    protected void onPageDetail(String url) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(13727, this, url) == null) {
            if (mEventTracker != null) {
                BdSailorWebView curWebView = webViewRef.get();
                if (curWebView != null && !curWebView.isDestroyed()) {
                    mEventTracker.onReceivedTitle(curWebView, url);
                }
            }
        }
    }

    /**
     * Forwards the URL to requestRecorder's onTelRequest handler.
     */
    protected void onError(String url) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(13728, this, url) == null) {
            if (requestRecorder != null) {
                requestRecorder.onTelRequest(url);
            }
        }
    }

    /**
     * A match anywhere in the URL is enough, because find() is used. Null or empty URLs and an
     * unconfigured list both give false.
     */
    protected static final boolean isFengchaoUrl(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(13711, null, url);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (fengchaoMatchers != null && !fengchaoMatchers.isEmpty()) {
            Iterator<Matcher> it = fengchaoMatchers.iterator();
            while (it.hasNext()) {
                Matcher matcher = it.next();
                matcher.reset(url);
                if (matcher.find()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clears all three lists before parsing, so a config missing a key leaves that list null. If
     * parsing throws, for example on an invalid regex, every list not yet reached stays null. Each
     * value may be a JSON array or a string holding one. Entries that are not strings are skipped.
     * Patterns are compiled with flag 2, case-insensitive, and their Matchers are created on empty
     * input.
     */
    protected static void parseConfig(String jsonConfig) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(13719, null, jsonConfig) == null) {
            try {
                fengchaoMatchers = null;
                pinzhuanMatchers = null;
                searchboxFeedAdMatchers = null;
                JSONObject jobj = new JSONObject(jsonConfig);
                String fengchaoRegexList = jobj.optString("fc");
                String pinzhuanRegexList = jobj.optString("pz");
                String searchboxFeedAdRegexList = jobj.optString("searchbox_feed_ad");
                if (!TextUtils.isEmpty(fengchaoRegexList)) {
                    BdLog.d("BdSailorMonitor", "fengchao config : " + fengchaoRegexList);
                    JSONArray jArr = new JSONArray(fengchaoRegexList);
                    if (jArr != null) {
                        for (int i = 0; i < jArr.length(); i++) {
                            Object o = jArr.get(i);
                            if (o instanceof String) {
                                Pattern r = Pattern.compile((String) o, 2);
                                if (r != null) {
                                    Matcher matcher = r.matcher("");
                                    if (fengchaoMatchers == null) {
                                        fengchaoMatchers = new ArrayList<>();
                                    }
                                    fengchaoMatchers.add(matcher);
                                }
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(pinzhuanRegexList)) {
                    JSONArray jArr = new JSONArray(pinzhuanRegexList);
                    BdLog.d("BdSailorMonitor", "pinzhuan config : " + pinzhuanRegexList);
                    if (jArr != null) {
                        for (int i = 0; i < jArr.length(); i++) {
                            Object o = jArr.get(i);
                            if (o instanceof String) {
                                Pattern r = Pattern.compile((String) o, 2);
                                if (r != null) {
                                    Matcher matcher = r.matcher("");
                                    if (pinzhuanMatchers == null) {
                                        pinzhuanMatchers = new ArrayList<>();
                                    }
                                    pinzhuanMatchers.add(matcher);
                                }
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(searchboxFeedAdRegexList)) {
                    JSONArray jArr = new JSONArray(searchboxFeedAdRegexList);
                    if (jArr != null) {
                        for (int i = 0; i < jArr.length(); i++) {
                            Object o = jArr.get(i);
                            if (o instanceof String) {
                                Pattern r = Pattern.compile((String) o, 2);
                                if (r != null) {
                                    Matcher matcher = r.matcher("");
                                    if (searchboxFeedAdMatchers == null) {
                                        searchboxFeedAdMatchers = new ArrayList<>();
                                    }
                                    searchboxFeedAdMatchers.add(matcher);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                BdLog.i(e);
            }
        }
    }

    // Page classification stored as user data on a history item
    private class PageRecord {
        public static Interceptable $ic;
        public String url;
        public BdSailorMonitorEngine.PageType type;

        /**
         * The type is fixed at construction; only the URL can change afterwards, through setUrl.
         */
        public PageRecord(BdSailorMonitorEngine.PageType type) {
            this.type = type;
        }

        public BdSailorMonitorEngine.PageType getType() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(13684, this);
                if (result != null) {
                    return (BdSailorMonitorEngine.PageType) result.objValue;
                }
            }
            return type;
        }

        public void setUrl(String url) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(13685, this, url) == null) {
                this.url = url;
            }
        }

        public String getUrl() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(13686, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return url;
        }
    }
}
