/*
 * Immutable monitor record of one page's scroll behavior, built by PageEventTracker on navigation.
 * getData reports the content height sampled at watch start, total pixels scrolled up and down,
 * and the merged per-segment summaries.
 */
package com.baidu.browser.sailor.platform.monitor;

import com.baidu.browser.core.util.BdLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * landpage/wisepage/feedpage页面滚动行为
 *
 */
public class ScrollRecord implements MonitorRecord {

    public final PageEventTracker owner;
    public final BdSailorMonitorEngine.PageType pageType;
    public final String url;
    public final int contentHeight;
    public final int scrollUp;
    public final int scrollDown;
    public final ArrayList scrollDetails;

    public ScrollRecord(PageEventTracker owner, BdSailorMonitorEngine.PageType pageType, String url, int contentHeight, int scrollUp, int scrollDown, ArrayList scrollDetails) {
        this.owner = owner;
        this.pageType = pageType;
        this.url = url;
        this.contentHeight = contentHeight;
        this.scrollUp = scrollUp;
        this.scrollDown = scrollDown;
        this.scrollDetails = scrollDetails;
    }

    @Override
    public int getType() {
        int eventId = -1;
        // Only landing, landing-wise, feed and wise pages have a scroll code; fengchao, feed-ad
        // and other types give -1.
        if (pageType == BdSailorMonitorEngine.PageType.LANDING_PAGE || pageType == BdSailorMonitorEngine.PageType.LANDING_WISE_PAGE) {
            eventId = MonitorCodes.LANDING_PAGE_SCROLL;
        } else if (pageType == BdSailorMonitorEngine.PageType.FEED_PAGE) {
            eventId = MonitorCodes.FEED_PAGE_SCROLL;
        } else if (pageType == BdSailorMonitorEngine.PageType.WISE_PAGE) {
            eventId = MonitorCodes.WISE_PAGE_SCROLL;
        }
        return eventId;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getData() {
        JSONObject json = new JSONObject();
        try {
            json.put("content_height", contentHeight);
            json.put("scroll_up", scrollUp);
            json.put("scroll_down", scrollDown);
            // The key is omitted when no scroll events were queued, e.g.
            // {"content_height":3200,"scroll_up":0,"scroll_down":900}. Otherwise it holds an array
            // of strings such as "(-250,scroll,400)".
            if (scrollDetails != null) {
                json.put("scroll_details", new JSONArray(scrollDetails));
            }
        } catch (Exception e) {
            BdLog.i(e);
        }
        return json.toString();
    }
}
