package com.baidu.duer.dcs.api.player;

/**
 * @Description: 监听tts当前播放的进度数据，播报的进度更新时被调用。
 */
public interface TTSPositionInfoListener {

    /**
     * 当前播报的进度更新;
     *
     * @param position 当前tts的播放位置
     * @param duration tts的播放总时长
     * @param streamId tts播放的第几段语音
     */
    void onPositionInfo(long position, long duration, long streamId);

}
