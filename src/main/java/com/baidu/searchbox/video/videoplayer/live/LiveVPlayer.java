package com.baidu.searchbox.video.videoplayer.live;

import android.content.Context;

import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer;
import com.baidu.searchbox.video.videoplayer.vplayer.BaseVPlayer;

/**
 * Plays a live stream (VP_LIVE), the player VPlayerFactory makes for the live page's players.
 */
public class LiveVPlayer extends BaseVPlayer {
    public LiveVPlayer(Context context) {
        super(context, AbsVPlayer.VPType.VP_LIVE);
    }
}
