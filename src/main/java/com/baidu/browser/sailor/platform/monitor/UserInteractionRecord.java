/*
 * Immutable monitor record of the interactions seen on one page, plus the last clicked link, built
 * by PageEventTracker when the user leaves the page. getType groups page types into a landing code
 * and an ad code. getData serializes the interaction ordinals and, for landing types only, the
 * link fields.
 */
package com.baidu.browser.sailor.platform.monitor;

import com.baidu.browser.core.util.BdLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * landpage/wisepage/fengchao页面用户交互行为
 *
 */
public class UserInteractionRecord implements MonitorRecord {

    public final PageEventTracker owner;
    public final BdSailorMonitorEngine.PageType pageType;
    public final String url;
    public final ArrayList interactions;
    public final String anchorText;
    public final String anchorUrl;

    public UserInteractionRecord(PageEventTracker owner, BdSailorMonitorEngine.PageType pageType, String url, ArrayList interactions, String anchorText, String anchorUrl) {
        this.owner = owner;
        this.pageType = pageType;
        this.url = url;
        // The list is stored as given; PageEventTracker passes a copy.
        this.interactions = interactions;
        this.anchorText = anchorText;
        this.anchorUrl = anchorUrl;
    }

    @Override
    public int getType() {
        int eventId;
        // WISE_PAGE shares the landing interaction code with the two landing types.
        if (pageType == BdSailorMonitorEngine.PageType.LANDING_PAGE
                || pageType == BdSailorMonitorEngine.PageType.WISE_PAGE
                || pageType == BdSailorMonitorEngine.PageType.LANDING_WISE_PAGE) {
            eventId = MonitorCodes.LANDING_PAGE_INTERACTION;
        } else if (pageType == BdSailorMonitorEngine.PageType.FENGCHAO_PAGE
                || pageType == BdSailorMonitorEngine.PageType.SEARCHBOX_FEED_AD) {
            eventId = MonitorCodes.AD_PAGE_INTERACTION;
        } else {
            eventId = -1;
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
            // Landing types send the ordinal list plus the link fields, e.g.
            // {"interactions":[1,4],"anchor_text":"More","anchor_url":"..."}.
            if (pageType == BdSailorMonitorEngine.PageType.LANDING_PAGE || pageType == BdSailorMonitorEngine.PageType.LANDING_WISE_PAGE) {
                json.put("interactions", new JSONArray(interactions));
                // Each link field is added only when set, so a page with no link click carries
                // just the interactions.
                if (anchorText != null) {
                    json.put("anchor_text", anchorText);
                    BdLog.d(PageEventTracker.getTag(), "  has hyper link, anchor_text=" + anchorText);
                } else {
                    BdLog.d(PageEventTracker.getTag(), "  no hyper link");
                }
                if (anchorUrl != null) {
                    json.put("anchor_url", anchorUrl);
                }
            } else if (pageType == BdSailorMonitorEngine.PageType.FENGCHAO_PAGE || pageType == BdSailorMonitorEngine.PageType.SEARCHBOX_FEED_AD) {
                // Fengchao and feed-ad pages send only the interaction list; every other type,
                // WISE_PAGE included, yields {}.
                json.put("interactions", new JSONArray(interactions));
            }
        } catch (JSONException e) {
            BdLog.i(e);
        }
        return json.toString();
    }
}
