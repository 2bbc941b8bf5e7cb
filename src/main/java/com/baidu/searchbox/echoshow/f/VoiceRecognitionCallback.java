/*
 * Receives recognition events from VoiceRecognitionManager, which passes empty strings to onReady,
 * onBegin and onEnd and sends onFinalResult only right after an onPartialResult with the same
 * text.
 */
package com.baidu.searchbox.echoshow.f;

public interface VoiceRecognitionCallback {
    /**
     * 识别引擎准备完毕，可以语音输入
     */
    void onReady(String message);
    /**
     * 检测到用户开始说话
     */
    void onBegin(String message);
    /**
     * 返回当前识别的结果
     */
    void onPartialResult(String bestResult);
    /**
     * 检测到用户说话结束
     */
    void onEnd(String message);
    /**
     * 返回最终的识别结果
     */
    void onFinalResult(String bestResult);
    /**
     * 异常
     */
    void onError2(String error);
    /**
     * 音量
     */
    void onVolume(String volume);
}
