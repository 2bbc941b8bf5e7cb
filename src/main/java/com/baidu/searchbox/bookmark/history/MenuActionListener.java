/*
 * Answers the item menu's delete entry by closing any popup the fragment holds and opening its
 * type-0 confirmation dialog.
 */
package com.baidu.searchbox.bookmark.history;

import com.baidu.android.ext.widget.menu.ExtMenuItem;

public class MenuActionListener implements ExtMenuItem.MenuItemClickListener {
    public final HistoryFragment fragment;

    public MenuActionListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onMenuItemClick(ExtMenuItem item) {
        fragment.dismissPopup();
        fragment.showDialog(0);
    }
}
