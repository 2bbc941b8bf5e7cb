/*
 * Menu handler that opens the controller's single-delete confirmation, dialog type 0, for the key
 * the controller has already selected, whatever entry was clicked.
 */
package com.baidu.searchbox.bookmark.history;

import com.baidu.android.ext.widget.menu.ExtMenuItem;

/**
 * 删除单项菜单按钮监听
 */
public class SingleDeleteMenuListener implements ExtMenuItem.MenuItemClickListener {

    public final HistoryFragment controller;

    public SingleDeleteMenuListener(HistoryFragment controller) {
        this.controller = controller;
    }


    @Override
    public void onMenuItemClick(ExtMenuItem item) {
        // 显示确认对话框
        controller.showDialog(0);
    }
}
