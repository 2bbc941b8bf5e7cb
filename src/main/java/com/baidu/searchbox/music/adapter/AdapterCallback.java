package com.baidu.searchbox.music.adapter;

import com.baidu.searchbox.music.MusicPlayerView;

/**
 * Commands that player views send to their adapter.
 */
public interface AdapterCallback {

    /**
     * 控制播放器状态切换
     *
     * @param b true/false
     */
    void setPlayingState(boolean b);

    void notifyUi();

    void release(boolean forceStop);

    void next();

    void previous();

    void onModeWillChange(int currentMode, int newMode);

    void onModeChanged(int oldMode, int newMode);

    void removeCallback(MusicPlayerView playerView);

    void addCallback(MusicPlayerView playerView);

    /**
     * The play button: pauses while playing, otherwise starts or resumes playback. source names
     * the source of the request; isUser marks a click by the user.
     */
    void playOrPause(int source, boolean isUser);

}
