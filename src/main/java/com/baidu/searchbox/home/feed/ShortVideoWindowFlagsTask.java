package com.baidu.searchbox.home.feed;

import com.baidu.titan.runtime.Interceptable;

/**
 * Makes the same window flag changes as ShortVideoFullscreenTask, but reaches the activity through
 * the player callback holder instead of holding it directly.
 */
public class ShortVideoWindowFlagsTask implements Runnable {
    // Titan hotfix hook; a non-null result replaces the original body.
    public static Interceptable $ic;
    public final ShortVideoDetailActivity.PlayerCallbackImpl windowHolder;

    public ShortVideoWindowFlagsTask(ShortVideoDetailActivity.PlayerCallbackImpl playerCallbackImpl) {
        this.windowHolder = playerCallbackImpl;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(19506, this) == null) {
            // Fullscreen, no layout limits, drop forced non-fullscreen.
            this.windowHolder.activity.getWindow().addFlags(1024);
            this.windowHolder.activity.getWindow().addFlags(512);
            this.windowHolder.activity.getWindow().clearFlags(2048);
        }
    }
}
