/*
 * Stops text-to-speech in a window whenever a play-mode emission reports that music is playing.
 */
package com.baidu.browser.framework;

import com.baidu.searchbox.music.MusicPlayState;
import com.baidu.searchbox.music.callback.PlayModeState;
import com.baidu.titan.runtime.Interceptable;

public class MusicStopTtsAction implements rx.functions.Action1 {
    /* Interceptable: generated interceptable class header */
    public static Interceptable $ic;

    public final BdWindow bdWindow;

    public MusicStopTtsAction(BdWindow bdWindow) {
        this.bdWindow = bdWindow;
    }

    @Override
    public void call(Object o) {
        onPlayStateChanged((PlayModeState) o);
    }

    public void onPlayStateChanged(PlayModeState state) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(8779, this, state) != null) {
            return;
        }
        // Null states, other play states and windows without a TTS interface are all ignored, so
        // only the PLAY state reaches stopTtsIfNeeded.
        if (state != null && state.playState == MusicPlayState.PLAY && bdWindow.mTtsJsInterface != null) {
            bdWindow.mTtsJsInterface.stopTtsIfNeeded();
        }
    }
}
