package com.baidu.browser.menu;

import android.view.View;

/**
 * Told when an item of a {@link CommonMenu} is clicked; true when the click was handled.
 */
public interface MenuItemClickListener {
    boolean onItemClick(View view, CommonMenuItem item);
}
