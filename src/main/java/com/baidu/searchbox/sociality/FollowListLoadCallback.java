/*
 * Forwards the outcome of a follow-list load to the follow sync listener held by
 * SocialityHttpMethodUtils. It passes true when the load succeeds and false on a network error or
 * failure. The loaded top bar and address lists are not read here.
 */
package com.baidu.searchbox.sociality;

import com.baidu.searchbox.follow.followaddrlist.FollowListRequest.FollowListCallback;
import com.baidu.searchbox.follow.followaddrlist.db.FollowAddrItem;
import com.baidu.searchbox.follow.followaddrlist.db.TopBarItem;

import java.util.List;

public final class FollowListLoadCallback implements FollowListCallback {
    @Override
    public void onNetError() {
        // Nothing is reported when no sync listener is registered.
        if (SocialityHttpMethodUtils.getFollowSyncListener() != null) {
            SocialityHttpMethodUtils.getFollowSyncListener().onSyncFinished(false);
        }
    }

    @Override
    public void onSuccess(List<TopBarItem> topbarData, List<FollowAddrItem> addrData) {
        if (SocialityHttpMethodUtils.getFollowSyncListener() != null) {
            SocialityHttpMethodUtils.getFollowSyncListener().onSyncFinished(true);
        }
    }

    @Override
    public void onFailure() {
        if (SocialityHttpMethodUtils.getFollowSyncListener() != null) {
            SocialityHttpMethodUtils.getFollowSyncListener().onSyncFinished(false);
        }
    }
}
