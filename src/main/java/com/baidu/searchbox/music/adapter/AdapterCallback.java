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

    void release(boolean isShuffle);

    void next();

    void previous();

    void onProgressChanged2(int percent, int total);

    void onSeekComplete(int per, int duration);

    void removeCallback(MusicPlayerView playerView);

    void addCallback(MusicPlayerView playerView);

    /**
     * Called when the playing index moves; changed tells whether it differs from before.
     */
    void onPlayIndexChanged(int index, boolean changed);

}
