package com.baidu.android.ext.widget.menu;

/** Told when a popup menu is shown and when it is dismissed. */
public interface MenuVisibilityListener {
    void onShowMenu();

    void onDismissMenu();
}
