package com.baidu.searchbox.home.feed;

import com.baidu.titan.runtime.Interceptable;

/**
 * Runnable that puts the detail activity's window into fullscreen. It makes the same flag changes
 * as ShortVideoWindowFlagsTask but holds the activity directly.
 */
public class ShortVideoFullscreenTask implements Runnable {
    // Titan hotfix hook; a non-null result replaces the original body.
    public static Interceptable $ic;
    public final ShortVideoDetailActivity activity;

    public ShortVideoFullscreenTask(ShortVideoDetailActivity shortVideoDetailActivity) {
        this.activity = shortVideoDetailActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(19504, this) == null) {
            // Fullscreen, no layout limits, drop forced non-fullscreen.
            this.activity.getWindow().addFlags(1024);
            this.activity.getWindow().addFlags(512);
            this.activity.getWindow().clearFlags(2048);
        }
    }
}
