/*
 * Callbacks a player reports to its owner: start, resume and pause, preparation, buffering start,
 * progress and end, seek completion, completion with a reason, size changes, errors, info codes,
 * extended info and network speed.
 */
package com.baidu.searchbox.video.videoplayer.player;

public interface PlayerListener {

    void onStart();

    void onResume();

    void onPause();

    void onPrepared();

    void onBufferingStart();

    void onBufferingProgress(int percent);

    void onBufferingEnd();

    void onSeekDone();
    
    /**
     * 播放完成回调
     * @param reason 播放结束的原因。
     */
    void onCompletion(int reason);

    void onVideoSizeChanged(int width, int height);

    boolean onError(int what, int extra);
    
    boolean onInfo(int what, int extra);

    void onNetworkSpeedUpdate(int bitsPerSec);

    void onErrorInfo(String errorInfo);
    void onInfoExtend(int nInfoId, Object nInfoData);
}
