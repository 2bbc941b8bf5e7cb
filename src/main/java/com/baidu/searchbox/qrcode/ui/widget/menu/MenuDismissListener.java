/*
 * Relays the popup's dismissal to the menu's state listener, read at dismiss time, so a listener
 * set after the popup exists still hears it.
 */
package com.baidu.searchbox.qrcode.ui.widget.menu;

import android.widget.PopupWindow;

public class MenuDismissListener implements PopupWindow.OnDismissListener{
    public final BdMenu mMenu;

    public MenuDismissListener(BdMenu menu) {
        mMenu = menu;
    }

    @Override
    public void onDismiss() {
        if(mMenu.mStateChangeListener != null) {
            mMenu.mStateChangeListener.onDismissMenu();
        }
    }
}
