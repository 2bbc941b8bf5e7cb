/*
 * Playback commands a player accepts: pause, resume, stop, seek, scaling mode and user agent.
 */
package com.baidu.searchbox.video.videoplayer.player;

public interface PlayerControl {

    void pause();

    void resume();

    void stop();

    boolean isPlaying();

    void seekTo(int msec);

    void setVideoScalingMode(int mode);

    void setUserAgent(String userAgent);
}
