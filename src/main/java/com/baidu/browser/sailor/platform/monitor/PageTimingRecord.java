/*
 * Immutable snapshot of one page-load timing sample, built by PageTimingTracker.recordPerformance
 * and handed to the monitor engine. getType maps the page category to a numeric monitor code,
 * getUrl returns the measured URL, and getData serializes every timing and layout value as a JSON
 * string.
 */
package com.baidu.browser.sailor.platform.monitor;

import com.baidu.browser.core.util.BdLog;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class PageTimingRecord implements MonitorRecord {
    public static Interceptable $ic;

    public final PageTimingTracker tracker;
    public final BdSailorMonitorEngine.PageType pageType;
    public final String url;
    /**
     * Elapsed milliseconds from the start time: T1 to the tracked main resource response (0 when
     * none was seen), T2 to document load, and T3 to load end minus the statisticsTimeCost passed
     * in.
     */
    public final long timeT1, timeT2, timeT3;
    /**
     * Absolute start timestamp in milliseconds, not a duration.
     */
    public final long clickTime;
    /**
     * Milliseconds from the start time to the page-started time that was copied when the document
     * loaded.
     */
    public final long clickLpStart;
    /**
     * HTTP status seen for the tracked main resource, 302 after a redirect of that URL, or 0 when
     * no callback matched.
     */
    public final long tcHttpCode;
    public final int firstScreenHeight;
    public final int viewportHeight;
    public final int firstScreenEleCount;
    /**
     * Load state read from the web view's performance timing, or -1 when it could not be read.
     */
    public final int documentLoadState;

    public PageTimingRecord(PageTimingTracker tracker, BdSailorMonitorEngine.PageType pageType, String url, long timeT1,
            long timeT2, long timeT3, long clickTime, long clickLpStart, long tcHttpCode, int firstScreenHeight,
            int viewportHeight, int firstScreenEleCount, int documentLoadState) {
        this.tracker = tracker;
        this.pageType = pageType;
        this.url = url;
        this.timeT1 = timeT1;
        this.timeT2 = timeT2;
        this.timeT3 = timeT3;
        this.clickTime = clickTime;
        this.clickLpStart = clickLpStart;
        this.tcHttpCode = tcHttpCode;
        this.firstScreenHeight = firstScreenHeight;
        this.viewportHeight = viewportHeight;
        this.firstScreenEleCount = firstScreenEleCount;
        this.documentLoadState = documentLoadState;
    }

    @Override
    public int getType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13776, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // Only the three landing and ad page categories map to codes; any other category yields 0,
        // as happens when the tracker records a transcoded page of another type.
        int type = 0;
        if (pageType == BdSailorMonitorEngine.PageType.LANDING_PAGE) {
            type = MonitorCodes.TYPE_LANDING_PAGE;
        } else if (pageType == BdSailorMonitorEngine.PageType.LANDING_WISE_PAGE) {
            type = MonitorCodes.TYPE_LANDING_WISE_PAGE;
        } else if (pageType == BdSailorMonitorEngine.PageType.FENGCHAO_PAGE) {
            type = MonitorCodes.TYPE_FENGCHAO_PAGE;
        }
        return type;
    }

    @Override
    public String getUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13777, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return url;
    }

    @Override
    public String getData() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13778, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Keys are fixed, so T1=200, T2=500, T3=950 serialize as "T1":200, "T2":500, "T3":950
        // alongside the other fields; a JSONException is only logged, and whatever was put before
        // it is returned.
        JSONObject object = new JSONObject();
        try {
            object.put("T1", timeT1);
            object.put("T2", timeT2);
            object.put("T3", timeT3);

            object.put("click_time", clickTime);
            object.put("click_lpstart", clickLpStart);
            object.put("tc_httpcode", tcHttpCode);
            object.put("firstscreen_height", firstScreenHeight);
            object.put("viewport_height", viewportHeight);
            object.put("firstscreen_ele_cnt", firstScreenEleCount);
            object.put("documentLoadState", documentLoadState);
        } catch (JSONException e) {
            BdLog.i(e);
        }
        return object.toString();
    }
}
