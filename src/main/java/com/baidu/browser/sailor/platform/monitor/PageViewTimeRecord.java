/*
 * Immutable monitor record holding one page's accumulated view time, built by PageEventTracker
 * when the user leaves the page. getType maps the page type to a monitor code, and getData
 * serializes the time in milliseconds plus, for some types, the title.
 */
package com.baidu.browser.sailor.platform.monitor;

import com.baidu.browser.core.util.BdLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * landpage/wisepage/fengchao页面浏览时长
 *
 */
public class PageViewTimeRecord implements MonitorRecord {

    public final PageEventTracker owner;
    public final BdSailorMonitorEngine.PageType pageType;
    public final String url;
    public final long viewTime;
    public final String title;

    public PageViewTimeRecord(PageEventTracker owner, BdSailorMonitorEngine.PageType pageType, String url, long viewTime, String title) {
        this.owner = owner;
        this.pageType = pageType;
        this.url = url;
        this.viewTime = viewTime;
        this.title = title;
    }

    @Override
    public int getType() {
        int eventId;
        // Maps each of the five known page types to its code; any other type gives -1.
        switch (pageType) {
            case LANDING_PAGE:
            case LANDING_WISE_PAGE:
                eventId = MonitorCodes.LANDING_PAGE_VIEW_TIME;
                break;
            case FEED_PAGE:
                eventId = MonitorCodes.FEED_PAGE_VIEW_TIME;
                break;
            case WISE_PAGE:
                eventId = MonitorCodes.WISE_PAGE_VIEW_TIME;
                break;
            case FENGCHAO_PAGE:
                eventId = MonitorCodes.FENGCHAO_PAGE_VIEW_TIME;
                break;
            case SEARCHBOX_FEED_AD:
                eventId = MonitorCodes.FEED_AD_PAGE_VIEW_TIME;
                break;
            default:
                eventId = -1;
                break;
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
            json.put("view_time", viewTime);
            // The title is included only for landing, wise and landing-wise pages, e.g.
            // {"view_time":7000,"title":"News"}; fengchao, feed and feed-ad pages send view_time
            // alone.
            if (pageType == BdSailorMonitorEngine.PageType.LANDING_PAGE
                    || pageType == BdSailorMonitorEngine.PageType.WISE_PAGE
                    || pageType == BdSailorMonitorEngine.PageType.LANDING_WISE_PAGE) {
                json.put("title", title);
            }
        } catch (JSONException e) {
            BdLog.i(e);
        }
        return json.toString();
    }
}
