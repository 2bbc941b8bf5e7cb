/*
 * Plain holder pairing a MusicPlayState with an int mode; both fields are public and can change
 * after construction.
 */
package com.baidu.searchbox.music.callback;

import com.baidu.searchbox.music.MusicPlayState;
import com.baidu.titan.runtime.Interceptable;

/**
 * 播放模式以及状态的回调bean类
 *
 */
public class PlayModeState {
    public static Interceptable $ic;

    public PlayModeState(MusicPlayState playState, int mode) {
        this.playState = playState;
        mMode = mode;
    }

    public MusicPlayState playState;

    public int mMode;
}
