package com.baidu.searchbox.home;

import com.baidu.searchbox.observer.FollowObserver;

import java.util.Observable;

/**
 * Redraws the follow tab's "new" marker each time the follow manager tells of a change.
 */
public class HomeFollowObserver extends FollowObserver {
    private final HomeTabHostView mHost;

    public HomeFollowObserver(HomeTabHostView host) {
        mHost = host;
    }

    @Override
    public void update(Observable observable, Object data) {
        mHost.updateFollowNewTips();
    }
}
