/*
 * Closes the popup menu when Back or Menu is released. Only the key-up of those two keys is
 * consumed; key-down events and other keys return false and reach other handlers.
 */
package com.baidu.searchbox.discovery.novel.shelf;

import android.view.KeyEvent;
import android.view.View;

public class PopupMenuKeyListener implements View.OnKeyListener {

    public final NovelShelfPopupMenu mMenu;

    public PopupMenuKeyListener(NovelShelfPopupMenu menu) {
        mMenu = menu;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP
                && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU)) {
            mMenu.dismiss();
            return true;
        }
        return false ;
    }
}
