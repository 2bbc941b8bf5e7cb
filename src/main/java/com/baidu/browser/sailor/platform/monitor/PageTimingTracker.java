/*
 * Collects wall-clock timestamps for one page navigation in a web view and turns them into records
 * sent to BdSailorMonitorEngine. A navigation start resets the per-page fields. For WISE_PAGE
 * types it also either marks the page as transcoded or picks the URL whose HTTP code and response
 * time will be tracked. Later callbacks fill mainResponseTime, pageStartedTime, commitTime,
 * domReadyTime and httpCode. recordPerformance computes durations relative to startTime, builds a
 * record chosen by statisticsType, then clears the timing fields including startTime, so each
 * start yields at most one timing record.
 */
package com.baidu.browser.sailor.platform.monitor;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.WebKitFactory;
import com.baidu.webkit.sdk.performance.PagePerformanceTiming;

import java.util.HashMap;
import java.util.List;

public class PageTimingTracker {
    public static Interceptable $ic;

    /**
     * Millisecond epoch time of the navigation start; 0 means no start is pending, which makes
     * recordPerformance return without doing anything.
     */
    public long startTime;
    public long mainResponseTime;
    public long domReadyTime;
    public long loadEndTime;
    public long commitTime;
    public long pageStartedTime;
    /**
     * HTTP status of the tracked main resource, forced to 302 on a redirect; 0 when none was seen.
     */
    public long httpCode;
    /**
     * URL whose status and response time are tracked; set only by onNavigationStarted, for tc jump
     * pages and URLs accepted by PageMonitor.isFengchaoUrl.
     */
    public String mainResourceUrl;
    /**
     * Set for tc pages with srd=1 and appui other than alaxs; it lets timings be recorded whatever
     * the page type.
     */
    public boolean transcodePage;
    /**
     * Timestamps of the last statisticsType 1 and 2 events; cleared at the end of each
     * recordPerformance.
     */
    public long event1Time;
    public long event2Time;

    protected PageTimingTracker() {
    }

    protected void onHttpCodeReceived(int httpCode, String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(13766, this, httpCode, url) != null) {
            return;
        }
        // TextUtils.equals treats two nulls as equal, so while no URL is tracked a null url still
        // matches.
        if (TextUtils.equals(url, mainResourceUrl)) {
            BdLog.d("monitor_dev", "onMainResourceHttpcodeDid : " + url + " code: " + httpCode);
            this.httpCode = httpCode;
        }
    }

    protected void setStartTime(long time) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[2];
            params[0] = time;
            if (interceptable.invokeCommon(13767, this, params) != null) {
                return;
            }
        }
        startTime = time;
    }

    protected void onNavigationStarted(BdSailorWebView webView, String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(13768, this, webView, url) != null) {
            return;
        }
        // 过滤掉非http开头的URL
        if (url == null || url.startsWith("http")) {
            // A null URL also passes the filter, and https URLs pass because they start with
            // "http". startTime, event1Time and event2Time are not reset here, so a start set
            // earlier through setStartTime survives.
            mainResponseTime = 0;
            domReadyTime = 0;
            loadEndTime = 0;
            mainResourceUrl = null;

            commitTime = 0;
            pageStartedTime = 0;
            httpCode = 0;
            transcodePage = false;

            // Only WISE_PAGE navigations set startTime or choose a tracked URL; other page types
            // just get the reset.
            BdSailorMonitorEngine.PageType pageType = BdSailorMonitorEngine.getInstance().getCurrentPageType(webView);
            if (pageType == BdSailorMonitorEngine.PageType.WISE_PAGE) {
                // 提前记录startTime
                if (startTime == 0) {
                    // Not overwritten when already set, so an earlier setStartTime value wins.
                    startTime = System.currentTimeMillis();
                }
                Uri uri = url == null ? null : Uri.parse(url);
                if (uri != null) {
                    List<String> paths = uri.getPathSegments();
                    // Example: a path containing the segment tc with query srd=1&appui=x marks the
                    // page transcoded; the same path with srd=0, or with appui=alaxs, becomes the
                    // tracked main resource URL instead.
                    if (paths.contains("tc")) {
                        if ("1".equals(uri.getQueryParameter("srd")) && !"alaxs".equals(uri.getQueryParameter("appui"))) {
                            BdLog.d("monitor_dev", "TC new transcode page : " + url);
                            transcodePage = true;
                        } else {
                            BdLog.d("monitor_dev", "TC JUMP PAGE : " + url);
                            mainResourceUrl = url;
                        }
                    } else if (PageMonitor.isFengchaoUrl(url)) {
                        mainResourceUrl = url;
                    }
                }
            }
        }
    }

    protected void recordPerformance(final BdSailorWebView webView, String url, final int statisticsType,
            final int height, final int viewportHeight, final int eleCount, final int statisticsTimeCost) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[8];
            params[0] = webView;
            params[1] = url;
            params[2] = statisticsType;
            params[3] = height;
            params[4] = viewportHeight;
            params[5] = eleCount;
            params[6] = statisticsTimeCost;
            if (interceptable.invokeCommon(13769, this, params) != null) {
                return;
            }
        }
        // With no pending start the call neither records anything nor clears any state.
        if (startTime == 0) {
            return;
        }
        // Stays -1 when the webkit provider gives no performance timing or any step of the lookup
        // throws.
        int documentLoadState = -1;
        try {
            PagePerformanceTiming perfTiming = webView.getCurrentWebView().getWebViewProvider().getPerformanceTiming();
            if (perfTiming != null) {
                documentLoadState = perfTiming.getTimingData(url).mDocumentLoadState;
            }
        } catch (Throwable t) {
            BdLog.printStackTrace(t);
        }
        // pageUrl is the URL passed in and url2 is the web view's current URL; click records carry
        // both, search records only url2.
        final String pageUrl = url, url2 = webView.getUrl();
        final BdSailorMonitorEngine.PageType pageType = BdSailorMonitorEngine.getInstance().getCurrentPageType(webView);
        // Types 0 and 3 produce page timings. Example: startTime 1000, mainResponseTime 1300,
        // domReadyTime 1800, loadEndTime 2500 and statisticsTimeCost 200 give T1 300, T2 800 and
        // T3 1300. T1 is 0 when no main response was tracked, and statisticsTimeCost is subtracted
        // only from T3.
        if (statisticsType == 0 || statisticsType == 3) {
            loadEndTime = System.currentTimeMillis();
            final long timeT1 = mainResponseTime == 0 ? 0 : mainResponseTime - startTime;
            final long timeT2 = domReadyTime - startTime;
            final long timeT3 = loadEndTime - startTime - statisticsTimeCost;
            final long clickTime = startTime;
            final long clickLpStart = commitTime - startTime;
            final long tcHttpCode = httpCode;

            // A timing record is sent only for transcoded pages or the three landing-style page
            // types; the same condition gates domReadyTime and commitTime in onDocumentLoaded.
            if (transcodePage || pageType == BdSailorMonitorEngine.PageType.LANDING_PAGE
                    || pageType == BdSailorMonitorEngine.PageType.LANDING_WISE_PAGE
                    || pageType == BdSailorMonitorEngine.PageType.FENGCHAO_PAGE) {
                BdSailorMonitorEngine.getInstance().record(webView,
                        new PageTimingRecord(this, pageType, pageUrl, timeT1, timeT2, timeT3, clickTime, clickLpStart,
                                tcHttpCode, height, viewportHeight, eleCount, documentLoadState));
            }
        } else if (statisticsType == 1) {
            event1Time = System.currentTimeMillis();
            // Example: startTime 1000 and an event at 1450 give a clickTime of 450; the search id
            // from WebKitFactory is attached as the trace id.
            long clickTime = event1Time - startTime;
            String traceID = WebKitFactory.getSearchId();
            BdSailorMonitorEngine.getInstance().record(webView,
                    new ClickRecord(this, url2, startTime, pageUrl, clickTime, traceID));
        } else if (statisticsType == 2) {
            event2Time = System.currentTimeMillis();
            long searchTime = event2Time - startTime;
            String traceID = WebKitFactory.getSearchId();
            BdSailorMonitorEngine.getInstance().record(webView,
                    new SearchTimingRecord(this, url2, startTime, searchTime, traceID));
        }

        // Every outcome, including an unknown statisticsType that records nothing, clears all
        // timing state and startTime; mainResourceUrl is kept until the next navigation.
        startTime = 0;
        mainResponseTime = 0;
        domReadyTime = 0;
        loadEndTime = 0;

        commitTime = 0;
        pageStartedTime = 0;
        httpCode = 0;
        transcodePage = false;
        event1Time = 0;
        event2Time = 0;
    }

    protected void recordHeaders(final BdSailorWebView webView, final String url,
            final HashMap<String, String> extParams, final HashMap<String, String> extCusData) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[5];
            params[0] = webView;
            params[1] = url;
            params[2] = extParams;
            params[3] = extCusData;
            if (interceptable.invokeCommon(13770, this, params) != null) {
                return;
            }
        }
        // Header data is recorded without any startTime check and leaves the timing fields
        // untouched; both maps are passed on as given.
        BdSailorMonitorEngine.getInstance().record(webView, new ExtraParamsRecord(this, url, extParams));
        BdSailorMonitorEngine.getInstance().record(webView, new ExtraDataRecord(this, url, extCusData));
    }

    protected void onPageStarted(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(13771, this, url) != null) {
            return;
        }
        BdLog.d("monitor_dev", "onPageStarted : " + url);
        // Kept only until onDocumentLoaded copies it into commitTime.
        pageStartedTime = System.currentTimeMillis();
    }

    protected void onMainResourceRedirected(String url, String old) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(13772, this, url, old) != null) {
            return;
        }
        if (TextUtils.equals(url, mainResourceUrl)) {
            // Only url, not old, is compared with the tracked URL; a redirect overwrites any
            // earlier status with 302.
            httpCode = 302;
        }
    }

    protected void onDocumentLoaded(BdSailorWebView webView, String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(13773, this, webView, url) != null) {
            return;
        }
        BdSailorMonitorEngine.PageType pageType = BdSailorMonitorEngine.getInstance().getCurrentPageType(webView);
        if (transcodePage || pageType == BdSailorMonitorEngine.PageType.LANDING_PAGE
                || pageType == BdSailorMonitorEngine.PageType.LANDING_WISE_PAGE
                || pageType == BdSailorMonitorEngine.PageType.FENGCHAO_PAGE) {
            // commitTime takes the last onPageStarted time, so clickLpStart in recordPerformance
            // is measured from the navigation start to the page-started callback; it stays 0 if
            // onPageStarted did not run since the navigation reset.
            domReadyTime = System.currentTimeMillis();
            commitTime = pageStartedTime;
        }
    }

    protected void onMainResourceResponded(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(13774, this, url) != null) {
            return;
        }
        if (TextUtils.equals(url, mainResourceUrl)) {
            // The response time is kept only for the tracked URL, so T1 stays 0 for pages without
            // one.
            mainResponseTime = System.currentTimeMillis();
            BdLog.d("monitor_dev", "onMainResourceResponseDid : " + url);
        }
    }
}
