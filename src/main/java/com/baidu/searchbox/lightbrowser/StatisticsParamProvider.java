/*
 * Builds the extra statistics parameters sent with toolbar and menu click events in the light
 * browser. Both maps carry the activity's flow slog and the feed session's id and token, which are
 * read at call time, and each call returns a new map.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.browser.StatParamsProvider;
import com.baidu.browser.bottombar.BottomBarInfo;
import com.baidu.browser.menu.CommonMenuItem;
import com.baidu.searchbox.feed.util.FeedSessionManager;

import java.util.HashMap;

public class StatisticsParamProvider implements StatParamsProvider {

    private final LightBrowserActivity activity;

    public StatisticsParamProvider(LightBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public HashMap<String, String> buildToolbarParams(BottomBarInfo bottomBarInfo) {
        HashMap<String, String> ubcExtMap = new HashMap<>();
        ubcExtMap.put("slog", activity.mFlowSlog);
        ubcExtMap.put("session_id", FeedSessionManager.getInstance().getSessionId());
        ubcExtMap.put("click_id", FeedSessionManager.getInstance().getToken());
        // guide is "1" when the activity reports the back pop as shown, else "0".
        ubcExtMap.put("guide", activity.isShowBackPop() ? "1" : "0");
        return ubcExtMap;
    }

    @Override
    public HashMap<String, String> buildMenuParams(CommonMenuItem menuItem) {
        HashMap<String, String> ubcExtMap = new HashMap<>();
        ubcExtMap.put("slog", activity.mFlowSlog);
        ubcExtMap.put("session_id", FeedSessionManager.getInstance().getSessionId());
        ubcExtMap.put("click_id", FeedSessionManager.getInstance().getToken());
        // Menu events carry a fixed source value instead of the guide flag.
        ubcExtMap.put("source", "light_h5");
        return ubcExtMap;
    }
}
