package com.baidu.searchbox.ui;

import com.baidu.searchbox.skin.listener.NightModeListener;
import com.baidu.titan.runtime.Interceptable;

/**
 * Reapplies the empty view's page resources on every night mode change. The mode value is never
 * read.
 */
public class CommonEmptyViewNightModeListener implements NightModeListener {
    // Runtime patch hook; when set, it may take over the methods of this class.
    public static Interceptable $ic;
    public final CommonEmptyView emptyView;

    public CommonEmptyViewNightModeListener(CommonEmptyView v) {
        this.emptyView = v;
    }

    @Override
    public void onNightModeChanged(boolean mode) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(8775, this, mode) != null) {
            return;
        }
        emptyView.setPageResources();
    }
}
