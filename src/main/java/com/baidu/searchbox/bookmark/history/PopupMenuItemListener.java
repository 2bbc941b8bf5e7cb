/*
 * Handles the long-press menu. It closes the fragment's popup, then opens the single-delete
 * confirmation, dialog type 0. The clicked item is not inspected, so every entry behaves the same.
 */
package com.baidu.searchbox.bookmark.history;

import com.baidu.android.ext.widget.menu.ExtMenuItem;

/**
 * 长按弹出菜单列项点击事件监听
 */
public class PopupMenuItemListener implements ExtMenuItem.MenuItemClickListener {

    public final HistorySearchFragment fragment;

    public PopupMenuItemListener(HistorySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMenuItemClick(ExtMenuItem item) {
        HistorySearchFragment.closePopup(fragment);
        // 显示确认对话框
        HistorySearchFragment.openDialog(fragment, 0);
    }
}
