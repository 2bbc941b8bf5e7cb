package com.baidu.browser.menu;

import android.view.View;

/**
 * Handles the items of a tab's tool bar menu: it is given the tab the menu acts on, and each
 * selected item.
 */
public abstract class BaseMenuHandler {
    /** The tab the menu acts on. */
    protected ToolbarTab toolbarTab;

    public abstract void setTabInfo(ToolbarTab tab);

    /** Returns whether the item was consumed. */
    public abstract boolean onItemSelected(View v, CommonMenuItem item);
}
