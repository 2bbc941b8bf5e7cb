/*
 * Main-thread step after TabBindFunc that unbinds the host's badge view; the null Void input is
 * ignored.
 */
package com.baidu.searchbox.feed.tab;

import rx.functions.Action1;

public class TabUnbindAction implements Action1 {

    public final TabPlusClickListener owner;

    public TabUnbindAction(TabPlusClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object obj) {
        onUnbind((Void) obj);
    }

    public void onUnbind(Void na) {
        // ensureBadgeView may never have created the badge, so it can still be null here.
        if (FeedTabHost.getBadgeView(owner.host) != null) {
            FeedTabHost.getBadgeView(owner.host).unbind();
        }
    }

}
