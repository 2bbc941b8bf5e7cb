/*
 * Scrolls the explore activity's scroll view back to offset (0, 0) when run, unless the
 * interceptor in $ic takes over.
 */
package com.baidu.searchbox.discovery.novel;

import com.baidu.titan.runtime.Interceptable;

public class ScrollToTopTask implements Runnable {
    // Titan hot-patch hook
    public static Interceptable $ic;

    public final NovelExploreActivity activity;

    public ScrollToTopTask(NovelExploreActivity inActivity) {
        this.activity = inActivity;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(48447, this) != null) {
            return;
        }
        NovelExploreActivity.getScrollView(activity).scrollTo(0, 0);
    }

}
