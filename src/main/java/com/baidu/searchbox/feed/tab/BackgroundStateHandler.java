/*
 * Tracks app foreground and background events from the bus for a FeedTabHost's count-up timer.
 * Going to the background pauses the timer and marks the host to add the time spent away. It also
 * stores the switch moment and the timer's getRemaining value in FeedPrefs, and
 * FeedTabHost.updateCountUp reads both later. Coming back resumes or restarts the timer only for
 * some badge configurations; other configurations are recounted through FeedTabHost.onResume.
 */
package com.baidu.searchbox.feed.tab;

import android.os.SystemClock;

import com.baidu.searchbox.appframework.AppLifecycleEvents;
import com.baidu.searchbox.feed.FeedPrefs;

import rx.functions.Action1;

public class BackgroundStateHandler implements Action1 {

    public final FeedTabHost host;

    public BackgroundStateHandler(FeedTabHost host) {
        this.host = host;
    }

    @Override
    public void call(Object obj) {
        // The bus delivers an Object, so a value of any other type throws ClassCastException here.
        onBackgroundChanged((AppLifecycleEvents.TicketListCallback) obj);
    }

    public void onBackgroundChanged(AppLifecycleEvents.TicketListCallback event) {
        // A null event, or a host without a timer, is ignored.
        if (event != null && FeedTabHost.getCountUpTimer(host) != null) {
            if (!event.isForeground) {
                // 后台，计时暂停
                FeedTabHost.getCountUpTimer(host).pause();
                // 记录当前需要累计后台的计时时间
                FeedTabHost.setResumeFlag(host, true);
                // 记录后台、前台切换的时间点
                FeedPrefs.putLong("last_time_to_back", SystemClock.elapsedRealtime());
                // 记录停留在首页的时间
                FeedPrefs.putLong("last_elapsed_time", FeedTabHost.getCountUpTimer(host).getRemaining());
            } else {
                // 前台，计时继续
                if ((FeedTabHost.isUseNewBadge(host) && FeedTabHost.isBadgeStrategyNone(host))
                        || FeedTabHost.isBadgeStrategyOne(host)
                        || FeedTabHost.isPositionDefault(host)) {
                    // A paused timer continues from where it stopped; a stopped one starts over
                    // from zero.
                    if (FeedTabHost.getCountUpTimer(host).isPaused()) {
                        FeedTabHost.getCountUpTimer(host).resume();
                    } else {
                        FeedTabHost.getCountUpTimer(host).restart();
                    }
                }
            }
        }
    }

}
