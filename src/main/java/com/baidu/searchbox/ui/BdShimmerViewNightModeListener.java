package com.baidu.searchbox.ui;

import com.baidu.searchbox.skin.listener.NightModeListener;
import com.baidu.titan.runtime.Interceptable;

/**
 * Reapplies the shimmer view's page resources on every night mode change. The mode value itself is
 * never read.
 */
public class BdShimmerViewNightModeListener implements NightModeListener {
    // Runtime patch hook; when set, it may take over the methods of this class.
    public static Interceptable $ic;
    public final BdShimmerView shimmerView;

    public BdShimmerViewNightModeListener(BdShimmerView v) {
        this.shimmerView = v;
    }

    @Override
    public void onNightModeChanged(boolean mode) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(7903, this, mode) != null) {
            return;
        }
        shimmerView.setPageResources();
    }
}
