package com.baidu.searchbox.video.videoplayer.vplayer;

import android.content.Context;

/**
 * 内嵌WebView视频播放器
 */
public class WebVPlayer extends BaseVPlayer{
    
    public WebVPlayer(Context context) {
        super(context, AbsVPlayer.VPType.VP_WEB);
    }
    
    @Override
    public void pause() {
        // Does nothing while inactive. When pausing is not supported, stopping is the only way to
        // halt playback.
        if (isAttached()) {
            if (mPauseSupported) {
                super.pause();
            } else {
                stopPlay();
            }
        }
    }
}
