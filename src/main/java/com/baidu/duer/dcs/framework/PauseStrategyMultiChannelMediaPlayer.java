/*
 * Multi-channel media player whose play handling ignores the passed channel player and calls
 * findToPlay to choose what plays next; the constructor records whether it serves long-audio
 * requests.
 */
package com.baidu.duer.dcs.framework;

/**
 * 多渠道媒体播放器，播放时按通道查找下一个要播放的播放器.
 */
public class PauseStrategyMultiChannelMediaPlayer extends BaseMultiChannelMediaPlayer {
    public static final String TAG = BaseMultiChannelMediaPlayer.class.getSimpleName();

    /**
     * 是否为长语音的播放器
     */
    public PauseStrategyMultiChannelMediaPlayer(boolean isLongAudioRequest) {
        this.isLongAudioRequest = isLongAudioRequest;
    }

    @Override
    protected void handlePlay(ChannelMediaPlayer channelMediaPlayer) {
        findToPlay();
    }

}
