/*
 * Applies a new list of TabInfo to the feed pager's adapter and then rebinds the sliding tab strip
 * to that pager. Nothing is done while the hosting Activity is finishing.
 */
package com.baidu.searchbox.home.feed.widget;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.feed.tab.FeedTabPagerAdapter;
import com.baidu.searchbox.feed.tab.model.TabInfo;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

import rx.functions.Action1;

public class HomeFeedTabListHandler implements Action1 {
    // Hot-patch hook installed by the Titan runtime.
    public static Interceptable $ic;
    public final HomeFeedView homeFeedView;
    public final ViewPager pager;

    public HomeFeedTabListHandler(HomeFeedView homeFeedView, ViewPager pager) {
        this.homeFeedView = homeFeedView;
        this.pager = pager;
    }

    @Override
    public void call(Object object) {
        // This is a raw cast, so the list's element types are not checked here.
        updateTabList((List) object);
    }

    public void updateTabList(List<TabInfo> list) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(22203, this, list) != null) {
            return;
        }
        // The view's context must be an Activity for this cast to succeed.
        if (((Activity) this.homeFeedView.getContext()).isFinishing()) {
            return;
        }
        FeedTabPagerAdapter adapter = (FeedTabPagerAdapter) this.pager.getAdapter();
        // A null adapter or a null list leaves the tabs unchanged.
        if (adapter != null && list != null) {
            adapter.setTabInfos(list);
            // This call comes after setTabInfos, so the strip is rebound once the adapter already
            // holds the new list.
            this.homeFeedView.slidingTab.setViewPager(this.pager);
            if (HomeFeedView.DEBUG) {
                Log.d("HomeFeedView", "new update is coming");
            }
        }
    }
}
