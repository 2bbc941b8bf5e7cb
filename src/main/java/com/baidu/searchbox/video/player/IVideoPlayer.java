/*
 * Contract that every player type implements: start playback and record progress for a model.
 */
package com.baidu.searchbox.video.player;

public interface IVideoPlayer {

    void play();

    void saveProgress(Object model);

    /**
     * 播放器类型
     */
    public enum PlayerType {
        PLAYER_TYPE_ONLINE,
        PLAYER_TYPE_OFFLINE,
        PLAYER_TYPE_DEFAULT,
        PLAYER_TYPE_AD,
        PLAYER_TYPE_MINI,
        PLAYER_TYPE_SURFACE

    }
}
