/*
 * Collects the distinct URLs intercepted while one host page loads, along with that page and a
 * request-occasion code, and turns them into a JSON report through getData. Callers fill it with
 * setHostUrl, setRequestOccasion and addHijackUrl, read the report, then call reset so the same
 * instance can serve the next page. Every method first asks the static $ic hook. A non-null result
 * from the hook replaces the method's own work, and void methods skip their body.
 */
package com.baidu.browser.sailor.feature.antihijack;

import android.text.TextUtils;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.platform.monitor.MonitorCodes;
import com.baidu.browser.sailor.platform.monitor.MonitorRecord;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.internal.blink.WebSettingsGlobalBlink;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HijackInterceptMonitor implements MonitorRecord {
    /**
     * Stays null unless it is installed elsewhere, and while it is null every method runs its own
     * body.
     */
    public static Interceptable $ic;
    public static final int monitorType = MonitorCodes.TYPE_HIJACK_INTERCEPT;

    /**
     * A set, so a URL added twice is reported once, and the order in the report is not fixed.
     */
    public HashSet<String> hijackUrls;
    public String hostUrl;
    public int requestOccasion;

    public HijackInterceptMonitor() {
        hijackUrls = new HashSet<String>();
        requestOccasion = 0;
    }

    /**
     * Only the exact cloud value "1" turns uploading off. A missing or empty value, or any other
     * value such as "0" or "true", leaves it on.
     */
    private boolean isStatisticsEnabled() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11718, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        String statistics_off = WebSettingsGlobalBlink.GetCloudSettingsValue("hijack_intercept_statistics_off");
        boolean enabled = true;

        if (!TextUtils.isEmpty(statistics_off) && statistics_off.equals("1")) {
            enabled = false;
        }

        return enabled;
    }

    @Override
    public int getType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11711, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return monitorType;
    }

    public void setRequestOccasion(int requestOccasion) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(11712, this, requestOccasion) == null) {
            this.requestOccasion = requestOccasion;
        }
    }

    public void setHostUrl(String url) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(11713, this, url) == null) {
            this.hostUrl = url;
        }
    }

    @Override
    public String getUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11714, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return hostUrl;
    }

    public void addHijackUrl(String url) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(11715, this, url) == null) {
            hijackUrls.add(url);
        }
    }

    @Override
    public String getData() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11716, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // With no intercepted URLs there is nothing to report, so null is returned before any JSON
        // is built.
        if (hijackUrls.size() <= 0) {
            return null;
        }

        JSONObject report = new JSONObject();
        JSONArray hijackUrlsArray = new JSONArray();
        for (String url : hijackUrls) {
            hijackUrlsArray.put(url);
        }

        try {
            report.put("host_url", getUrl());
            report.put("type", getType());
            // The city comes from the client's location text and is written as "unknown" when that
            // text is null or empty.
            String location_info = BdSailor.getInstance().getSailorClient().getLocationInfo();
            report.put("city", TextUtils.isEmpty(location_info) ? "unknown" : location_info);
            report.put("req_occasion", requestOccasion);
            report.put("hijack_urls", hijackUrlsArray);
        } catch (JSONException e) {
            // A JSON failure drops the whole report by returning null rather than sending part of
            // it.
            e.printStackTrace();
            return null;
        }

        String json = report.toString();

        // The report is built first and discarded here when the cloud switch is off. Callers
        // therefore get null both for an empty monitor and for a switched-off one.
        if (!isStatisticsEnabled()) {
            BdLog.v("BdHijackInterceptMonitor", "[asmith-antihijack] uploading of hijack intercepted monitor data is closed");
            json = null;
        }

        return json;
    }

    public void reset() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(11717, this) == null) {
            hijackUrls.clear();
            // Without the hook, hostUrl becomes an empty string rather than null, so getUrl
            // returns "" after reset.
            hostUrl = "";
            requestOccasion = 0;
        }
    }
}
