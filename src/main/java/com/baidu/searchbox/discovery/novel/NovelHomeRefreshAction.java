package com.baidu.searchbox.discovery.novel;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

/**
 * Rx action for InterceptHolder (the read-flow upload event). It refreshes the first tab only when tab 0 is current and the first
 * tab exists; otherwise the event is dropped. A payload of another type throws ClassCastException
 * in call.
 */
public class NovelHomeRefreshAction implements Action1 {
    // Titan hotfix hook; a non-null result from it replaces the method body
    public static Interceptable $ic;
    public final NovelHomeActivity activity;

    public NovelHomeRefreshAction(NovelHomeActivity novelHomeActivity) {
        this.activity = novelHomeActivity;
    }

    @Override
    public void call(Object obj) {
        onTabEvent((NovelHomeActivity.InterceptHolder) obj);
    }

    public void onTabEvent(NovelHomeActivity.InterceptHolder refreshEvent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(48490, this, refreshEvent) == null) {
            if (this.activity.currentTab == 0 && this.activity.tabFragments.get(0) != null) {
                NovelBookShelfTab.refreshShelfDataFrom((NovelBookShelfTab) this.activity.tabFragments.get(0));
            }
        }
    }
}
