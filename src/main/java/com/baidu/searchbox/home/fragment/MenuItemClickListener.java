/*
 * Handles the attention fragment's popup menu: item 1 unfollows the currently selected item, and
 * other ids do nothing.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.android.ext.widget.menu.ExtMenuItem;

public class MenuItemClickListener implements ExtMenuItem.MenuItemClickListener {
    public final AttentionFragment fragment;

    public MenuItemClickListener(AttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.baidu.android.ext.widget.menu.ExtMenuItem.MenuItemClickListener
    public void onMenuItemClick(ExtMenuItem item) {
        switch (item.getItemId()) {
            case 1:
                // Without a selection there is nothing to unfollow, so the click is ignored; the
                // stored position goes with the item.
                if (this.fragment.selectedItem != null) {
                    AttentionFragment.callUnfollowItem(this.fragment, this.fragment.selectedPosition, this.fragment.selectedItem);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
