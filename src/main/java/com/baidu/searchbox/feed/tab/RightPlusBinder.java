/*
 * Reacts to a boolean stream item: on true it attaches a badge to the tab layout's right plus
 * view, creating the badge view first if needed, and on false it detaches it.
 */
package com.baidu.searchbox.feed.tab;

import rx.functions.Action1;

public class RightPlusBinder implements Action1 {
    public final FeedTabHost fragment;

    public RightPlusBinder(FeedTabHost fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        bindRightPlus((Boolean) o);
    }

    public void bindRightPlus(Boolean bind) {
        if (bind) {
            if (FeedTabHost.getBadgeView(fragment) == null) {
                FeedTabHost.prepareBadgeView(fragment);
            }
            FeedTabHost.getBadgeView(fragment)
                    .bindTarget(FeedTabHost.getTabLayout(fragment).getRightPlus());
        } else {
            // If no badge was ever prepared, there is nothing to unbind.
            if (FeedTabHost.getBadgeView(fragment) != null) {
                FeedTabHost.getBadgeView(fragment).unbind();
            }
        }
    }
}
