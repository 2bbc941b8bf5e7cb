/*
 * Maps each emitted item to whether a new-tab tip should show. The result is true only when
 * tabSupported was set and the tab data manager reports a new tip.
 */
package com.baidu.searchbox.feed.tab;

import com.baidu.searchbox.feed.FeedState;

public class TabSupportFunc implements rx.functions.Func1 {
    public final FeedTabHost fragment;
    public final boolean tabSupported;

    public TabSupportFunc(FeedTabHost fragment, boolean tabSupported) {
        this.fragment = fragment;
        this.tabSupported = tabSupported;
    }

    @Override
    public Object call(Object o) {
        return checkSupport((String) o);
    }

    public Boolean checkSupport(String id) {
        // The && short-circuits, so the feed context is not consulted when tabSupported is false.
        return tabSupported && FeedState.getFeedContext().getTabDataManager()
                .hasNewTabTip(FeedTabHost.getTabLayout(fragment).getContext());
    }
}
