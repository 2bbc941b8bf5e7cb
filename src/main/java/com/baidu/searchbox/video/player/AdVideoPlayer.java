/*
 * Subclass of ZeusVideoPlayer that VideoPlayerFactory2 builds for VP_AD. Its only change is the
 * reported player type, the literal "VP_AD".
 */
package com.baidu.searchbox.video.player;

import android.content.Context;

import com.baidu.searchbox.video.pageplay.ZeusVideoPlayer;

public class AdVideoPlayer extends ZeusVideoPlayer  {
    public AdVideoPlayer(Context context, VideoPlayInfo playInfo) {
        super(context, playInfo);
    }

    @Override
    public String getPlayerType() {
        return "VP_AD";
    }

}
