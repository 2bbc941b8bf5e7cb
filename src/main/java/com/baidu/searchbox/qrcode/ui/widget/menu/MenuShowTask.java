/*
 * Runs the subclass's showMenu with the menu's shared popup when posted by BdMenu.show, swallowing
 * any exception and logging it only when the global debug flag is on.
 */
package com.baidu.searchbox.qrcode.ui.widget.menu;

import android.util.Log;

import com.baidu.searchbox.qrcode.ui.FragmentView;

public class MenuShowTask implements Runnable {
    public final BdMenu mMenu;

    public MenuShowTask(BdMenu menu) {
        mMenu = menu;
    }

    @Override
    public void run() {
        try {
            mMenu.showMenu(mMenu.mPopupWindow);
        } catch (Exception e) {
            if (FragmentView.GLOBAL_DEBUG) {
                Log.w("PopupWindow", "Exception", e);
            }
        }
    }

}
