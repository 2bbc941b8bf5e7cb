/*
 * Handles the "command_restart" text event from the bus. The count-up timer restarts, the restart
 * moment is saved as the new start time, and the guide tip (left or center positions) or the badge
 * (other positions) is hidden. Other texts are ignored.
 */
package com.baidu.searchbox.feed.tab;

import android.text.TextUtils;

import com.baidu.searchbox.feed.event.TextHolder;

import rx.functions.Action1;

public class FeedRestartHandler implements Action1 {

    public final FeedTabHost host;

    public FeedRestartHandler(FeedTabHost host) {
        this.host = host;
    }

    @Override
    public void call(Object obj) {
        onRestartCommand((TextHolder) obj);
    }

    public void onRestartCommand(TextHolder textHolder) {
        // textHolder must be non-null, because its text field is read directly.
        if (TextUtils.equals(textHolder.text, "command_restart")) {
            FeedTabHost.getCountUpTimer(host).restart();
            FeedTabHost.saveCountUpTimeNow(host);
            if (FeedTabHost.isLeftPosition(host) || FeedTabHost.isCenterPosition(host)) {
                FeedTabHost.getTabLayout(host).getSlidingTabLayout().setGuideTipVisible(false);
            } else {
                FeedTabHost.setBadgeVisible(host, false);
            }
        }
    }

}
