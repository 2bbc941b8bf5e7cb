package com.baidu.searchbox.video.player;

import android.content.Context;

import com.baidu.searchbox.video.pageplay.PageVideoPlayer;

import java.util.HashMap;

/**
 * Page player reporting VP_SURFACE. The data-source override only delegates to PageVideoPlayer.
 */
public class SurfaceVideoPlayer extends PageVideoPlayer {
    public SurfaceVideoPlayer(Context context, VideoPlayInfo playInfo) {
        super(context, playInfo);
    }

    @Override
    public void setDataSource(HashMap<Integer, String> strategy) {
        super.setDataSource(strategy);
    }


    @Override
    public String getVPTypeName() {
        return "VP_SURFACE";
    }


}
