/*
 * Keeps one DisplayReporter per channel id plus one shared video-landing reporter, all in static
 * fields, and creates each one on first request. destroy releases the adapters of the mapped
 * reporters and drops every reference.
 */
package com.baidu.searchbox.feed.report;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class DisplayReporterManager {
    public static DisplayReporter videoLandingReporter;
    public static HashMap<String, DisplayReporter> reporterMap = new HashMap<>();

    public static DisplayReporter getReporterForChannel(String channelId) {
        return getOrCreateReporter(channelId, null);
    }

    /**
     * from applies only when a new reporter is created; an existing one keeps its mFrom, and an
     * empty or null from gives "feed". After destroy the map is rebuilt here.
     */
    public static DisplayReporter getOrCreateReporter(String channelId, String from) {
        if (reporterMap == null) {
            reporterMap = new HashMap<>();
        }
        if (channelId == null) {
            channelId = "";
        }
        DisplayReporter reporter = reporterMap.get(channelId);
        if (reporter == null || !TextUtils.equals(channelId, reporter.getChannelId())) {
            reporter = new DisplayReporter(channelId);
            if (!TextUtils.isEmpty(from)) {
                reporter.mFrom = from;
            } else {
                reporter.mFrom = "feed";
            }
            reporterMap.put(channelId, reporter);
        }
        return reporter;
    }

    /**
     * Kept outside the map with a null channel id and from "video_landing", so destroy does not
     * call release on it and only drops the reference.
     */
    public static DisplayReporter getVideoLandingReporter() {
        if (videoLandingReporter == null) {
            videoLandingReporter = new DisplayReporter(null);
            videoLandingReporter.mFrom = "video_landing";
        }
        return videoLandingReporter;
    }

    public static void destroy() {
        if (reporterMap != null && reporterMap.size() > 0) {
            for (Map.Entry<String, DisplayReporter> entry : reporterMap.entrySet()) {
                if (entry != null && entry.getValue() != null) {
                    entry.getValue().release();
                }
            }
            reporterMap.clear();
        }
        reporterMap = null;
        videoLandingReporter = null;
    }
}
