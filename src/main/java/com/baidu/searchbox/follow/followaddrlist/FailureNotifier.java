/*
 * Runnable, posted to the UI thread, that reports a failed follow-list fetch through the owner's
 * listener by calling onFailure.
 */
package com.baidu.searchbox.follow.followaddrlist;

public class FailureNotifier implements Runnable {
    public final FollowListResponseCallback owner;

    public FailureNotifier(FollowListResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.callback.onFailure();
    }
}
