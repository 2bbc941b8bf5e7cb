/*
 * Collects statistics for one browser tab and sends them through two channels: JSON events via UBC
 * and parameter lists via StatisticsHelper. A page visit is reported as a pair: reportPageStart or
 * urlOnFocus sends a start event and sets eventSent, and reportPageEnd sends the matching end
 * event with the view time and clears the flag, so starts and ends alternate. onNavigationStart
 * records the navigation time and the first URL of a redirect chain, which postPageFinished and
 * postPageError hand to tasks posted on the window. An optional ClickStat speed logger gathers
 * timing steps plus location, network and kernel parameters, then is saved and reset.
 */
package com.baidu.browser.framework;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.browser.abblock.AdBlockManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.location.SearchBoxLocationManager;
import com.baidu.searchbox.location.SearchBoxLocationManager.LocationInfo;
import com.baidu.searchbox.ng.browser.utils.NgWebViewUtils;
import com.baidu.searchbox.plugins.kernels.webview.WebViewKernelManager;
import com.baidu.searchbox.search.SearchManager;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.speed.ClickStat;
import com.baidu.searchbox.video.play.VideoPlayUtil;
import com.baidu.ubc.UBC;
import com.baidu.webkit.sdk.CookieManager;
import com.baidu.webkit.sdk.WebKitFactory;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class WindowStatistic {
    /**
     * Equal to AppContextHolder.DEBUG, since the "& true" changes nothing; it gates the logcat
     * output in logCat and logH5timing.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG & true;
    private static final String TAG_STAT = "BdWindowStatistic";
    private Context mContext;
    // below are stats for ubc
    private boolean eventSent = false;
    /**
     * Set only by reportPageStart and read by urlOnFocus and reportPageEnd, so both report the
     * last page whose start was sent.
     */
    private String currentUrl = null;
    private boolean isImageSearchUrl = false;
    private boolean isVoiceResult = false;

    /**
     * Written only inside synchronized blocks; together they make reportForeground and
     * reportBackground send only on a change of state, so repeated calls of the same kind send one
     * event.
     */
    private volatile boolean isForeground = false;
    private volatile boolean isBackground = false;

    /**
     * Timestamp of the latest onNavigationStart; never reset here, so once any navigation has
     * started, postPageFinished always posts.
     */
    private long navStartTime = 0;

    /**
     * lastStartTime and previousStartTime hold the start times of the current and the prior visit;
     * reportPageEnd falls back to their gap when the clock has not moved past lastStartTime.
     */
    private long lastStartTime = 0;
    private long previousStartTime = 0;

    /**
     * First URL since the last finish or error; onNavigationStart only fills it while null, so
     * redirects that follow keep the original URL.
     */
    private String mPreRedirectUrl = null;

    private ClickStat speedLogger;
    /**
     * Guards fillSpeedLogParams so parameters are added once per logger; only setSpeedLogger
     * clears it.
     */
    private boolean locationFetched = false;

    private String mWindowTabId;

    private String mReferer = "";

    /**
     * Empty until set through setRandId; while empty, reportUrlClick sends nothing and no "randid"
     * field is added to visit events.
     */
    private String randId = "";
    /**
     * Remembers the last non-empty search id so later pages for which none is returned still carry
     * it.
     */
    private String mSearchId = "";

    // Accessors used by the tasks posted from this class
    public static ClickStat getSpeedLogger(WindowStatistic statistic) {
        return statistic.speedLogger;
    }

    /**
     * Each setter here returns the value it just stored, like an assignment expression.
     */
    public static String setRandId(WindowStatistic statistic, String randId) {
        statistic.randId = randId;
        return randId;
    }

    public static boolean setImageSearchUrl(WindowStatistic statistic, boolean isImageSearchUrl) {
        statistic.isImageSearchUrl = isImageSearchUrl;
        return isImageSearchUrl;
    }

    /**
     * Produces a fresh id without storing it; the caller must pass it to setRandId for it to
     * appear in events.
     */
    public static String nextRandId(WindowStatistic statistic) {
        return statistic.createRandId();
    }

    public static String setReferer(WindowStatistic statistic, String referer) {
        statistic.mReferer = referer;
        return referer;
    }

    public static boolean setVoiceResult(WindowStatistic statistic, boolean isVoiceResult) {
        statistic.isVoiceResult = isVoiceResult;
        return isVoiceResult;
    }

    public static String getReferer(WindowStatistic statistic) {
        return statistic.mReferer;
    }

    public static void flushSpeedLogFor(WindowStatistic statistic, String errorUrl) {
        statistic.flushSpeedLog(errorUrl);
    }

    public static boolean isImageSearch(WindowStatistic statistic) {
        return statistic.isImageSearchUrl;
    }

    public static boolean isVoiceSearch(WindowStatistic statistic) {
        return statistic.isVoiceResult;
    }

    public WindowStatistic(Context context, String tabId) {
        mContext = context;
        mWindowTabId = tabId;
    }

    // ClickStat related

    private void logCat(String msg) {
        if (DEBUG) {
            Log.d(TAG_STAT, msg);
        }
    }

    /**
     * Only the flag reset is locked, not the field write; clearing it lets the new logger receive
     * location and network parameters on its first fill.
     */
    public final void setSpeedLogger(ClickStat speedLogger) {
        this.speedLogger = speedLogger;
        synchronized (this) {
            locationFetched = false;
        }
    }

    /**
     * Does nothing when no logger is attached, as do the other logger methods below.
     */
    public final void setErrorCode(int errorCode) {
        if (null != speedLogger) {
            speedLogger.recordPoint(errorCode);
        }
    }

    /**
     * Nothing is posted for an empty id or without a logger; the task runs later on the handler's
     * thread, so the logger it reaches is whatever is attached at that time.
     */
    public void postSpeedLogId(Handler handler, String id) {
        if (!TextUtils.isEmpty(id) && speedLogger != null) {
            handler.post(new SpeedLogIdTask(this, id));
        }
    }

    public void postSpeedLogEntry(Handler handler, String id, String timeText) {
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(timeText) && speedLogger != null) {
            handler.post(new SpeedLogEntryTask(this, id, timeText));
        }
    }

    /***
     * return speed log result.
     *
     * @return return empty string while no log exists.
     */
    public String getSpeedLogResult(String url) {
        // Parameters are filled before the result is read so it includes them; without a logger
        // the empty string is returned.
        String resultString = "";
        if (speedLogger != null) {
            fillSpeedLogParams(url);
            resultString = speedLogger.getResult();
        }
        return resultString;
    }

    private void fillSpeedLogParams(String url) {
        synchronized (this) {
            // Runs once per logger, so the URL of the first fill wins: getSpeedLogResult("a")
            // followed by flushSpeedLog("b") saves a log whose "url" param is derived from "a".
            if (speedLogger != null && !locationFetched) {
                locationFetched = true;
                LocationInfo locationInfo = SearchBoxLocationManager.getInstance(mContext).getLocationInfo();
                UrlProcessor urlProcessor = UrlProcessor.getInstance(mContext);
                String source = urlProcessor.getNetworkType();
                // Stays empty when no location is known.
                String cc = "";
                if (locationInfo != null) {
                    cc = locationInfo.cityCode;
                }
                speedLogger.addParam("url", UrlProcessor.processUrl(url));
                speedLogger.addParam("cc", cc);
                speedLogger.addParam("net", source);

                // Stays empty unless the in-app WebView kernel is in use.
                String bker = "";
                boolean inAppWebview = WebViewKernelManager.isInAppWebView(mContext.getApplicationContext());
                if (inAppWebview) {
                    bker = WebViewKernelManager.getKernelVersion(mContext.getApplicationContext());
                }
                speedLogger.addParam("bker", bker);
            }
        }
    }

    public final void completeSpeedLog() {
        if (speedLogger != null) {
            speedLogger.setCompleted(true);
        }
    }

    private void flushSpeedLog(String errorUrl) {
        if (speedLogger != null) {
            //add errorurl
            fillSpeedLogParams(errorUrl);
            speedLogger.save(mContext.getApplicationContext());
            speedLogger.reset();
        }
    }

    public void urlOnFocus() {
        // Sends a new start for the last reported page, with type "1", only when reportPageEnd has
        // closed the previous visit and a page is known.
        if (!eventSent && !TextUtils.isEmpty(currentUrl)) {
            // Shifts the start times so reportPageEnd can fall back to the gap between the two
            // latest starts.
            previousStartTime = lastStartTime;
            lastStartTime = System.currentTimeMillis();
            // here insert currentUrl
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("url", currentUrl);
                jsonObject.put("type", "1");
                // "randid" is added only when either A/B check passes and an id has been set;
                // reportPageStart and reportPageEnd apply the same rule.
                if (isAbTestA() || isAbTestB()) {
                    if (!TextUtils.isEmpty(randId)) {
                        jsonObject.put("randid", randId);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UBC.onEvent("101", jsonObject.toString());
            eventSent = true;
        }
    }

    public void reportPageStart(String url, int errorCode, String preRedirectUrl, String referer, long loadTime) {
        // Skipped while a start is pending, so a second page started before reportPageEnd is
        // neither reported nor stored in currentUrl. The url must not be null, since hashCode is
        // called on it.
        if (!eventSent) {
            previousStartTime = lastStartTime;
            lastStartTime = System.currentTimeMillis();
            // here insert the url
            int hashCode = url.hashCode();
            currentUrl = url;
            // Two flag characters: the first tells whether the kernel is available, the second
            // whether video playback is enabled; for example "10" means kernel on, playback off.
            String plugin = "";
            if (WebViewKernelManager.getInstance(mContext).isAvailable()) {
                plugin += "1";
            } else {
                plugin += "0";
            }
            boolean videoPlayEnabled = VideoPlayUtil.isPlaybackEnabled(mContext);
            if (videoPlayEnabled) {
                plugin += "1";
            } else {
                plugin += "0";
            }
            String bclid = Utility.getCookieValue(CookieManager.getInstance(), "http://m.search.example",
                    "BCLID");
            // A missing cookie is sent as an empty string.
            if (bclid == null) {
                bclid = "";
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("url", url);
                jsonObject.put("type", "0");
                jsonObject.put("plugin", plugin);
                jsonObject.put("errorcode", String.valueOf(errorCode));
                jsonObject.put("hashcode", String.valueOf(hashCode));
                jsonObject.put("bclid", bclid);
                jsonObject.put("windowid", mWindowTabId);
                boolean sameUrlRedirect = false;
                // When the page URL equals the first URL of the chain there was no redirect and
                // "1" is sent instead: url "a" with pre "a" gives "1", pre "b" gives "b", pre null
                // gives "".
                if (!TextUtils.isEmpty(url) && TextUtils.equals(url, preRedirectUrl)) {
                    sameUrlRedirect = true;
                }
                if (sameUrlRedirect) {
                    preRedirectUrl = "1";
                }
                if (TextUtils.isEmpty(preRedirectUrl)) {
                    preRedirectUrl = "";
                }
                jsonObject.put("predirecturl", preRedirectUrl);
                if (TextUtils.isEmpty(referer)) {
                    referer = "";
                }
                jsonObject.put("referer", referer);
                jsonObject.put("source", UrlProcessor.getInstance(mContext).getNetworkType());
                if (isAbTestA() || isAbTestB()) {
                    if (!TextUtils.isEmpty(randId)) {
                        jsonObject.put("randid", randId);
                    }
                }
                jsonObject.put("sessionid", WebKitFactory.getStatisticsSessionId());
                // A non-empty new id replaces the stored one; otherwise the stored one is sent if
                // present, and with neither the field is left out.
                String newSearchId = WebKitFactory.getSearchId();
            //若本次新获取的searchId为空验证下加载页面里是否已经包含了searchId
                if(!TextUtils.isEmpty(newSearchId))
                {
                 mSearchId = newSearchId;
                 jsonObject.put("searchid", mSearchId);
                }
                else if(!TextUtils.isEmpty(mSearchId))
                {
                    jsonObject.put("searchid", mSearchId);
                }
                // Sends loadTime unchanged as a string, not a duration computed here.
                jsonObject.put("pageStarted", String.valueOf(loadTime));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UBC.onEvent("101", jsonObject.toString());
            eventSent = true;
        }
    }

    public void reportPageEnd(boolean gotResponse) {
        // Sends only when a start is pending, then clears the flag so the next start can be sent.
        if (eventSent) {
            long currentTime = System.currentTimeMillis();
            // Whole seconds by integer division: 4500 ms gives 4.
            long viewTime = (currentTime - lastStartTime) / 1000;
            // When the clock has not moved past lastStartTime, the gap between the last two starts
            // is used instead: lastStartTime 10000 and previousStartTime 7000 give 3; a negative
            // result becomes 0.
            if (lastStartTime >= currentTime) {
                viewTime = (lastStartTime - previousStartTime) / 1000;
            }
            if (viewTime < 0) {
                viewTime = 0;
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("url", currentUrl);
                if (isAbTestA() || isAbTestB()) {
                    if (!TextUtils.isEmpty(randId)) {
                        jsonObject.put("randid", randId);
                    }
                }
                // "0" when the page produced a response, "1" otherwise.
                jsonObject.put("type", (gotResponse ? "0" : "1"));
                jsonObject.put("isopen", (NgWebViewUtils.isWebkitEnabled() ? "1" : "0"));
                jsonObject.put("view_time", viewTime);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UBC.onEvent("98", jsonObject.toString());
            eventSent = false;
        }
    }

    public void onNavigationStart(String url) {
        navStartTime = System.currentTimeMillis();
        // These flags are only set here; only the setters above clear them.
        if (url.startsWith("http://speech.search.example/boxvoice/display?word=")) {
            isVoiceResult = true;
        }
        if (url.startsWith("http://image.search.example/box/bingo/k/")) {
            isImageSearchUrl = true;
        }
        if (mPreRedirectUrl == null) {
            mPreRedirectUrl = url;
        }
    }

    public void postPageFinished(BdWindow window, String url, int code, String referer) {
        // Both values are read and the chain URL cleared before posting, so the next navigation
        // begins a new chain even when no task is posted.
        long loadTime = navStartTime;
        String preRedirectUrl = mPreRedirectUrl;
        mPreRedirectUrl = null;
        // Zero means onNavigationStart has not been called since construction.
        if (loadTime > 0) {
            window.post(new PageFinishedTask(this, url, code, loadTime, preRedirectUrl, referer));
        }
    }

    public void postPageError(BdWindow window, String url, int code) {
        String preRedirectUrl = mPreRedirectUrl;
        mPreRedirectUrl = null;
        window.post(new PageErrorTask(this, url, code, preRedirectUrl));
    }

    public void reportLoadFailure(String url, int code, long loadTime, String referer) {
        // Empty URLs and search-result pages are not reported as failures.
        if (!TextUtils.isEmpty(url) && !SearchManager.isSearchResultUrl(mContext, url)) {
            sendLoadFailure(loadTime, code, referer, url);
        }
    }

    private void sendLoadFailure(long loadTime, int errorCode, String referer, String srcUrl) {
        boolean isExternalUrl = false;
        // The referer is parsed only when it is non-empty and differs from the failing URL; a
        // malformed referer leaves isExternalUrl false, and it becomes true only for the one host
        // compared below.
        if (!TextUtils.equals(referer, srcUrl) && !TextUtils.isEmpty(referer)) {
            try {
                URL url = new URL(referer);
                String host = url.getHost();
                isExternalUrl = TextUtils.equals(host, "m.search.example");
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        // Order matters to the receiver: load time, error code, the referer only when matched, the
        // common params, then the tab id, whose position shifts by one when the referer is
        // included.
        List<String> param = new ArrayList<String>();
        param.add(String.valueOf(loadTime));
        param.add(String.valueOf(errorCode));
        if (isExternalUrl) {
            param.add(referer);
        }
        StatisticsHelper.addCommonParams(param);
        param.add(mWindowTabId);
        StatisticsHelper.onEvent(mContext, "010346", param);
    }

    /** Counts a download that the user started from the page, under the browser's download event. */
    public void recordDownloadClick() {
        StatisticsHelper.onEvent(mContext, "014507", "download");
    }

    public void reportImageSearchDuration(long loadTime) {
        // loadTime must be an epoch millisecond value from System.currentTimeMillis; the reported
        // value is elapsed milliseconds.
        long statisticTime = System.currentTimeMillis() - loadTime;
        logCat("SearchImageStatistic =" + statisticTime);
        StatisticsHelper.onEvent(mContext,
               "016503", String.valueOf(statisticTime));
    }

    public void reportVoiceSearchDuration(long loadTime) {
        long statisticTime = System.currentTimeMillis() - loadTime;
        logCat("VoiceResultStatistic =" + statisticTime);
        StatisticsHelper.onEvent(mContext,
                "011714", String.valueOf(statisticTime));
    }

    public void logH5timing(String url, String timingInfo) {
        // Nothing is sent unless both values are non-empty.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(timingInfo)) {

            LocationInfo locationInfo = SearchBoxLocationManager.getInstance(mContext).getLocationInfo();
            UrlProcessor urlProcessor = UrlProcessor.getInstance(mContext);
            String city = "";
            String cityCode = "";
            String network = urlProcessor.getNetworkType();

            if (locationInfo != null) {
                city = locationInfo.city;
                cityCode = locationInfo.cityCode;
            }

            if (DEBUG) {
                Log.i(TAG_STAT, "log timing, url:" + url);
                Log.i(TAG_STAT, "log timing, log:" + timingInfo);
                Log.i(TAG_STAT, "log timing, location" + locationInfo);
                StringBuilder builder = new StringBuilder();
                builder.append("log timing, city:");
                builder.append(city);
                builder.append("|");
                builder.append(cityCode);
                Log.i(TAG_STAT, builder.toString());
                Log.i(TAG_STAT, "log timing, network:" + network);
            }
            // cityCode is empty without a location, and the network entry is left out when null,
            // so the list holds three or four entries.
            final List<String> params = new ArrayList<String>();
            params.add(url);
            params.add(timingInfo);
            params.add(cityCode);
            if (network != null) {
                params.add(network);
            }
            StatisticsHelper.onEvent(mContext.getApplicationContext(), "010340", params);
        }
    }

    public void reportForeground() {
        // Holds the lock so the check and both flag writes happen together; clearing isBackground
        // lets the next reportBackground send again.
        synchronized (this) {
            if (!isForeground) {
                List<String> params = new ArrayList<String>();
                params.add("foreground");
                params.add(mWindowTabId);
                StatisticsHelper.onEvent(mContext.getApplicationContext(), "010353", params);
                logCat("window foreground = " + mWindowTabId);
                isForeground = true;
                isBackground = false;
            }
        }
    }

    public void reportBackground() {
        synchronized (this) {
            if (!isBackground) {
                List<String> params = new ArrayList<String>();
                params.add("background");
                params.add(mWindowTabId);
                StatisticsHelper.onEvent(mContext.getApplicationContext(), "010353", params);
                logCat("window background = " + mWindowTabId);
                isBackground = true;
                isForeground = false;
            }
        }
    }

    public void reportWebappVideo() {
        List<String> params = new ArrayList<>();
        params.add("webapp_video");
        // The network type is appended only when a processor is returned, with null or empty sent
        // as "".
        UrlProcessor urlProcessor = UrlProcessor.getInstance(mContext);
        if (urlProcessor != null) {
            String source = urlProcessor.getNetworkType();
            if (TextUtils.isEmpty(source)) {
                source = "";
            }
            params.add(source);
        }
        StatisticsHelper.onEvent(mContext.getApplicationContext(), "015402", params);
    }

    public void reportVideoPlayed() {
        List<String> params = new ArrayList<>();
        // Fixed first parameter, followed by the network type as in reportWebappVideo.
        params.add("1");

        UrlProcessor urlProcessor = UrlProcessor.getInstance(mContext);
        if (urlProcessor != null) {
            String source = urlProcessor.getNetworkType();
            if (TextUtils.isEmpty(source)) {
                source = "";
            }
            params.add(source);
        }
        StatisticsHelper.onEvent(mContext.getApplicationContext(), "015403", params);
    }

    /** Marks a step of the page's load in the speed log, when one is kept for this page. */
    public void recordTimePoint(int step) {
        if (speedLogger != null) {
            speedLogger.recordStep(step);
        }
    }

    public void recordEvent(String event) {
        // recordEvent and reportStatEvent make the same StatisticsHelper call with a single event
        // argument.
        StatisticsHelper.onEvent(mContext, event);
    }

    public final void reportStatEvent(String url) {
        StatisticsHelper.onEvent(mContext, url);
    }

    public final void reportEvent(String event, String paramater) {
        StatisticsHelper.onEvent(mContext, event, paramater);
    }

    public final void onEvent(String event, String paramater) {
        // Goes to UBC, unlike reportEvent, which uses StatisticsHelper.
        UBC.onEvent(event, paramater);
    }

    public void reportUrlClick(String url) {
        // Sends nothing until an id has been set with setRandId, besides requiring a URL.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(randId)) {
            // here insert type
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("from", "tool");
                jsonObject.put("type", "urlclick");
                jsonObject.put("page", "extpage");
                jsonObject.put("source", "");
                jsonObject.put("url", url);
                jsonObject.put("value", "");
                jsonObject.put("randid", randId);
                // add referer
                jsonObject.put("referer", TextUtils.isEmpty(mReferer) ? "" : mReferer);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UBC.onEvent("285", jsonObject.toString());
        }
    }

    private String createRandId() {
        long now = System.currentTimeMillis();
        // Seeded with the current millisecond, so two calls within the same millisecond return the
        // same id; nextInt may be negative, giving a leading minus sign.
        Random seed = new Random(now);
        int id = seed.nextInt();
        return String.valueOf(id);
    }

    public boolean isAbTestA() {
        // True for any group other than 1; each visit event checks this or isAbTestB before adding
        // "randid".
        int group = AdBlockManager.getAbTestGroupA();
        return group != 1;
    }

    public boolean isAbTestB() {
        int group = AdBlockManager.getAbTestGroupB();
        return group != 1;
    }
}
