/*
 * Minimal playback control: pause, start and query whether playing.
 */
package com.baidu.searchbox.lockscreen.template.playback;

public interface VideoPlayer2 {
    void pause();

    boolean isPlaying();

    void startPlay();
}
