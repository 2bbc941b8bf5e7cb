package com.baidu.searchbox.lockscreen;

import com.baidu.searchbox.lockscreen.template.playback.VideoPlayer2;
import com.baidu.titan.runtime.Interceptable;

/**
 * Defers starting the video template through the activity's adapter until run, so the start
 * can be posted to a handler instead of called inline.
 */
public class AddTemplateRunnable implements Runnable {
    public static Interceptable $ic;
    public final LockScreenActivity activity;
    public final VideoPlayer2 template;

    public AddTemplateRunnable(LockScreenActivity activity, VideoPlayer2 template) {
        this.activity = activity;
        this.template = template;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(29518, this) == null) {
            this.activity.pageAdapter.startPlayVideo(this.template);
        }
    }
}
