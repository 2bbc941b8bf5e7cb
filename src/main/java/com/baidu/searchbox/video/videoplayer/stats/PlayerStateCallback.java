/*
 * Callback interface for player state changes, playback nearing its end, and ads ending.
 */
package com.baidu.searchbox.video.videoplayer.stats;

public interface PlayerStateCallback {

    void onStateChanged(int state, String duration, int screenWidth, int screenHeight);

    void onPlaybackNearEnd();

    void onAdEnded(int endCode);

}
