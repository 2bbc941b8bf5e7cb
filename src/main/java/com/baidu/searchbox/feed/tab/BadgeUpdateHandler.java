/*
 * Applies a value from the bus to the tab channel at TabController's current position. This
 * happens only while the selected tab id is "1" and the value is non-empty.
 */
package com.baidu.searchbox.feed.tab;

import android.text.TextUtils;

import com.baidu.searchbox.feed.event.ValueHolder;
import com.baidu.searchbox.feed.tab.model.TabController;

import rx.functions.Action1;

public class BadgeUpdateHandler implements Action1 {

    public final FeedTabHost host;

    public BadgeUpdateHandler(FeedTabHost host) {
        this.host = host;
    }

    @Override
    public void call(Object obj) {
        onBadgeUpdate((ValueHolder) obj);
    }

    public void onBadgeUpdate(ValueHolder holder) {
        // The tab layout is read before the holder check, so createView must have run before any
        // event arrives.
        SlidingTabLayout layout = FeedTabHost.getTabLayout(host).getSlidingTabLayout();
        if (holder != null && layout != null && TextUtils.equals(layout.getCurrSelectedTabId(), "1")) {
            if (!TextUtils.isEmpty(holder.value)) {
                FeedTabHost.getTabLayout(host).getSlidingTabLayout().getAdapter()
                        .updateTabChannel(TabController.INSTANCE.getCurrentPosition(), holder.value);
            }
        }
    }

}
