package com.baidu.browser.bottombar;

import android.view.View;

public interface BottomBarClickListener {
    /**
     * Receives the chosen item's view together with its info.
     */
    public boolean onItemSelected(View view, BottomBarInfo bottomBarInfo);
}
