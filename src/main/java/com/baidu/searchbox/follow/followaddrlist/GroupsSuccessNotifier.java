/*
 * Runnable that carries the reloaded top-bar groups and follow items to the owner's listener via
 * onSuccess; it is posted to the UI thread after a sync.
 */
package com.baidu.searchbox.follow.followaddrlist;

import java.util.List;

public class GroupsSuccessNotifier implements Runnable {
    public final FollowListResponseCallback owner;
    public final List groups;
    public final List followItems;

    public GroupsSuccessNotifier(FollowListResponseCallback owner, List groups, List followItems) {
        this.owner = owner;
        this.groups = groups;
        this.followItems = followItems;
    }

    @Override
    public void run() {
        owner.callback.onSuccess(groups, followItems);
    }
}
