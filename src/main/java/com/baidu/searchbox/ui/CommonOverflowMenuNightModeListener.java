/*
 * Reapplies the overflow menu view's appearance when night mode changes, by calling
 * CommonOverflowMenuView.applyNightMode on the view it was built with. The new mode flag is not
 * passed along.
 */
package com.baidu.searchbox.ui;

import com.baidu.searchbox.skin.listener.NightModeListener;
import com.baidu.titan.runtime.Interceptable;

public class CommonOverflowMenuNightModeListener implements NightModeListener {
    // Runtime patch hook; when set, it may take over the methods of this class.
    public static Interceptable $ic;
    /**
     * Set at construction, so one listener serves one menu view.
     */
    public final CommonOverflowMenuView menuView;

    public CommonOverflowMenuNightModeListener(CommonOverflowMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onNightModeChanged(boolean mode) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(9865, this, mode) != null) {
            return;
        }
        CommonOverflowMenuView.applyNightMode(menuView);
    }
}
