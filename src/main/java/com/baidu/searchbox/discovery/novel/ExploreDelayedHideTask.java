/*
 * Posted 100 ms after the explore animation ends, and clears the activity's panel-hiding flag,
 * which it reaches through its parent listener.
 */
package com.baidu.searchbox.discovery.novel;

import com.baidu.titan.runtime.Interceptable;

public class ExploreDelayedHideTask implements Runnable {
    // Titan hot-patch hook
    public static Interceptable $ic;

    public final ExploreAnimationListener parent;

    public ExploreDelayedHideTask(ExploreAnimationListener inParent) {
        this.parent = inParent;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(48390, this) != null) {
            return;
        }
        // Until this runs, TagButtonClickListener ignores taps because isPanelHiding is still
        // true.
        NovelExploreActivity.setPanelHiding(parent.activity, false);
    }
}
