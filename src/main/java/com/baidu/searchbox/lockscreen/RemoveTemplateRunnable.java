package com.baidu.searchbox.lockscreen;

import com.baidu.searchbox.lockscreen.template.playback.VideoPlayer2;
import com.baidu.titan.runtime.Interceptable;

/**
 * Counterpart of AddTemplateRunnable. It stops the video template through the adapter when run,
 * so the stop can be posted instead of called inline.
 */
public class RemoveTemplateRunnable implements Runnable {
    public static Interceptable $ic;
    public final LockScreenActivity activity;
    public final VideoPlayer2 template;

    public RemoveTemplateRunnable(LockScreenActivity activity, VideoPlayer2 template) {
        this.activity = activity;
        this.template = template;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(29520, this) == null) {
            this.activity.pageAdapter.stopPlayVideo(this.template);
        }
    }
}
