/*
 * Handles the long-press pop menu. Item id 1 deletes the row whose position the long-press handler
 * stored, then resets that position to -1.
 */
package com.baidu.searchbox.follow.followaddrlist;

import com.baidu.android.ext.widget.menu.ExtMenuItem;

public class MenuItemListener implements ExtMenuItem.OnItemClickListener {
    public final FollowListView followListView;

    public MenuItemListener(FollowListView followListView) {
        this.followListView = followListView;
    }

    @Override
    public void onItemClick(ExtMenuItem item) {
        switch (item.getItemId()) {
            case 1:
                // -1 means no row is pending, so a second selection after the reset does nothing.
                if (FollowListView.getPendingPosition(followListView) != -1) {
                    FollowListView.deleteAt(followListView, FollowListView.getPendingPosition(followListView));
                    FollowListView.setPendingPosition(followListView, -1);
                }
                break;
            default:
        }
    }
}
