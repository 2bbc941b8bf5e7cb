/*
 * Builds the extra statistics parameters that a light browser page reports for toolbar and menu
 * clicks, reading the flow slog from the wrapped fragment and the session id and click token from
 * the feed session manager on each call.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.browser.StatParamsProvider;
import com.baidu.browser.bottombar.BottomBarInfo;
import com.baidu.browser.menu.CommonMenuItem;
import com.baidu.searchbox.feed.util.FeedSessionManager;

import java.util.HashMap;

public class LightBrowserStatsProvider implements StatParamsProvider {
    private final LightBrowserFragment fragment;

    public LightBrowserStatsProvider(LightBrowserFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public HashMap<String, String> buildToolbarParams(BottomBarInfo itemInfo) {
        // A fresh map on each call; itemInfo is not read.
        HashMap<String, String> ext1 = new HashMap<>();
        ext1.put("slog", fragment.mFlowSlog);
        ext1.put("session_id", FeedSessionManager.getInstance().getSessionId());
        ext1.put("click_id", FeedSessionManager.getInstance().getToken());
        // guide is "1" when the fragment reports its back pop shown, else "0"; the menu map has no
        // guide and instead tags its source as "light_h5".
        ext1.put("guide", fragment.isShowBackPop() ? "1" : "0");

        return ext1;
    }

    @Override
    public HashMap<String, String> buildMenuParams(CommonMenuItem menu) {
        HashMap<String, String> ext = new HashMap<>();
        ext.put("slog", fragment.mFlowSlog);
        ext.put("session_id", FeedSessionManager.getInstance().getSessionId());
        ext.put("click_id", FeedSessionManager.getInstance().getToken());
        ext.put("source", "light_h5");
        return ext;
    }
}
