/*
 * Builds the extra statistics parameters that the browser bottom bar and menu attach to their
 * events, reading the flow slog and toolbar state from the PictureBrowseActivity it was given.
 * Each builder returns a new HashMap on every call, unless the interceptor returns a non-null
 * result in its place.
 */
package com.baidu.searchbox.discovery.picture;

import com.baidu.browser.StatParamsProvider;
import com.baidu.browser.bottombar.BottomBarInfo;
import com.baidu.browser.menu.CommonMenuItem;
import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;

public class BrowseStatsProvider implements StatParamsProvider {
    public static Interceptable $ic;
    public final PictureBrowseActivity activity;

    public BrowseStatsProvider(PictureBrowseActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public HashMap<String, String> buildToolbarParams(BottomBarInfo info) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(4854, this, info);
            if (result != null) {
                return (HashMap) result.objValue;
            }
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("slog", this.activity.mFlowSlog);
        // The session id and the click id both come from the FeedSessionManager singleton; the
        // click id is its token.
        params.put("session_id", FeedSessionManager.getInstance().getSessionId());
        params.put("click_id", FeedSessionManager.getInstance().getToken());
        // guide is "1" only when the toolbar exists and reports that its back pop is shown; a null
        // toolbar gives "0".
        params.put("guide", this.activity.mToolBar != null && this.activity.mToolBar.isShowBackPop() ? "1" : "0");
        return params;
    }

    @Override
    public HashMap<String, String> buildMenuParams(CommonMenuItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(4855, this, item);
            if (result != null) {
                return (HashMap) result.objValue;
            }
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("slog", this.activity.mFlowSlog);
        // Menu parameters carry only the slog and a fixed album source, whatever item was clicked.
        params.put("source", "album");
        return params;
    }
}
