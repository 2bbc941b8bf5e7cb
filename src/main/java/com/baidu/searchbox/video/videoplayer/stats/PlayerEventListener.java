/*
 * Callbacks a player host implements to follow player size and window size changes, the playback
 * lifecycle (prepared, start, pause, resume, completion, ended), buffering, seeking, caching,
 * progress, network speed, errors, and panel or play-button UI events. PlayerEventListenerStub
 * supplies empty implementations of all of them.
 */
package com.baidu.searchbox.video.videoplayer.stats;

public interface PlayerEventListener {

    void onPlayerSizeChanged(int width, int height);

    void onWindowSizeChanged(int width, int height);

    void onPlayCompletion();

    void onBufferStart2();

    void onBufferEnd2();

    void onSeekStart();

    void onSeekEnd2();

    void onPanelVisibilityChanged2(boolean visible);

    void onCache2(int value);

    void onPlayBtnClicked(int btnState);

    void onPlayProgress(int percent);

    void onPlayingNext2(int timeLeft);

    void onEnded(String what);

    void onErrorInfo(String errorResult);

    void onNetworkSpeedUpdate(int speed);

    void onEvent(int type, String msg);

    void onPause();

    void onPrepared();

    void onResume();

    void onStart();

    void onVideoSizeChanged(int width, int height);

    void onSeek(String msg);
}
