package com.baidu.searchbox.home;

import com.baidu.searchbox.feed.event.ModeHolder;

import rx.functions.Action1;

/**
 * Hears the home feed's state (HomeFeedView posts 2 on entering the feed, 1 on going back home and
 * 0 when nothing changed) and gives the home tab the look of that state.
 */
public class FeedEventListener implements Action1<ModeHolder> {
    private final HomeTabHostView mHost;

    public FeedEventListener(HomeTabHostView host) {
        mHost = host;
    }

    @Override
    public void call(ModeHolder mode) {
        if (mode == null || mode.state == 0) {
            return;
        }
        mHost.mHomeTabState = mode.state;
        // Away from the home tab only the state is kept; onTabChanged applies it on the way back.
        if (mHost.isHomeTab()) {
            mHost.switchHomeTabView(mode.state);
        }
    }
}
