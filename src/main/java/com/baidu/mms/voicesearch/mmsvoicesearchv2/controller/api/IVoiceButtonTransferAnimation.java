package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api;

/**
 * 语音按钮向小上屏页面过渡的动画
 */
public interface IVoiceButtonTransferAnimation {
    /**
     * @param milliSeconds 动画时长
     * @param voiceRms     当前音量
     */
    void startTransferAnimation(int milliSeconds, long voiceRms);
}
