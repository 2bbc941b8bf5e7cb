/*
 * Runnable that requestFollowList posts to the UI thread when offline; running it only calls
 * onNetworkUnavailable on the stored listener.
 */
package com.baidu.searchbox.follow.followtab;

public class NetworkUnavailableTask implements Runnable {

    public final FollowTabManager owner;
    public final FollowTabManager.FollowListListener callback;

    public NetworkUnavailableTask(FollowTabManager owner, FollowTabManager.FollowListListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onNetworkUnavailable();
    }
}
