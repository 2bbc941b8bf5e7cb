package com.baidu.searchbox.discovery.novel.shelf;

import android.view.View;

/**
 * Click on one row of the shelf popup menu: hands the row's item to the menu's item click
 * listener, and does nothing while none is set.
 */
public class MenuItemClickListener implements View.OnClickListener {

    public final NovelShelfPopupMenu menu;

    public final PopMenuItem item;

    public MenuItemClickListener(NovelShelfPopupMenu menu, PopMenuItem item) {
        this.menu = menu;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NovelShelfPopupMenu.ItemClickListener listener = NovelShelfPopupMenu.getItemClickListener(menu);
        if (listener != null) {
            listener.onItemClick(item);
        }
    }
}
