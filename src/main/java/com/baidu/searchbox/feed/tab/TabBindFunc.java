/*
 * Runs on an io thread after a plus click. It ignores its string input, passes the tab layout's
 * context to onPlusClicked, and returns null for TabUnbindAction.
 */
package com.baidu.searchbox.feed.tab;

import com.baidu.searchbox.feed.FeedState;

import rx.functions.Func1;

public class TabBindFunc implements Func1 {

    public final TabPlusClickListener owner;

    public TabBindFunc(TabPlusClickListener owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object obj) {
        return onTabBind((String) obj);
    }

    public Void onTabBind(String text) {
        FeedState.getFeedContext().getTabDataManager().onPlusClicked(FeedTabHost.getTabLayout(owner.host).getContext());
        return null;
    }

}
