package com.baidu.searchbox.video.videoplayer.vplayer;

import android.content.Context;

/**
 * Plays a video ad (VP_AD). The root view never pauses it when hidden, so the ad keeps running.
 */
public class AdVPlayer extends BaseVPlayer {

    public AdVPlayer(Context context) {
        super(context, AbsVPlayer.VPType.VP_AD);
    }
}
