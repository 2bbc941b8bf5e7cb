/*
 * Holds the player's current PlayMode, starting in HALF_MODE, with one equality predicate per
 * mode. Any code may reassign the public playMode field, and the predicates read it directly.
 */
package com.baidu.searchbox.video.videoplayer.control;

import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer.PlayMode;
import com.baidu.searchbox.video.videoplayer.vplayer.BaseVPlayer;

/**
 * 基类播放模式类
 */
public abstract class BasePlayerMode {

    // 播放模式
    public PlayMode playMode = PlayMode.HALF_MODE;

    public BaseVPlayer playerCallbacks;

    public PlayMode getPlayMode() {
        return playMode;
    }

    public boolean isFullScreen() {
        return playMode == PlayMode.FULL_MODE;
    }

    public boolean isHalfMode() {
        return playMode == PlayMode.HALF_MODE;
    }

    public boolean isBayWinMode() {
        return playMode == PlayMode.BAYWIN_MODE;
    }

    public boolean isLiveMode() {
        return playMode == PlayMode.LIVE_MODE;
    }
}
