package com.baidu.searchbox.video.player;

import android.content.Context;

import com.baidu.searchbox.video.pageplay.ZeusVideoPlayer;

import java.util.HashMap;

/**
 * Page player reporting VP_SURFACE. The data-source override only delegates to ZeusVideoPlayer.
 */
public class SurfaceVideoPlayer extends ZeusVideoPlayer {
    public SurfaceVideoPlayer(Context context, VideoPlayInfo playInfo) {
        super(context, playInfo);
    }

    @Override
    public void setDataSource(HashMap<Integer, String> strategy) {
        super.setDataSource(strategy);
    }


    @Override
    public String getPlayerType() {
        return "VP_SURFACE";
    }


}
