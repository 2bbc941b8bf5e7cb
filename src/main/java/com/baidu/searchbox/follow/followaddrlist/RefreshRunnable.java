/*
 * Each run starts a fresh server sync for the view, using a new request and delivering the results
 * to FollowListCallbackImpl.
 */
package com.baidu.searchbox.follow.followaddrlist;

public class RefreshRunnable implements Runnable {
    public final FollowListView followListView;

    public RefreshRunnable(FollowListView followListView) {
        this.followListView = followListView;
    }

    @Override
    public void run() {
        new FollowListRequest().requestFollowList(FollowListView.getContext(this.followListView), new FollowListCallbackImpl(this));
    }
}
