/*
 * Rx function that maps a channel id to the visible tabs for the UI's feed type, read through
 * FeedTabUtils with the application context. The id is cast to String but reaches only the
 * interceptor, not the default path.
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
 * 加载api获取的tab
 */

public class TabListLoader implements Func1 {
    /** Titan 热修复拦截入口 */
    public static Interceptable $ic;
    public final VideoTabUI tabUI;
    public TabListLoader(VideoTabUI tabUI) {
        this.tabUI = tabUI;
    }
    @Override
    public Object call(Object channelId) {
        return loadTabs((String) channelId);
    }

    public List<TabInfo> loadTabs(String channelId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(20417, this, channelId);
            if (result != null) {
                return (List<TabInfo>) result.objValue;
            }
        }
        // Tabs are chosen by tabUI.mType, so loaders for different UIs can return different lists
        // for the same channel id.
        return FeedTabUtils.getFeedTab(tabUI.mType).getVisibleTabs(AppRuntime.getAppContext());
    }
}
