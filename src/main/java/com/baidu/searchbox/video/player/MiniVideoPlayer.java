package com.baidu.searchbox.video.player;

import android.content.Context;

import com.baidu.searchbox.video.pageplay.ZeusVideoPlayer;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer;

/**
 * Page player whose type name comes from the VP_MINI enum constant, so it matches the factory key.
 */
public class MiniVideoPlayer extends ZeusVideoPlayer {

    public MiniVideoPlayer(Context context, VideoPlayInfo playInfo) {
        super(context, playInfo);
    }


    @Override
    public String getPlayerType() {
        return AbsVPlayer.VPType.VP_MINI.toString();
    }
}
