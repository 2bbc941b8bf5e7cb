/*
 * Merges eleven CyberPlayer callback interfaces into one type and adds no methods, so a single
 * object can implement every player event, including network info and seek completion.
 */
package com.baidu.searchbox.video.videoplayer.player;

import com.baidu.cyberplayer.core.CyberPlayer;

public interface CyberPlayerListener extends CyberPlayer.OnBufferingUpdateListener, CyberPlayer.OnCompletionListener, CyberPlayer.OnCompletionWithParamListener,
        CyberPlayer.OnErrorListener, CyberPlayer.OnInfoExtendListener, CyberPlayer.OnInfoListener,
        CyberPlayer.OnNetworkInfoListener, CyberPlayer.OnPlayingBufferCacheListener,
        CyberPlayer.OnPreparedListener, CyberPlayer.OnSeekCompleteListener,
        CyberPlayer.OnVideoSizeChangedListener {

}
