/*
 * Finishes an unfollow started from the list. Both outcomes clear the view's deleting flag, which
 * the long-press handler checks. On success the item is removed from the database and from the
 * in-memory list at the recorded position before the adapter refreshes. A toast reports either
 * result.
 */
package com.baidu.searchbox.follow.followaddrlist;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.follow.followaddrlist.db.DbControl;
import com.baidu.searchbox.follow.followaddrlist.db.FollowAddrItem;
import com.baidu.searchbox.follow.followtab.FollowActionResult;
import com.baidu.searchbox.follow.followtab.FollowTabManager;

public class RemoveCallback implements FollowTabManager.FollowActionListener {
    public final FollowListView followListView;
    public final FollowAddrItem followItem;
    public final int position;

    public RemoveCallback(FollowListView followListView, FollowAddrItem followItem, int position) {
        this.followListView = followListView;
        this.followItem = followItem;
        this.position = position;
    }

    @Override
    public void onSuccess(FollowActionResult followActionResult, int statusCode) {
        FollowListView.setDeleting(followListView, false);
        DbControl addrDb = new DbControl(AppContextHolder.getAppContext(), FollowListView.getUid(followListView));
        addrDb.deleteItem(followItem);
        // Removes by the index captured when the delete began, so the list must not be reordered
        // in between.
        FollowListView.getFollowItems(followListView).remove(position);
        FollowListView.getAdapter(followListView).refreshList();
        FollowListView.showToast(followListView, R.string.follow_remove_success);
    }
    @Override
    public void onFailure() {
        FollowListView.setDeleting(followListView, false);
        FollowListView.showToast(followListView, R.string.follow_remove_failure);
    }
}
