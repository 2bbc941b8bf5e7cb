/*
 * Lets the menu scheme dispatcher open the activity's menu by calling showMenu whenever it is
 * asked to show one.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.searchbox.schemedispatch.united.module.MenuDispatcher;

public class ShowMenuListener implements MenuDispatcher.ShowMenuListener {

    private final LightBrowserActivity activity;

    public ShowMenuListener(LightBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowMenu() {
        activity.showMenu();
    }
}
