/*
 * Wraps item clicks when the menu dismisses on click.
 */
package com.baidu.searchbox.qrcode.ui.widget.menu;

import android.view.View;

public class MenuItemClickForwarder implements BdMenuItem.OnItemClickListener {
    public final BdMenu mMenu;

    public MenuItemClickForwarder(BdMenu menu) {
        mMenu = menu;
    }

    @Override
    public void onClick(View view, BdMenuItem item) {
        // Dismisses first, so the popup is closed before the caller's listener, read at click
        // time, runs.
        mMenu.dismiss();
        if (mMenu.mMenuItemClickListener != null) {
            mMenu.mMenuItemClickListener.onClick(view, item);
        }
    }
}
