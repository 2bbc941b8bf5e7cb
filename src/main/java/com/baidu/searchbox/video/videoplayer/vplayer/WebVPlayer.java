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
        // Does nothing while inactive. A live stream cannot pause, so stopping is the only way
        // to halt it.
        if (isAttached()) {
            if (!isAlive) {
                super.pause();
            } else {
                end();
            }
        }
    }
}
