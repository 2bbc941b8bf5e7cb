/*
 * Runnable that, each time it runs, restarts playback of the GifView it holds through
 * GifView.restartPlay, unless $ic handles the call by returning non-null.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit;

import com.baidu.titan.runtime.Interceptable;

public class GifViewRefresher implements Runnable {
    public static Interceptable $ic;
    public final GifView gifView;

    public GifViewRefresher(GifView gifView) {
        this.gifView = gifView;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(28946, this) == null) {
            GifView.restartPlay(this.gifView);
        }
    }
}
