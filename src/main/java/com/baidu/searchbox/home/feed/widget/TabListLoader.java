/*
 * Rx Func1 that ignores its String argument and returns the visible tabs from TabNavDataManager,
 * using the context of the ViewPager given at construction.
 */
package com.baidu.searchbox.home.feed.widget;

import android.support.v4.view.ViewPager;

import com.baidu.searchbox.feed.tab.model.TabInfo;
import com.baidu.searchbox.feed.tab.data.TabNavDataManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

import rx.functions.Func1;

public class TabListLoader implements Func1 {
    public static Interceptable $ic;
    public final HomeFeedView feedView;
    /**
     * The pager only supplies a context, so it must be non-null by the time call runs.
     */
    public final ViewPager pager;

    public TabListLoader(HomeFeedView homeFeedView, ViewPager viewPager) {
        this.feedView = homeFeedView;
        this.pager = viewPager;
    }

    @Override
    public Object call(Object obj) {
        // A non-String argument throws ClassCastException, but null is accepted because the string
        // is never read.
        return call((String) obj);
    }

    public List<TabInfo> call(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(22207, this, str)) != null) {
            return (List) invokeL.objValue;
        }
        return TabNavDataManager.getInstance().getVisibleTabs(this.pager.getContext());
    }
}
