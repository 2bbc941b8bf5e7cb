package com.baidu.searchbox.video.player;

import android.content.Context;

import com.baidu.searchbox.video.pageplay.PageVideoPlayer;

/**
 * Page player that reports its type as VP_AD.
 */
public class AdVideoPlayer extends PageVideoPlayer  {
    public AdVideoPlayer(Context context, VideoPlayInfo playInfo) {
        super(context, playInfo);
    }

    @Override
    public String getVPTypeName() {
        return "VP_AD";
    }

}
