/*
 * Keeps one PageMonitor per mounted web view in a concurrent map keyed by the web view's hash
 * code, and uploads what those monitors collect. A single instance is made lazily by getInstance;
 * the on* handlers take web view callbacks and forward each one to that view's monitor, which
 * stores the records. uploadStatisticsData drains every monitor, puts a cached JSON header in
 * front of the records and sends them as one "###"-separated string. recordImmediately skips the
 * monitors and sends one item at once behind the same header. A web view must go through
 * mountWebView before its events can be recorded, and unmountWebView only marks the monitor
 * finished, so the entry is removed on the next upload.
 */
package com.baidu.browser.sailor.platform.monitor;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.common.util.CommonParam;
import com.baidu.searchbox.NoProGuard;
import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.util.BaseResourceLoader;
import com.baidu.browser.sailor.util.NetworkUtils;
import com.baidu.browser.sailor.util.Preconditions;
import com.baidu.browser.sailor.webkit.BdWebHistoryItem;
import com.baidu.webkit.sdk.WebKitFactory;
import com.baidu.webkit.sdk.WebViewClient;
import com.baidu.webkit.sdk.internal.daemon.SdkDaemon;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Also acts as a resource listener: the config string it receives is passed to PageMonitor's
 * static parser, so it applies to all monitors together.
 */
public final class BdSailorMonitorEngine implements NoProGuard, BaseResourceLoader.ResourceListener {

    /**
     * Because this is true, every DEBUG-guarded branch runs, including the logs that print the
     * whole upload payload and the contents of the monitor map.
     */
    public static final boolean DEBUG = true;
    public static final String LOG_TAG = BdSailorMonitorEngine.class.getSimpleName();

    public static final String KERNEL_EXTRA_INFO_FILE_NAME = "nav_record";
    public static final String SAILOR_MONITOR_PR_KEY = "sailor_monitor_pr";

    public static final String TYPE_KERNEL_SAILOR = "kernel_sailor";
    public static final String TYPE_KERNEL_SAILOR_STAT = "kernel_sailorStat";

    /**
     * Joins the header, each record and the extra info. For example, header H with records a and b
     * and no extra info gives "H###a###b###" in a statistics upload, while a real-time upload
     * gives "H###d" with no trailing separator.
     */
    public static final String DEFAULT_DATA_SEPARATOR = "###";
    public static final String NETWORK_PREFIX = "network";

    /**
     * Read into the "k_id" header field only when the header is built; once mUserDataHeader is
     * cached, a later id has no effect until release sets the header back to null.
     */
    public String mKernelSessionId;

    /**
     * Singleton pattern
     */
    public static BdSailorMonitorEngine sInstance = null;

    /**
     * JSON header built by getPublicData on the first compose and then reused by every later
     * upload until release clears it.
     */
    public String mUserDataHeader;
    /**
     * Added to the end of the next statistics payload and then set to null, so each value is sent
     * at most once.
     */
    public String mKernelExtraInfo;

    /**
     * Set in the constructor to a MonitorStatusProvider bound to this engine, and handed out
     * through getExtraDelegate.
     */
    public ExtraDelegate mExtraDelegate;

    /**
     * Collects the page monitors of all mounted web views, keyed by web view hash code.
     */
    public ConcurrentHashMap<Integer, PageMonitor> mMonitorCollection;

    /**
     * Raw string prefixes that checkSearchResultUrl accepts as search pages no matter the host,
     * path or query.
     */
    private static final String mBaiduSearchUrlDebugPattern_1 = "http://debug-search-a.example:8003";
    private static final String mBaiduSearchUrlDebugPattern_2 = "http://debug-search-b.example:8003";

    /**
     * Per-page classification reported by a monitor; the engine returns NORMAL_PAGE when there is
     * no web view or no monitor for it.
     */
    public enum PageType {
        NORMAL_PAGE, /* Default type, all pages are by default set to this. */
        WISE_PAGE,
        LANDING_PAGE,
        FEED_PAGE,
        FENGCHAO_PAGE,
        PINZHUAN_PAGE,
        SEARCHBOX_FEED_AD,
        LANDING_WISE_PAGE
    }

    /**
     * Reachable only through getInstance. It hands EngineInitTask to SdkDaemon, then creates the
     * monitor map and the extra delegate.
     */
    private BdSailorMonitorEngine() {
        SdkDaemon.execute(new EngineInitTask(this));

        // Init monitor collection
        mMonitorCollection = new ConcurrentHashMap<Integer, PageMonitor>();

        initEngineExtraDelegate();
    }

    /**
     * Returns true if the url is a search result page (or one of the debug search servers).
     */
    public static boolean checkSearchResultUrl(String url) {
        // Parses the url first, so a string that is not a valid URL ends in the catch block and
        // gives false. A valid URL is true if it starts with a debug prefix, or if it uses http or
        // https, has the fixed mobile host (compared without case), has a query, and has a path
        // segment exactly equal to "s".
        boolean result = false;
        if (url != null) {
            boolean ret = false;
            try {

                URL url1 = new URL(url);
                String protocol = url1.getProtocol();
                String host = url1.getHost();
                String path = url1.getPath();
                String query = url1.getQuery();
                // This check is case-sensitive and runs on the raw string, so a debug url does not
                // need the "s" path segment or a query.
                if (url.startsWith(mBaiduSearchUrlDebugPattern_1) || url.startsWith(mBaiduSearchUrlDebugPattern_2)) {
                    ret = true;
                } else {
                    if ("http".equalsIgnoreCase(protocol) || "https".equalsIgnoreCase(protocol)) {
                        if ("m.baidu.com".equalsIgnoreCase(host)) {
                            // A url without a query string is never a search page. For example,
                            // path "/s" with a null query gives false.
                            if (path != null && query != null) {
                                // Path "/x/s" splits into "", "x", "s", and the "s" segment
                                // matches; a path "/search" gives "", "search", which has no exact
                                // "s" and stays false.
                                String[] parts = path.split("/");
                                if (parts != null && parts.length > 0) {
                                    for (String s : parts) {
                                        if ("s".equals(s)) {
                                            ret = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (MalformedURLException e) {
                // not a valid url, so not a search result page
            }
            result = ret;
        }
        return result;
    }

    /**
     * Produces header + "###" + data; the header is built once and cached on first use.
     */
    private String composeRealTimeContent(String url, String data) {
        if (mUserDataHeader == null) {
            mUserDataHeader = getPublicData();
        }
        final StringBuilder builder = new StringBuilder(mUserDataHeader);

        builder.append(DEFAULT_DATA_SEPARATOR);
        builder.append(data);
        return builder.toString();
    }

    /**
     * Returns null for a null or empty vector. Only String elements are added, each followed by
     * the separator, and other elements are dropped without notice. Any pending kernel extra info
     * is added last, after the final separator.
     */
    private String composeStatisticsContent(Vector records) {
        if (records != null && !records.isEmpty()) {
            if (mUserDataHeader == null) {
                mUserDataHeader = getPublicData();
            }
            final StringBuilder builder = new StringBuilder(mUserDataHeader);
            builder.append(DEFAULT_DATA_SEPARATOR);

            for (Object data : records) {
                if (data instanceof String) {
                    builder.append((String) data);
                    builder.append(DEFAULT_DATA_SEPARATOR);
                }
            }

            if (!TextUtils.isEmpty(mKernelExtraInfo)) {
                builder.append(mKernelExtraInfo);
                mKernelExtraInfo = null; // clear extra info already appended.
            }

            return builder.toString();
        }
        return null;
    }

    /**
     * The class lock guards the null check, so concurrent first calls still make only one engine.
     */
    public static BdSailorMonitorEngine getInstance() {
        synchronized (BdSailorMonitorEngine.class) {
            if (null == sInstance) {
                sInstance = new BdSailorMonitorEngine();
            }
        }
        return sInstance;
    }


    /**
     * Get the page monitor mounted for the given web view.
     */
    final PageMonitor getMonitor(BdSailorWebView webview) {
        Preconditions.checkNotNull(webview);
        Preconditions.checkNotNull(mMonitorCollection);

        final PageMonitor monitor = mMonitorCollection.get(webview.hashCode());
        return monitor;
    }

    /**
     * Falls back to NORMAL_PAGE for a null web view or one with no monitor.
     */
    public PageType getCurrentPageType(final BdSailorWebView webView) {
        PageType type = PageType.NORMAL_PAGE;

        if (webView == null) {
            return type;
        }
        PageMonitor monitor = getMonitor(webView);
        if (monitor != null) {
            type = monitor.getPageType();
        }

        return type;

    }

    public ExtraDelegate getExtraDelegate() {
        return mExtraDelegate;
    }

    /**
     * Returns null for a null or destroyed web view; otherwise it expects a mounted monitor and
     * returns that monitor's search id.
     */
    public String getSearchId(BdSailorWebView webview) {
        if (webview == null || webview.isDestroyed()) {
            return null;
        }

        PageMonitor monitor = getMonitor(webview);
        return monitor.getSearchId();
    }

    /**
     * False unless the web view is live, the item is non-null and a monitor exists; otherwise the
     * monitor's shouldKeepItem decides.
     */
    public boolean isFengChaoPage(BdSailorWebView webView, BdWebHistoryItem currentItem) {
        if (currentItem != null && webView != null && !webView.isDestroyed()) {
            PageMonitor monitor = getMonitor(webView);
            if (monitor != null) {
                return monitor.shouldKeepItem(currentItem);
            }
        }
        return false;
    }

    /**
     * Checks whether the given url is the one pending to load.
     */
    public boolean isOnLoadUrl(BdSailorWebView webView, String url) {
        if (webView != null && url != null) {
            PageMonitor monitor = getMonitor(webView);
            if (monitor != null) {
                return monitor.isPendingUrl(url);
            }
        }
        return false;
    }

    /**
     * Same guards as isFengChaoPage, with the answer taken from the monitor's isPinzhuanItem.
     */
    public boolean isPinZhuanPage(BdSailorWebView webView, BdWebHistoryItem currentItem) {
        if (currentItem != null && webView != null && !webView.isDestroyed()) {
            PageMonitor monitor = getMonitor(webView);
            if (monitor != null) {
                return monitor.isPinzhuanItem(currentItem);
            }
        }
        return false;
    }

    /**
     * The monitor holds the web view only through a weak reference, so the map does not keep the
     * view alive. Mounting the same view again replaces its monitor, and the old monitor's unsent
     * records go with it.
     */
    public void mountWebView(BdSailorWebView webview) {
        Preconditions.checkNotNull(mMonitorCollection);
        Preconditions.checkNotNull(webview);


        final PageMonitor monitor = new PageMonitor(new WeakReference(webview));

        final int hash = webview.hashCode();
        mMonitorCollection.put(hash, monitor);
    }


    /**
     * A finished monitor is logged but still receives the event, so events that arrive after
     * unmount are still uploaded with its last batch.
     */
    public void record(BdSailorWebView webview, final MonitorRecord event) {

        if (event != null && webview != null) {

            PageMonitor monitor = getMonitor(webview);
            if (monitor == null) {
                if (DEBUG) {
                    BdLog.e(LOG_TAG, "engine didn't find monitor!");
                }
            } else {
                if (monitor.isFinished()) {
                    if (DEBUG) {
                        BdLog.e(LOG_TAG, "engine found deprecated monitor!");
                    }
                }
                monitor.recordEvent(event);
            }
        }
    }


    /**
     * Does nothing for empty data or a null web view; otherwise it expects a mounted monitor and
     * passes the raw string to updateRecord.
     */
    public void record(BdSailorWebView webView, final String data) {

        if (TextUtils.isEmpty(data) || webView == null) {
            return;
        }

        final PageMonitor monitor = getMonitor(webView);
        Preconditions.checkNotNull(monitor);

        monitor.updateRecord(data);
    }

    /**
     * Needs both a non-empty url and non-empty data, then sends at once on the calling thread with
     * no monitor involved.
     */
    public void recordImmediately(final String url, final String data) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(data) && data != null) {
            uploadRealTimeData(url, data);
        }
    }

    public void setKernelSessionId(final String id) {
        mKernelSessionId = id;
    }

    public void setSearchId(BdSailorWebView webView, final String searchId) {
        if (webView == null || webView.isDestroyed()) {
            return;
        }
        final PageMonitor monitor = getMonitor(webView);
        monitor.setSearchId(searchId);
    }

    public void setSpecialLandingPageUrl(BdSailorWebView webView, String redirectUrl) {
        if (webView != null) {
            final PageMonitor monitor = getMonitor(webView);
            monitor.setLastRedirectUrl(redirectUrl);
        }
    }

    /**
     * Does nothing when NetworkUtils does not allow uploads. With now true, the drain runs on the
     * calling thread; otherwise a NavRecordLoader for this engine is queued on SdkDaemon.
     */
    public void triggerUpload(boolean now) {
        if (NetworkUtils.isUploadAllowed()) {
            if (now) {
                uploadStatisticsData();
            } else {
                SdkDaemon.execute(new NavRecordLoader(this));
            }
        }
    }

    /**
     * Does not remove the entry. It only marks the monitor finished, so the next
     * uploadStatisticsData still collects its remaining records before removing it.
     */
    public void unmountWebView(BdSailorWebView webview) {
        Preconditions.checkNotNull(mMonitorCollection);
        Preconditions.checkNotNull(webview);

        int hash = webview.hashCode();
        PageMonitor monitor = mMonitorCollection.get(hash);
        Preconditions.checkNotNull(monitor);
        monitor.markFinished();
    }

    /**
     * upload realTime data.
     *
     * @param url     the server to upload to
     * @param content the data to upload
     */
    private void uploadRealTimeData(String url, String content) {
        if (!TextUtils.isEmpty(content)
                && !TextUtils.isEmpty(url)) {
            try {
                String data = composeRealTimeContent(url, content);
                if (DEBUG) {
                    BdLog.d(LOG_TAG, "uploadRealTimeData, server : " + url + " data: " + data);
                }
                new StatisticsUploadTask().upload2(TYPE_KERNEL_SAILOR, data, url);
            } catch (Throwable ex) {
                BdLog.e(LOG_TAG, ex);
            }
        }
    }


    /**
     * Upload all data. Traverses the monitor collection, collects the records of
     * every monitor, removes finished monitors and clears the records of the others.
     */
    final void uploadStatisticsData() {
        // Locking on the engine serializes drains, so two uploads cannot snapshot and clear the
        // same monitor's records at the same time.
        synchronized (this) {
            String data = null;
            final Vector records = new Vector();

            // The concurrent map's iterator does not fail when monitors are mounted during the
            // loop. New entries may or may not be seen, and iter.remove removes only the current
            // entry.
            Iterator<Map.Entry<Integer, PageMonitor>> iter = mMonitorCollection.entrySet().iterator();

            while (iter.hasNext()) {
                PageMonitor monitor = iter.next().getValue();

                if (monitor != null) {
                    // A finished monitor is released, gives up its last records and leaves the
                    // map. A live monitor gives a snapshot and is then cleared, so the same
                    // records are not sent twice.
                    if (monitor.isFinished()) {
                        monitor.release();
                        records.addAll(monitor.snapshotRecords());
                        iter.remove(); //collect destroyed monitor's data and removed
                    } else {
                        records.addAll(monitor.snapshotRecords());
                        monitor.clearRecords();
                    }
                }
            }

            if (DEBUG) {
                BdLog.d(LOG_TAG, mMonitorCollection.toString());
            }

            // With no records nothing is sent, and any pending mKernelExtraInfo waits for a later
            // upload that has records.
            if (!records.isEmpty()) {
                try {
                    data = composeStatisticsContent(records);
                    if (DEBUG) {
                        BdLog.d(LOG_TAG, "uploadStatisticsData, data: " + data);
                    }
                    // The statistics channel passes the fixed name "sailor_monitor" where the
                    // real-time path passes a server url.
                    new StatisticsUploadTask().upload2(TYPE_KERNEL_SAILOR_STAT, data, "sailor_monitor");
                } catch (Throwable ex) {
                    BdLog.e(LOG_TAG, ex);
                } finally {
                    // The local vector is cleared even when composing or uploading throws. The
                    // monitors were already cleared, so those records are not retried.
                    records.clear();
                }
            }
        }
    }

    /**
     * Builds the header JSON from device id, package name and version, engine version, two session
     * ids and network type. Any exception, such as a failed package lookup, is logged and returns
     * null, and the partly filled object is thrown away.
     */
    private String getPublicData() {
        final JSONObject object = new JSONObject();
        String jsonString = null;
        try {
            Context context = BdSailor.getInstance().getAppContext();
            object.put("cuid", CommonParam.getCUID(context));
            object.put("app_name", context.getPackageName());
            object.put("app_version", context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName);
            object.put("zeus_version", BdSailor.getInstance().getZeusVersionName());
            object.put("session_id", WebKitFactory.getStatisticsSessionId());
            object.put("k_id", mKernelSessionId);
            String networkVersion = NetworkUtils.getNetworkType();
            // The network value is type and subtype joined by an underscore, for example "wifi_0"
            // for type "wifi" and subtype "0".
            networkVersion += "_" + NetworkUtils.getNetworkSubtype();
            object.put(NETWORK_PREFIX, networkVersion);

            // The extra params are added after the fixed fields, and JSONObject.put replaces
            // existing keys, so a param named "cuid" would overwrite the device id.
            final HashMap<String, String> hashMap = WebKitFactory.getStatisticParams();
            if (hashMap != null && !hashMap.isEmpty()) {
                for (String key : hashMap.keySet()) {
                    object.put(key, hashMap.get(key));
                }
            }

            jsonString = object.toString();
        } catch (Exception e) {
            BdLog.i(e);
        }
        return jsonString;
    }

    /**
     * Creates the delegate only when none exists yet, so calling it again keeps the current
     * provider.
     */
    private void initEngineExtraDelegate() {
        if (mExtraDelegate == null) {
            mExtraDelegate = new MonitorStatusProvider(this);
        }
    }

    /**
     * sInstance is kept, so getInstance returns the same engine afterwards. The map is cleared
     * after the synchronous upload, so when uploads are not allowed the monitors' records are
     * dropped. Clearing the header makes the next upload rebuild it with fresh network and session
     * values.
     */
    public static void release() {
        if (sInstance != null) {
            // Release all monitors.
            for (PageMonitor monitor : sInstance.mMonitorCollection.values()) {
                monitor.release();
            }

            // Upload immediately then.
            sInstance.triggerUpload(true);
            sInstance.mMonitorCollection.clear();

            // Release all data
            sInstance.mUserDataHeader = null;
            sInstance.mKernelExtraInfo = null;
        }
    }

    /**
     * Sends the visited url to the monitor's onPageStarted; the web view must be non-null.
     */
    public void doUpdateVisitedHistory(BdSailorWebView webview, String url) {
        Preconditions.checkNotNull(webview);
        PageMonitor monitor = getMonitor(webview);
        if (monitor != null) {
            monitor.onPageStarted(url);
        }
    }

    /**
     * @param webView
     * @param url
     * @param isNewHistroyPage true is new page ,otherwise is the same page.
     */
    public void genCurrentPageType(BdSailorWebView webView, String url, boolean isNewHistroyPage) {

        Preconditions.checkNotNull(webView);
        Preconditions.checkNotNull(mMonitorCollection);

        PageMonitor monitor = getMonitor(webView);

        if (monitor != null) {
            monitor.onHistoryUpdated(url, isNewHistroyPage);
        }

    }

    /* Event handlers begin */

    public void onWebkitPaused() {
        if (mMonitorCollection != null) {
            if (!mMonitorCollection.isEmpty()) {
                for (PageMonitor monitor : mMonitorCollection.values()) {
                    monitor.onPause();
                }
            }
        }
    }

    /**
     * Mirrors onWebkitPaused, calling onResume on every monitor in the map.
     */
    public void onWebkitResumed() {
        if (mMonitorCollection != null) {
            if (!mMonitorCollection.isEmpty()) {
                for (PageMonitor monitor : mMonitorCollection.values()) {
                    monitor.onResume();
                }
            }
        }
    }


    /**
     * Dispatch events to page monitor.
     */

    public void onLoadUrl(BdSailorWebView webView, String url) {
        PageMonitor monitor;
        if (webView != null) {
            monitor = getMonitor(webView);
            if (monitor != null) {
                monitor.setPendingUrl(url);
            }
        }
    }

    /**
     * Only a live web view is forwarded, and its monitor is expected to be mounted because it is
     * used without a null check.
     */
    public void onUrlRedirectedDid(BdSailorWebView webView, String fromUrl, String toUrl) {
        if (webView != null && !webView.isDestroyed()) {
            final PageMonitor monitor = getMonitor(webView);
            monitor.onRedirect(fromUrl, toUrl);
        }
    }

    /**
     * From here to the end of the event handlers, each one first requires an inner current web
     * view and then forwards to a fixed monitor method; only onRecordDownload and onTelRequest
     * also skip a missing monitor.
     */
    public void onFirstScreenPaintFinished(final BdSailorWebView webView, final String url, final int performance_first_screen, final int performance_cpuload, final int records, final int performance_total, final int performance_javascript) {
        final PageMonitor monitor;
        if (webView != null && webView.getCurrentWebView() != null) {
            monitor = getMonitor(webView);
            monitor.onPageLoadProgress(url, performance_first_screen, performance_cpuload, records, performance_total, performance_javascript);
        }
    }

    public void onPageFinishedDid(final BdSailorWebView webView, final String url, final HashMap<String, String> headers, HashMap<String, String> info) {
        if (webView != null && webView.getCurrentWebView() != null) {
            final PageMonitor monitor = getMonitor(webView);
            monitor.onLoadRequest(webView, url, headers, info);
        }
    }

    public void onFirstPaintDid(final BdSailorWebView webView, String url) {
        if (webView != null && webView.getCurrentWebView() != null) {
            final PageMonitor monitor = getMonitor(webView);
            monitor.onJsBridge(url);
        }
    }

    public void onUserInteraction(final BdSailorWebView webView, String url, WebViewClient.InteractionType type) {
        if (webView != null && webView.getCurrentWebView() != null) {
            final PageMonitor monitor = getMonitor(webView);
            monitor.onUserInteraction(url, type);
        }
    }

    public void onZeusVideoInfo(final BdSailorWebView webView, String error, String result, Object target) {
        if (webView != null && webView.getCurrentWebView() != null) {
            final PageMonitor monitor = getMonitor(webView);
            monitor.onCustomEvent(error, result, target);
        }
    }

    public void onMainResourceHttpcodeDid(final BdSailorWebView webView, int statusCode, String url) {
        if (webView != null && webView.getCurrentWebView() != null) {
            final PageMonitor monitor = getMonitor(webView);
            monitor.onResourceEvent(statusCode, url);
        }
    }

    /**
     * Unlike most handlers this one does not check the inner web view, so scroll deltas go on as
     * long as the outer view is non-null.
     */
    public void onScrollChanged(final BdSailorWebView webView, int l, int t, int oldl, int oldt) {
        if (webView != null) {
            final PageMonitor monitor = getMonitor(webView);
            monitor.onViewportChanged(l, t, oldl, oldt);
        }
    }

    public void onReceivedSchemaRequest(BdSailorWebView webView, String url, boolean isMinFrame,
                                        boolean isRedirect) {
        if (webView != null && webView.getCurrentWebView() != null) {
            final PageMonitor monitor = getMonitor(webView);
            monitor.onNavigation(url, isMinFrame, isRedirect);
        }
    }

    public void onReceivedTitle(final BdSailorWebView webView, String title) {
        if (webView != null && webView.getCurrentWebView() != null) {
            final PageMonitor monitor = getMonitor(webView);
            monitor.onPageDetail(title);
        }
    }

    public void onRecordDownload(BdSailorWebView webView, String url, String contentDisposition, final long contentLength,
                                 boolean isDownloadOpen, String mimetype) {
        if (webView != null && webView.getCurrentWebView() != null) {
            final PageMonitor monitor = getMonitor(webView);
            if (null != monitor) {
                monitor.onRequestRecord(url, contentDisposition, contentLength, isDownloadOpen, mimetype);
            }
        }
    }

    public void onMainResourceResponseDid(BdSailorWebView webView, String url) {
        if (webView != null && webView.getCurrentWebView() != null) {
            final PageMonitor monitor = getMonitor(webView);
            monitor.onClickAd(url);
        }
    }

    public void onPageStarted(BdSailorWebView webView, String url) {
        if (webView != null && webView.getCurrentWebView() != null) {
            final PageMonitor monitor = getMonitor(webView);
            monitor.onPageError(url);
        }
    }

    /**
     * Only urls starting with "http" are forwarded, which covers https too; other schemes and
     * empty urls are ignored.
     */
    public void onShouldOverrideUrlLoading(BdSailorWebView webView, String url) {
        if (webView != null && webView.getCurrentWebView() != null) {
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("http")) {
                    final PageMonitor monitor = getMonitor(webView);
                    monitor.onPageUrlChanged(url);
                }
            }
        }
    }

    public void onTelRequest(BdSailorWebView webView, String url) {
        if (webView != null && webView.getCurrentWebView() != null) {
            final PageMonitor monitor = getMonitor(webView);
            if (null != monitor) {
                monitor.onError(url);
            }
        }
    }

    public void onHyperLink(BdSailorWebView webView, String url, String info) {
        if (webView != null && webView.getCurrentWebView() != null) {
            final PageMonitor monitor = getMonitor(webView);
            monitor.onPageTitle(url, info);
        }
    }

    public void onMagicFilterHideElement(BdSailorWebView webView, String error, int result, int relayout, int records,
                                         int efficiency, int execute) {
        if (webView != null && webView.getCurrentWebView() != null) {
            final PageMonitor monitor = getMonitor(webView);
            monitor.onPageTitle(error, result, relayout, records, efficiency, execute);
        }
    }

    /**
     * Uses the same "http" prefix filter and passes the click time stamp to the monitor's
     * onPageCommit unchanged.
     */
    public void notifyLandingPageClicked(BdSailorWebView webView, String url, long stamp) {
        if (webView != null) {
            if (webView.getCurrentWebView() != null) {
                if (null != url && url.startsWith("http")) {
                    PageMonitor monitor = getMonitor(webView);
                    monitor.onPageCommit(url, stamp);
                }
            }
        }
    }

    /* Event handlers end */

    @Override
    public void onResourceReady(String config) {
        // The parsed config is static on PageMonitor, so it affects every monitor, including ones
        // mounted later.
        PageMonitor.parseConfig(config);
    }


}
