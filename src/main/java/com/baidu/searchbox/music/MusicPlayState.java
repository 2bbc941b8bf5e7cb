/*
 * Playback states; each constant's ordinal follows this declaration order.
 */
package com.baidu.searchbox.music;

public enum MusicPlayState {
    PLAY,
    PAUSE,
    STOP,
    INTERRUPT,
    LOADING,
    READY,
    END
}
