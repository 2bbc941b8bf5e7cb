/*
 * Enum singleton that keeps the feed's current tab state: channel id, position, page-selected
 * action, tip state, home/feed state and the tab id to update. It also sends tab-related UBC
 * events. Each ubc method fills a key/value map and passes it through the private ubc helper to
 * the IFeedContext. mHomeState chooses "home" or "feed" as the source in every event.
 */
package com.baidu.searchbox.feed.tab.model;

import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.IFeedContext;
import com.baidu.searchbox.feed.util.FeedSessionManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责tab逻辑控制的单例
 *
 */

public enum TabController {
    INSTANCE;
    /**
     * Default channel id before any setCurrentChannelId call.
     */
    public String mCurrentChannelId = "1";
    public int mCurrentPosition;
    public String mPageSelectedAction = "";
    public String mMainTabTipState = "0";
    public static final String BADGE_IN_TAB = "tab";
    public static final String BADGE_IN_BAR = "bar";
    public static final String USER_GUIDE = "user_guide";
    /**
     * Any non-zero value makes the events report source "feed".
     */
    public int mHomeState = 0; // 0: home, otherwise feed
    /**
     * Stays null until setUpdateTabId is called.
     */
    public String mUpdateTabId;

    public static final String GUIDE_SHOW = "guide_show";
    public static final String GUIDE_CLICK = "guide_click";

    /**
     * Logs event "298" for entering a list page. Here the home/feed source sits inside a JSON
     * string under "ext", while "source" holds rn or na. Afterwards the page-selected action
     * becomes "slidein" until reset or the next set call.
     */
    public void ubcPageIn(String tab, boolean isRn, int count, String action, String ext) {
        HashMap<String, String> kv = new HashMap<>(9);
        kv.put("from", "feed");
        kv.put("type", tab);
        kv.put("page", "list");
        kv.put("source", isRn ? "rn" : "na");
        kv.put("pos", String.valueOf(count));
        kv.put("value", action);
        kv.put("session_id", FeedSessionManager.getInstance().getSessionId());
        kv.put("click_id", FeedSessionManager.getInstance().getToken());
        kv.put("net", NetworkUtils.getNetworkType());
        JSONObject js = new JSONObject();
        try {
            js.put("source",getHomeState() == 0 ? "home" : "feed");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        kv.put("ext", js.toString());
        ubc("298", kv, ext);
        setPageSelectedAction("slidein");
    }

    public void ubcTabShow(String channelId, String pos, String ext) {
        String channels = channelId;

        // Removes one trailing "|" from pipe-joined lists, e.g. "1|3|" becomes "1|3"; only a
        // single separator is trimmed.
        if (channels.endsWith("|")) {
            channels = channels.substring(0, channels.length() - 1);
        }
        String positions = pos;

        if (positions.endsWith("|")) {
            positions = positions.substring(0, positions.length() - 1);
        }

        HashMap<String,String> kv = new HashMap<>(8);
        kv.put("type", "tabshow");
        kv.put("page", "tab");
        kv.put("from", "feed");
        kv.put("value", channels);
        kv.put("pos", positions);
        kv.put("session_id", FeedSessionManager.getInstance().getSessionId());
        kv.put("click_id", FeedSessionManager.getInstance().getToken());
        // Unlike ubcPageIn, the home/feed source goes straight into the map, not into an ext JSON.
        kv.put("source",getHomeState() == 0 ? "home" : "feed");
        ubc("297",  kv, ext);
    }

    public void ubcEnterManager(int pos, String ext){
        HashMap<String, String> kv = new HashMap<>(5);
        kv.put("from", "feed");
        kv.put("type", "enter");
        kv.put("page", "manager");
        // The position argument is logged under "num".
        kv.put("num", String.valueOf(pos));
        ubc("382",kv, ext);
    }

    /**
     * 底导tab气泡引导器的展示和点击ubc，
     *
     * @param source 流量来源，底导、list
     * @param type   show、click
     */
    public void ubcHomeBearTabTipShow(String source, String type) {
        HashMap<String, String> kv = new HashMap<>();
        kv.put("from", "feed");
        kv.put("type", type);
        kv.put("page", USER_GUIDE);
        kv.put("source", getHomeState() == 0 ? "home" : "feed");
        kv.put("value",source);
        // The ext argument here is fixed to "feed" and is not a parameter.
        ubc("489", kv, "feed");
    }

    /**
     * When no feed context is available the event is dropped without notice.
     */
    private void ubc(String id, HashMap<String, String> kv, String ext) {
        IFeedContext context = FeedState.getFeedContext();
        if (context != null) {
            context.onUbcEvent(id,kv,ext);
        }
    }

    public String getPageSelectedAction() {
        return mPageSelectedAction;
    }

    public void setPageSelectedAction(String pageSelectedAction) {
        mPageSelectedAction = pageSelectedAction;
    }




    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void setCurrentPosition(int whichTab) {
        mCurrentPosition = whichTab;
    }

    public void setCurrentChannelId(String channelId) {
        mCurrentChannelId = channelId;
    }

    public String getCurrentChannelId() {
        return mCurrentChannelId;
    }

    public void setMainTabTipState(String mainTabTipState) {
        mMainTabTipState = mainTabTipState;
    }

    public String getMainTabTipState() {
        return mMainTabTipState;
    }

    public void setHomeState(int state) {
        mHomeState = state;
    }

    public int getHomeState() {
        return mHomeState;
    }


    /**
     * Only the page-selected action is cleared; channel, position and the other state keep their
     * values.
     */
    public void reset() {
        setPageSelectedAction("");
    }

    public void setUpdateTabId(String updateTabId) {
        mUpdateTabId = updateTabId;
    }

    public String getUpdateTabId() {
        return mUpdateTabId;
    }

}
