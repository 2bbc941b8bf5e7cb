/*
 * Callback invoked with the clicked view and the BottomBarInfo for its item.
 */
package com.baidu.browser.bottombar;

import android.view.View;

public interface BottomBarClickListener {
    public boolean onItemClick(View view, BottomBarInfo bottomBarInfo);
}
