/*
 * Specialises ZeusVideoPlayer for live playback by changing only the labels it reports, player
 * type "VP_LIVE" and source type "Live"; the one-argument constructor passes a null VideoPlayInfo.
 */
package com.baidu.searchbox.video.live;

import android.content.Context;

import com.baidu.searchbox.video.pageplay.ZeusVideoPlayer;
import com.baidu.searchbox.video.player.VideoPlayInfo;

public class LiveVideoPlayer extends ZeusVideoPlayer {

    public LiveVideoPlayer(Context context) {
        this(context,null);
    }

    public LiveVideoPlayer(Context context, VideoPlayInfo videoPlayInfo) {
        super(context, videoPlayInfo);
    }

    @Override
    public String getPlayerType() {
        return "VP_LIVE";
    }

    @Override
    protected String getSourceType() {
        return "Live";
    }
}
