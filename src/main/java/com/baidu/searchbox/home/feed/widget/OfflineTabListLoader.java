/*
 * Rx Func1 that ignores its String input and returns the tabs that TabNavDataManager holds as
 * pending for the application context, obtained through consumePendingTabs.
 */
package com.baidu.searchbox.home.feed.widget;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.feed.tab.model.TabInfo;
import com.baidu.searchbox.feed.tab.data.TabNavDataManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

import rx.functions.Func1;

public class OfflineTabListLoader implements Func1 {
    public static Interceptable $ic;
    public final HomeFeedView feedView;

    public OfflineTabListLoader(HomeFeedView homeFeedView) {
        this.feedView = homeFeedView;
    }

    @Override
    public Object call(Object obj) {
        // A non-String argument throws ClassCastException, but null passes through because the
        // string is never read.
        return call((String) obj);
    }

    public List<TabInfo> call(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // When the hook returns a result, its objValue is returned as the list and the data
        // manager is not consulted.
        if (interceptable != null && (invokeL = interceptable.invokeL(22213, this, str)) != null) {
            return (List) invokeL.objValue;
        }
        return TabNavDataManager.getInstance().consumePendingTabs(AppRuntime.getAppContext());
    }
}
