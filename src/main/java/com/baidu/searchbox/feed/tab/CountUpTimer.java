/*
 * A timer subclass that does nothing on each tick. When it finishes, it stops its host's timer.
 * Then, only while the current channel id equals "1", it shows the sliding tab guide tip if the
 * host uses the left or center position and allows a badge. For any other position it asks the
 * host to make the badge visible.
 */
package com.baidu.searchbox.feed.tab;

import android.text.TextUtils;

import com.baidu.searchbox.feed.tab.model.PausableCountDownTimer;
import com.baidu.searchbox.feed.tab.model.TabController;

public class CountUpTimer extends PausableCountDownTimer {
    public final FeedTabHost host;

    public CountUpTimer(FeedTabHost host, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.host = host;
    }

    @Override
    public void onTick(long unit) {
    }

    @Override
    public void onFinish() {
        FeedTabHost.getCountUpTimer(host).stop();
        // 保证只有在Feed频道下才可以
        if (TextUtils.equals(TabController.INSTANCE.getCurrentChannelId(), "1")) {
            if (FeedTabHost.isLeftPosition(host) || FeedTabHost.isCenterPosition(host)) {
                if (FeedTabHost.isBadgeShown(host)) {
                    FeedTabHost.getTabLayout(host).getSlidingTabLayout().setGuideTipVisible(true);
                }
            } else {
                FeedTabHost.setBadgeVisible(host, true);
            }
        }
    }
}
