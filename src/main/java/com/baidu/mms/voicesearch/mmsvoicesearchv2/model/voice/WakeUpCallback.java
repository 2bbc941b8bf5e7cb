package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice;

/**
 * 唤醒引擎的事件回调, 由 VoiceWakeUpManager.setCallback 设置
 */
public interface WakeUpCallback {
    /**
     * 唤醒已开启, 开始监听唤醒词
     */
    void onWakeUpReady();

    /**
     * 唤醒已关闭
     */
    void onWakeUpExit();

    /**
     * 唤醒出错, param 是引擎给的错误 json
     */
    void onWakeUpError(String param);

    /**
     * 听到了唤醒词
     */
    void onWakeUpTriggered(String keyword);
}
