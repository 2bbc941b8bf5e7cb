/*
 * A long press on a row remembers its position and shows the pop menu, unless a delete is already
 * in progress.
 */
package com.baidu.searchbox.follow.followaddrlist;

import android.view.View;

public class ItemLongClickListener implements View.OnLongClickListener {
    public final FollowListView.FollowAdapter adapter;
    public final int position;

    public ItemLongClickListener(FollowListView.FollowAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        if (!FollowListView.isDeleting(adapter.followListView)) {
            FollowListView.setPendingPosition(adapter.followListView, position);
            adapter.followListView.showWindowPopMenu();
        }
        // Always consumes the long press, even while a delete is running, so no click follows it.
        return true;
    }
}
