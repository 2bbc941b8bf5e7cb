/*
 * Declares play-state queries and pause, resume and start controls for a video.
 */
package com.baidu.searchbox.feed.template.interfaces;

public interface VideoController {
    boolean isPlaying();

    boolean isVisible();

    void pause();

    void resume();

    void startPlay();
}
