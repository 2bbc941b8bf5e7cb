/*
 * Rx function that maps a channel id to the tab list returned by loadAndSaveTabs for the UI's feed
 * type, whereas TabListLoader reads the visible tabs. The id is cast to String and reaches only
 * the interceptor.
 */
package com.baidu.searchbox.home.feed.video.minitab;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.feed.tab.model.TabInfo;
import com.baidu.searchbox.home.feed.video.mini.FeedTabUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

import rx.functions.Func1;

/**
 * 更新api获取的tab
 */
public class TabListRefresher implements Func1{
    /** Titan 热修复拦截入口 */
    public static Interceptable $ic;
    public final VideoTabUI tabUI;
    public TabListRefresher(VideoTabUI tabUI) {
        this.tabUI = tabUI;
    }

    @Override
    public Object call(Object channelId) {
        return refreshTabs((String) channelId);
    }

    public List<TabInfo> refreshTabs(String channelId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(20423, this, channelId);
            if (result != null) {
                return (List<TabInfo>) result.objValue;
            }
        }
        // Looks up the feed tab for tabUI.mType at call time and passes the application context.
        return FeedTabUtils.getFeedTab(tabUI.mType).loadAndSaveTabs(AppRuntime.getAppContext());
    }
}
