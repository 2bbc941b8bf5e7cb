/*
 * Rx action that puts a new tab list into the UI's pager adapter and binds the sliding tab strip
 * to the pager again. It does nothing if the pager or strip is null, if the child fragment manager
 * is destroyed, or if the adapter or the list is null.
 */
package com.baidu.searchbox.home.feed.video.minitab;

import android.util.Log;

import com.baidu.searchbox.feed.tab.model.TabInfo;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

import rx.functions.Action1;

/**
 * 更新api获取的tab
 */
public class TabListUpdater implements Action1 {
    /** Titan 热修复拦截入口 */
    public static Interceptable $ic;
    public final VideoTabUI tabUI;
    public TabListUpdater(VideoTabUI tabUI) {
        this.tabUI = tabUI;
    }

    @Override
    public void call(Object o) {
        List<TabInfo> tabInfos = (List<TabInfo>) o;
        updateTabs(tabInfos);
    }

    public void updateTabs(List<TabInfo> tabInfos) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(20413, this, tabInfos) != null) {
            return;
        }
        // A null child fragment manager is allowed; only a destroyed one stops the update.
        if (tabUI.viewPager != null && tabUI.slidingTabs != null &&
                (tabUI.childFragmentManager == null || !tabUI.childFragmentManager.isDestroyed())) {
            // The cast assumes the pager's adapter is a VideoTabUI.TabPagerAdapter; any other
            // adapter type throws here.
            VideoTabUI.TabPagerAdapter adapter = (VideoTabUI.TabPagerAdapter) tabUI.viewPager.getAdapter();
            if (adapter != null && tabInfos != null) {
                adapter.setTabInfos(tabInfos);
                // Runs after setTabInfos, so the strip is bound to a pager whose adapter already
                // holds the new list.
                tabUI.slidingTabs.setViewPager(tabUI.viewPager);
                if (VideoTabUI.DEBUG) {
                    Log.d("MiniVideoTabUI", "new update is coming");
                }
            }
        }
    }
}
