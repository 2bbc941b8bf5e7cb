/*
 * Merges twelve BVideoView callback interfaces into one type and adds no methods, so a single
 * object can implement every view event, from buffering and errors to size changes.
 */
package com.baidu.searchbox.video.videoplayer.player;

import com.baidu.cyberplayer.core.BVideoView;

public interface BVideoViewListener extends BVideoView.OnBufferingUpdateListener, BVideoView.OnCompletionListener, BVideoView.OnCompletionWithParamListener, BVideoView.OnErrorInfoListener,
        BVideoView.OnErrorListener, BVideoView.OnInfoExtendListener, BVideoView.OnInfoListener ,
        BVideoView.OnNetworkSpeedListener, BVideoView.OnPlayingBufferCacheListener, BVideoView.OnPreparedListener, BVideoView.OnSeekCompleteListener, BVideoView.OnVideoSizeChangedListener{

}
