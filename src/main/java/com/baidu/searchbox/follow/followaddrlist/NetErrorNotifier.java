/*
 * Runnable that the request posts to the UI thread when no network is connected, so the listener's
 * onNetError runs there without any HTTP call.
 */
package com.baidu.searchbox.follow.followaddrlist;

public class NetErrorNotifier implements Runnable {
    public final FollowListRequest request;
    public final FollowListRequest.FollowListCallback callback;

    public NetErrorNotifier(FollowListRequest request, FollowListRequest.FollowListCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.onNetError();
    }
}
