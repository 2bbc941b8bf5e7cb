/*
 * Runs the dislike step that DislikeMenuListener schedules: when run fires, it reads the owning
 * bar's child click listener and, if one is set, passes it the bar's more icon as the view being
 * disliked.
 */
package com.baidu.searchbox.feed.template;

import com.baidu.titan.runtime.Interceptable;

public class DislikeDelayRunnable implements Runnable {
    public static Interceptable $ic;
    public final DislikeMenuListener menuListener;

    public DislikeDelayRunnable(DislikeMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        // When the static $ic interceptor is set and returns a non-null result, the body is
        // skipped; with no interceptor it always runs.
        if (interceptable == null || interceptable.invokeV(14176, this) == null) {
            if (TabVideoAdDownloadBar.getClickChildListener(this.menuListener.owner) != null) {
                TabVideoAdDownloadBar.getClickChildListener(this.menuListener.owner).onDislike(TabVideoAdDownloadBar.getMoreImage(this.menuListener.owner));
            }
        }
    }
}
