/*
 * Implements an RxJava Action1 by unpacking each emitted PlayListParams into the arguments of
 * callMusicPlayer.
 */
package com.baidu.browser.framework;

import com.baidu.searchbox.music.PlayListParams;
import com.baidu.titan.runtime.Interceptable;

/**
 * Hands each emitted PlayListParams to the frame view's music player.
 */
public class MusicPlayerCallback implements rx.functions.Action1 {
    /* Interceptable: generated interceptable class header */
    public static Interceptable $ic;

    public final BdFrameView frameView;

    public MusicPlayerCallback(BdFrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public void call(Object o) {
        // The Object is cast without a check, so any other type throws ClassCastException here.
        dispatchMusicPlayer((PlayListParams) o);
    }

    public void dispatchMusicPlayer(PlayListParams config) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(8745, this, config) != null) {
            return;
        }
        // Passes source, type, index, playlist and the params' own mCallback, in that order.
        frameView.callMusicPlayer(config.source, config.type, config.index, config.playlist, config.mCallback);
    }
}
