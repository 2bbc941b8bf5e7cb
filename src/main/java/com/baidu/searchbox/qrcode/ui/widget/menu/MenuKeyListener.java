/*
 * Set on the menu view by BdMenu to close the menu when back or menu is released and to pass that
 * key to the caller's listener.
 */
package com.baidu.searchbox.qrcode.ui.widget.menu;

import android.view.KeyEvent;
import android.view.View;

public class MenuKeyListener implements View.OnKeyListener {

    public final BdMenu mMenu;

    public MenuKeyListener(BdMenu menu) {
        mMenu = menu;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean retVal = true;

        // Releasing back or menu closes the menu and forwards the key event.
        if (event.getAction() == KeyEvent.ACTION_UP
                && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU)) {
            mMenu.dismiss();
            if (mMenu.mKeyClickListener != null) {
                // The forwarded listener's return value is ignored; the event counts as consumed
                // either way.
                mMenu.mKeyClickListener.onKey(v, keyCode, event);
            }
        } else {
            // Other keys and key-down events return false so normal handling continues.
            retVal = false;
        }

        return retVal;
    }
}
